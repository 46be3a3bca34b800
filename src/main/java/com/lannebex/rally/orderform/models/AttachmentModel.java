/*
 * Holds one attachment as three strings and makes it Parcelable, writing id, type and data in that
 * order and reading them back in the same order in the Parcel constructor.
 */
package com.lannebex.rally.orderform.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One product attachment (image or video): its id, its type and the file URL in data.
 */
public class AttachmentModel implements Parcelable {
    private String id, type, data;

    public AttachmentModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected AttachmentModel(Parcel in) {
        id = in.readString();
        type = in.readString();
        data = in.readString();
    }

    public static final Creator<AttachmentModel> CREATOR = new Creator<AttachmentModel>() {
        @Override
        public AttachmentModel createFromParcel(Parcel in) {
            return new AttachmentModel(in);
        }

        @Override
        public AttachmentModel[] newArray(int size) {
            return new AttachmentModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors, only the three strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor; swapping two writes would put, for
        // example, the type into id on the receiving side.
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(data);
    }
}
