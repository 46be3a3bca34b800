package com.lannebex.rally.orderform.executivemodel.models;

/**
 * A row of an executive's order report (order id, party, item, value) or visit report (id, party,
 * date). Fields start as "" so that rows of either kind can be filtered as text.
 */
public class DailyModel {
    private String id = "", date = "", partyname = "", orderid = "", item_name = "", value = "";

    public DailyModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPartyname() {
        return partyname;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
