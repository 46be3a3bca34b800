// Stand-in for com.veinhorn.scrollgalleryview.MediaInfo (ScrollGalleryView library, not served here):
// one gallery item, known by the loader that shows it.
package com.veinhorn.scrollgalleryview;

import com.veinhorn.scrollgalleryview.loader.MediaLoader;

public class MediaInfo {
    private final MediaLoader loader;

    private MediaInfo(MediaLoader loader) {
        this.loader = loader;
    }

    public static MediaInfo mediaLoader(MediaLoader mediaLoader) {
        return new MediaInfo(mediaLoader);
    }

    public MediaLoader getLoader() {
        return loader;
    }
}
