/*
 * Carries one quantity offer of a product between screens as a Parcelable. All four fields go into
 * the parcel as strings in the order id, prod_id, qty, rate_per_peice, and the Parcel constructor
 * reads them back in that same order, so a field added to one side must be added at the same place
 * on the other.
 */
package com.lannebex.rally.orderform.customermodule.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A quantity offer of a product: buying qty pieces sets the price per piece to rate_per_peice.
 * Values are strings.
 */
public class OfferModel implements Parcelable {
    private String id, prod_id, qty, rate_per_peice;

    /**
     * Leaves every field null until the setters fill it.
     */
    public OfferModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProd_id() {
        return prod_id;
    }

    public void setProd_id(String prod_id) {
        this.prod_id = prod_id;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getRate_per_peice() {
        return rate_per_peice;
    }

    public void setRate_per_peice(String rate_per_peice) {
        this.rate_per_peice = rate_per_peice;
    }

    @Override
    public String toString() {
        // Lists every field; an unset field prints as null.
        return "OfferModel{id=" + id + ", prod_id=" + prod_id + ", qty=" + qty + ", rate_per_peice=" + rate_per_peice + "}";
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected OfferModel(Parcel in) {
        id = in.readString();
        prod_id = in.readString();
        qty = in.readString();
        rate_per_peice = in.readString();
    }

    public static final Creator<OfferModel> CREATOR = new Creator<OfferModel>() {
        @Override
        public OfferModel createFromParcel(Parcel in) {
            return new OfferModel(in);
        }

        @Override
        public OfferModel[] newArray(int size) {
            return new OfferModel[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(prod_id);
        dest.writeString(qty);
        dest.writeString(rate_per_peice);
    }
}
