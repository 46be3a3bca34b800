package com.lannebex.rally.orderform.models;

import android.content.Context;

import com.lannebex.rally.orderform.utils.Utils;

/**
 * A message sent to the user ("listmessages" / "messages_detail"): title, text, dates and an
 * optional image URL in file.
 */
public class NotificationModel {
    private String id, title, message, date, exp_date, file;
    private Context context;

    /**
     * Keeps the context and makes sure the image loader is ready, as the other context-taking
     * models do.
     */
    public NotificationModel(Context context) {
        this.context = context;
        Utils.ImageLoaderInitialization(context);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getExp_date() {
        return exp_date;
    }

    public void setExp_date(String exp_date) {
        this.exp_date = exp_date;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
