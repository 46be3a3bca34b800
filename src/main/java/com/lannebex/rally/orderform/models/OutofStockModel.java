/*
 * Carries seven string fields of an out-of-stock entry, exposed through getters and setters, and
 * makes them Parcelable. The public constructor stores a Context and calls
 * Utils.ImageLoaderInitialization with it. The Parcel constructor restores only the strings, so an
 * instance rebuilt from a parcel has a null context and does not make that call.
 */
package com.lannebex.rally.orderform.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.lannebex.rally.orderform.utils.Utils;

public class OutofStockModel implements Parcelable {
    String rsid,orderid,placedon,product_id,product_name,product_pic,qty;
    /**
     * Set only by the public constructor and never written to the parcel, so it does not survive a
     * round trip through CREATOR.
     */
    Context context;

    public OutofStockModel(Context context) {
        this.context=context;
        Utils.ImageLoaderInitialization(context);
    }

    public String getRsid() {
        return rsid;
    }

    public void setRsid(String rsid) {
        this.rsid = rsid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPlacedon() {
        return placedon;
    }

    public void setPlacedon(String placedon) {
        this.placedon = placedon;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_pic() {
        return product_pic;
    }

    public void setProduct_pic(String product_pic) {
        this.product_pic = product_pic;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }


    /**
     * Each readString must sit at the same position as its writeString in writeToParcel. For
     * example, rsid is the first string read because it is the first string written.
     */
    protected OutofStockModel(Parcel in) {
        rsid = in.readString();
        orderid = in.readString();
        placedon = in.readString();
        product_id = in.readString();
        product_name = in.readString();
        product_pic = in.readString();
        qty = in.readString();
    }

    public static final Creator<OutofStockModel> CREATOR = new Creator<OutofStockModel>() {
        @Override
        public OutofStockModel createFromParcel(Parcel in) {
            return new OutofStockModel(in);
        }

        @Override
        public OutofStockModel[] newArray(int size) {
            return new OutofStockModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because none of the parcelled contents are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rsid);
        dest.writeString(orderid);
        dest.writeString(placedon);
        dest.writeString(product_id);
        dest.writeString(product_name);
        dest.writeString(product_pic);
        dest.writeString(qty);
    }
}
