package com.lannebex.rally.orderform.customermodule.models;

import android.content.Context;

import com.lannebex.rally.orderform.utils.Utils;

/**
 * A salesman (executive) of a distributor: id, name, mobile, photo URL and status ("1" active).
 */
public class ExecutiveModel {
    private String id, name, mobile, pic, status;
    private Context context;

    /**
     * Keeps the context and makes sure the image loader is ready, as the other context-taking
     * models do.
     */
    public ExecutiveModel(Context context) {
        this.context = context;
        Utils.ImageLoaderInitialization(context);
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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
