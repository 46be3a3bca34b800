/*
 * Holds four string fields of a banner entry with getters and setters, and flattens them into an
 * Android Parcel so instances can pass between components. The Parcel constructor reads the
 * strings back in exactly the order writeToParcel writes them.
 */
package com.lannebex.rally.orderform.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerModel implements Parcelable {

    String prod_id, new_Arr, redirect, img;

    public BannerModel() {
    }

    public String getProd_id() {
        return prod_id;
    }

    public void setProd_id(String prod_id) {
        this.prod_id = prod_id;
    }

    public String getNew_Arr() {
        return new_Arr;
    }

    public void setNew_Arr(String new_Arr) {
        this.new_Arr = new_Arr;
    }

    public String getRedirect() {
        return redirect;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. The parcel holds no field
     * names, so swapping or adding a field on one side only would shift every later value into the
     * wrong field.
     */
    protected BannerModel(Parcel in) {
        prod_id = in.readString();
        new_Arr = in.readString();
        redirect = in.readString();
        img = in.readString();
    }

    public static final Creator<BannerModel> CREATOR = new Creator<BannerModel>() {
        @Override
        public BannerModel createFromParcel(Parcel in) {
            return new BannerModel(in);
        }

        @Override
        public BannerModel[] newArray(int size) {
            return new BannerModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(prod_id);
        dest.writeString(new_Arr);
        dest.writeString(redirect);
        dest.writeString(img);
    }
}
