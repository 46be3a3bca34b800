/*
 * Shows one zoomable image, from the "profile_pic" URL extra, in a PhotoView, with the
 * "profile_name" extra as the gradient-backed action bar's title and an up arrow enabled.
 */
package com.lannebex.rally.orderform.activities;

import android.os.Bundle;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.BaseActivity2;
import com.lannebex.rally.orderform.utils.Utils;
import com.github.chrisbanes.photoview.PhotoView;

public class ImageDisplayActivity extends BaseActivity2 {
    PhotoView photoView;
    String url;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarRequired(false);
        Utils.setStatusBarGradiant(this);
        setContentView(R.layout.activity_image_display);
        photoView = findViewById(R.id.photoview);
        title = getIntent().getStringExtra("profile_name");
        url = getIntent().getStringExtra("profile_pic");
        // The image loader is initialised before LoadImage, following the same order the other
        // screens use.
        Utils.ImageLoaderInitialization(getApplicationContext());
        Utils.LoadImage(url, photoView);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_1));
    }
}
