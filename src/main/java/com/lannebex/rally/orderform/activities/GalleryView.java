/*
 * Shows a swipeable full-screen gallery of the image URLs passed in the "data" extra, opening on
 * the one named by "imageurl". The list is rotated so the chosen URL comes first and the earlier
 * URLs follow the later ones. Each URL becomes a MediaInfo backed by UniversalImageLoader, which
 * hands both full images and thumbnails to Utils.
 */
package com.lannebex.rally.orderform.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.utils.Utils;
import com.veinhorn.scrollgalleryview.MediaInfo;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;
import com.veinhorn.scrollgalleryview.loader.MediaLoader;

import java.util.ArrayList;
import java.util.List;

public class GalleryView extends AppCompatActivity {
    private ScrollGalleryView scrollGalleryView;
    ImageView back;
    String image;
    ArrayList<String> images = new ArrayList<>(), urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_view);
        getSupportActionBar().hide();

        back = findViewById(R.id.profile_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        image = getIntent().getStringExtra("imageurl");
        urls = (ArrayList<String>) getIntent().getSerializableExtra("data");
        // Rotation example: with urls [a, b, c, d] and image c, position is 2. The first loop
        // gives [c, d] and the second appends a and b, giving [c, d, a, b].
        int position = urls.indexOf(image);
        for (int i = position; i < urls.size(); i++) {
            images.add(urls.get(i));
        }
        for (int i = 0; i < urls.size(); i++) {
            // The second loop skips any URL already taken. An earlier URL that repeats one at or
            // after the start is therefore shown only once.
            if (!images.contains(urls.get(i))) {
                images.add(urls.get(i));
            }

        }
        List<MediaInfo> infos = new ArrayList<>(images.size());
        for (String url : images) {
            // The media entries follow the rotated order, so the gallery opens on the tapped
            // image.
            infos.add(MediaInfo.mediaLoader(new UniversalImageLoader(url)));
        }
        scrollGalleryView = findViewById(R.id.scroll_gallery_view);
        // The fragment manager is supplied together with the media list, and the thumbnails are
        // set to size 100.
        scrollGalleryView
                .setThumbnailSize(100)
                .setFragmentManager(getSupportFragmentManager())
                .addMedia(infos);

    }


    /**
     * Loads one URL through Utils for the gallery. Each load method reports success as soon as
     * Utils.LoadImage returns, and isImage always answers true.
     */
    class UniversalImageLoader implements MediaLoader {
        String url;

        public UniversalImageLoader(String url) {
            this.url = url;
        }

        @Override
        public void loadMedia(Context context, ImageView imageView, SuccessCallback callback) {
            Utils.ImageLoaderInitialization(context);
            Utils.LoadImage(url, imageView);
            callback.onSuccess();
        }

        @Override
        public void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback) {
            // Thumbnails are stretched to fill their view, and R.drawable.placeholder_image is
            // passed as the third argument. Full-size images use the two-argument call.
            thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);
            Utils.ImageLoaderInitialization(context);
            Utils.LoadImage(url, thumbnailView, R.drawable.placeholder_image);
            callback.onSuccess();
        }

        @Override
        public boolean isImage() {
            return true;
        }
    }
}
