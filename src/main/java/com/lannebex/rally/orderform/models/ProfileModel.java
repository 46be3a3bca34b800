/*
 * A plain holder with no checks or conversions: the no-arg constructor leaves every field null,
 * and each setter stores its string exactly as given, including null or empty values.
 */
package com.lannebex.rally.orderform.models;

/**
 * The signed-in user's own profile (customer or executive), as returned by "profile". All values
 * are strings; lat and lang are parsed by the caller.
 */
public class ProfileModel {
    /**
     * Each location has an id and a name (stateid with state, cityid with city); the setters are
     * independent, so changing an id leaves its name as it was unless the matching setter is also
     * called.
     */
    private String id, name, mobile, pic, address, stateid, state, cityid, city, pin, lat, lang;

    /**
     * Built empty and filled field by field, so any getter returns null until its setter has run.
     */
    public ProfileModel() {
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
}
