/*
 * Holds one order line as nine string fields, each set and read through its own accessor pair,
 * with no parsing, checks or derived values.
 */
package com.lannebex.rally.orderform.customermodule.models;

/**
 * One line of an order ("getorders_details"): product, quantity, rate, GST, total and the line
 * status ("0" pending, "1" sent, "2" cancelled).
 */
public class ProductDetailsModel {
    /**
     * Every value, numbers included, stays the string it was set to and is null until set, since
     * the empty constructor assigns nothing; a caller that sums qty, rate, gst_amount or total
     * must parse them itself and handle null or non-numeric text.
     */
    private String id, p_id, p_name, qty, rate, gst_per, gst_amount, total, status;

    public ProductDetailsModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getGst_per() {
        return gst_per;
    }

    public void setGst_per(String gst_per) {
        this.gst_per = gst_per;
    }

    public String getGst_amount() {
        return gst_amount;
    }

    public void setGst_amount(String gst_amount) {
        this.gst_amount = gst_amount;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getStatus() {
        return status;
    }

    /**
     * No check keeps status to the three codes listed above; any string is stored as given.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
