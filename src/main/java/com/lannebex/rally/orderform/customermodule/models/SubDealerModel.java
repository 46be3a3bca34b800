/*
 * Holds one sub-dealer login as six string fields behind plain accessor pairs, with no validation
 * and every field null until set.
 */
package com.lannebex.rally.orderform.customermodule.models;

/**
 * A sub-dealer login of a customer: name, mobile, status, when it was added and last used.
 */
public class SubDealerModel {
    private String id, name, mobile, status, addedon, lastlogin;

    public SubDealerModel() {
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddedon() {
        return addedon;
    }

    /**
     * addedon and lastlogin are stored as unparsed text, so their format is whatever the setter
     * received; sorting or comparing them as dates needs parsing first.
     */
    public void setAddedon(String addedon) {
        this.addedon = addedon;
    }

    public String getLastlogin() {
        return lastlogin;
    }

    public void setLastlogin(String lastlogin) {
        this.lastlogin = lastlogin;
    }
}
