/*
 * Holds figures for one exec_id: name and photo strings, an order total split into sent, cancelled
 * and pending, a visit count and an order count, all kept as strings, plus a list of DayTarget
 * entries. The whole set travels through a Parcel with the strings first and the DayTarget list
 * last, and the protected constructor reads them back in that order. The public constructor keeps
 * a Context and calls Utils.ImageLoaderInitialization. An unparcelled copy skips that call and has
 * a null context.
 */
package com.lannebex.rally.orderform.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.lannebex.rally.orderform.executivemodel.models.DayTarget;
import com.lannebex.rally.orderform.utils.Utils;

import java.util.ArrayList;

public class TargetResponseModel implements Parcelable {
    /**
     * The counts are kept as strings, and the class never parses them. Any sum or comparison needs
     * parsing first, and a null or non-numeric value is stored here without any check.
     */
    String exec_id, exec_name, exec_phot, totalOrder, sent, cancelled, pending, visitcount,order_count;

    /**
     * Rebuilt through DayTarget.CREATOR when unparcelling; a null list stays null.
     */
    ArrayList<DayTarget> daysData;
    Context context;

    public TargetResponseModel(Context context) {
        this.context=context;
        Utils.ImageLoaderInitialization(context);
    }

    public String getExec_id() {
        return exec_id;
    }

    public void setExec_id(String exec_id) {
        this.exec_id = exec_id;
    }

    public String getExec_name() {
        return exec_name;
    }

    public void setExec_name(String exec_name) {
        this.exec_name = exec_name;
    }

    public String getExec_phot() {
        return exec_phot;
    }

    public void setExec_phot(String exec_phot) {
        this.exec_phot = exec_phot;
    }

    public String getTotalOrder() {
        return totalOrder;
    }

    public void setTotalOrder(String totalOrder) {
        this.totalOrder = totalOrder;
    }

    public String getSent() {
        return sent;
    }

    public void setSent(String sent) {
        this.sent = sent;
    }

    public String getCancelled() {
        return cancelled;
    }

    public void setCancelled(String cancelled) {
        this.cancelled = cancelled;
    }

    public String getPending() {
        return pending;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public String getVisitcount() {
        return visitcount;
    }

    public void setVisitcount(String visitcount) {
        this.visitcount = visitcount;
    }

    public ArrayList<DayTarget> getDaysData() {
        return daysData;
    }

    public void setDaysData(ArrayList<DayTarget> daysData) {
        this.daysData = daysData;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    /**
     * Reads the nine strings and then the list, matching writeToParcel. order_count is the last
     * string read because it is written right after visitcount, even though its getter and setter
     * come after daysData.
     */
    protected TargetResponseModel(Parcel in) {
        exec_id = in.readString();
        exec_name = in.readString();
        exec_phot = in.readString();
        totalOrder = in.readString();
        sent = in.readString();
        cancelled = in.readString();
        pending = in.readString();
        visitcount = in.readString();
        order_count = in.readString();
        daysData = in.createTypedArrayList(DayTarget.CREATOR);
    }

    public static final Creator<TargetResponseModel> CREATOR = new Creator<TargetResponseModel>() {
        @Override
        public TargetResponseModel createFromParcel(Parcel in) {
            return new TargetResponseModel(in);
        }

        @Override
        public TargetResponseModel[] newArray(int size) {
            return new TargetResponseModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(exec_id);
        dest.writeString(exec_name);
        dest.writeString(exec_phot);
        dest.writeString(totalOrder);
        dest.writeString(sent);
        dest.writeString(cancelled);
        dest.writeString(pending);
        dest.writeString(visitcount);
        dest.writeString(order_count);
        // Written last, so the reader takes the nine strings first. DayTarget must itself be
        // Parcelable for writeTypedList to write each element.
        dest.writeTypedList(daysData);
    }
}
