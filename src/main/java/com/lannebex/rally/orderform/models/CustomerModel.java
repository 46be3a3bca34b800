/*
 * Holds one customer as fifteen string fields plus two lists, all behind plain accessor pairs with
 * no validation, parsing or derived values. The lists are stored and returned by reference, so
 * whoever fills them and every holder of the model see the same objects.
 */
package com.lannebex.rally.orderform.models;

import com.lannebex.rally.orderform.customermodule.models.ExecutiveModel;
import com.lannebex.rally.orderform.customermodule.models.SubDealerModel;

import java.util.ArrayList;

/**
 * A customer (dealer) as listed by "listcompany" and "profile": contact, address, location, payment
 * terms and route, plus the assigned executives and the sub-dealer logins. All values are strings.
 */
public class CustomerModel {
    /**
     * Ids, coordinates and pin are kept as text; code placing lat and lang on a map or comparing
     * stateid and cityid must parse them or compare them as strings, and handle null, since the
     * empty constructor sets nothing.
     */
    private String id, name, address, mobile, mobile2, stateid, state, cityid, city, pin, lat, lang, payment, route, status;
    /**
     * Null until setExecutives runs, not an empty list, so callers must check before iterating.
     */
    private ArrayList<ExecutiveModel> executives;
    /**
     * Likewise null until setSubDealers runs.
     */
    private ArrayList<SubDealerModel> subDealers;

    public CustomerModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile2() {
        return mobile2;
    }

    public void setMobile2(String mobile2) {
        this.mobile2 = mobile2;
    }

    public String getStateid() {
        return stateid;
    }

    public void setStateid(String stateid) {
        this.stateid = stateid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getPayment() {
        return payment;
    }

    /**
     * payment holds the terms as text; no set of allowed values is checked.
     */
    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<ExecutiveModel> getExecutives() {
        return executives;
    }

    /**
     * Keeps the caller's list itself; later changes to that list show through getExecutives.
     */
    public void setExecutives(ArrayList<ExecutiveModel> executives) {
        this.executives = executives;
    }

    public ArrayList<SubDealerModel> getSubDealers() {
        return subDealers;
    }

    /**
     * Stores the given list without copying, the same as setExecutives.
     */
    public void setSubDealers(ArrayList<SubDealerModel> subDealers) {
        this.subDealers = subDealers;
    }
}
