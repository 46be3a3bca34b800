package com.lannebex.rally.orderform.utils;

import android.content.Context;

import java.util.ArrayList;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * One banner slide per image URL. The slider reports taps by slide index, which the caller maps
 * back to its own banner list, so the URLs keep the caller's order.
 */
public class SliderImagesAdapter extends SliderAdapter {
    Context context;
    ArrayList<String> images;

    public SliderImagesAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
        // The slide loads the URL through the ImageLoadingService given to Slider.init.
        imageSlideViewHolder.bindImageSlide(images.get(position));
    }
}
