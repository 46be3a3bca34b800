// Stand-in for com.veinhorn.scrollgalleryview.loader.MediaLoader (ScrollGalleryView library, not
// served here): loads one gallery item's picture into the big view and into its thumbnail.
package com.veinhorn.scrollgalleryview.loader;

import android.content.Context;
import android.widget.ImageView;

public interface MediaLoader {

    /** Whether this loader loads a still image. */
    boolean isImage();

    void loadMedia(Context context, ImageView imageView, SuccessCallback callback);

    void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback);

    interface SuccessCallback {
        void onSuccess();
    }
}
