package com.lannebex.rally.orderform.customermodule.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A colour variant of a product with the count picked in that colour and the product's MOQ.
 * Also stored and sent as JSON with Gson, so the field names are the JSON keys ("id",
 * "color_name", "color_code", "count", "moq") and the class holds plain string fields only.
 */
public class ColorModel implements Parcelable {
    private String id, color_name, color_code, count, moq;

    public ColorModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColor_name() {
        return color_name;
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }

    public String getColor_code() {
        return color_code;
    }

    public void setColor_code(String color_code) {
        this.color_code = color_code;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMoq() {
        return moq;
    }

    public void setMoq(String moq) {
        this.moq = moq;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ColorModel(Parcel in) {
        id = in.readString();
        color_name = in.readString();
        color_code = in.readString();
        count = in.readString();
        moq = in.readString();
    }

    public static final Creator<ColorModel> CREATOR = new Creator<ColorModel>() {
        @Override
        public ColorModel createFromParcel(Parcel in) {
            return new ColorModel(in);
        }

        @Override
        public ColorModel[] newArray(int size) {
            return new ColorModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(color_name);
        dest.writeString(color_code);
        dest.writeString(count);
        dest.writeString(moq);
    }
}
