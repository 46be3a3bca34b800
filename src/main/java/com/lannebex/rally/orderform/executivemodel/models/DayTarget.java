/*
 * Holds one day's row of an executive's report as three strings and can travel in an Intent or
 * Bundle through Parcelable, writing and reading date, date_name and count in that fixed order.
 */
package com.lannebex.rally.orderform.executivemodel.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Orders counted on one day of an executive's report: the raw date, its display label and the count.
 */
public class DayTarget implements Parcelable {
    private String date, date_name, count;

    public DayTarget() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate_name() {
        return date_name;
    }

    public void setDate_name(String date_name) {
        this.date_name = date_name;
    }

    public String getCount() {
        return count;
    }

    /**
     * count stays a string; a caller comparing or summing counts has to parse it.
     */
    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected DayTarget(Parcel in) {
        date = in.readString();
        date_name = in.readString();
        count = in.readString();
    }

    public static final Creator<DayTarget> CREATOR = new Creator<DayTarget>() {
        @Override
        public DayTarget createFromParcel(Parcel in) {
            return new DayTarget(in);
        }

        @Override
        public DayTarget[] newArray(int size) {
            return new DayTarget[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields come back as null; any new field must be added
        // here and in the Parcel constructor at the same position.
        dest.writeString(date);
        dest.writeString(date_name);
        dest.writeString(count);
    }
}
