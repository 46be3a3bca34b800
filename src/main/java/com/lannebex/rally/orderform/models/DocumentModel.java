package com.lannebex.rally.orderform.models;

import android.content.Context;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.lannebex.rally.orderform.utils.Utils;

/**
 * A document sent to the user ("listmessage"): its id, its file name (name) and download URL (url).
 * Also hosts the static binding adapter the cart rows use to load their product image.
 */
public class DocumentModel {
    private String id, name, url;
    private Context context;

    /**
     * Keeps the context and makes sure the image loader is ready, as the other context-taking
     * models do.
     */
    public DocumentModel(Context context) {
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Binding adapter for an image URL on an ImageView (item_cart and item_cart_layout bind the
     * product image through it). Takes (view, url) and hands them to Utils.LoadImage as (url, view).
     */
    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView view, String imageUrl) {
        Utils.LoadImage(imageUrl, view);
    }
}
