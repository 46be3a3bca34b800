package com.lannebex.rally.orderform.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import ss.com.bannerslider.ImageLoadingService;

/**
 * Image loader handed to the banner slider through Slider.init. It loads through the same
 * Universal Image Loader that Utils sets up, like GalleryView's loader does for its gallery.
 */
public class UniversalImageLoadingService implements ImageLoadingService {
    Context context;

    public UniversalImageLoadingService(Context context) {
        this.context = context;
        Utils.ImageLoaderInitialization(context);
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        Utils.LoadImage(url, imageView);
    }

    @Override
    public void loadImage(int resource, ImageView imageView) {
        imageView.setImageResource(resource);
    }

    /**
     * The placeholder shows while loading (and for an empty url); the error drawable replaces it
     * when the image can't be loaded.
     */
    @Override
    public void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView) {
        Utils.ImageLoaderInitialization(context);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeHolder)
                .showImageForEmptyUri(placeHolder)
                .showImageOnFail(errorDrawable)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
