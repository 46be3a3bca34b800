// Stand-in for ss.com.bannerslider.ImageLoadingService (Banner-Slider library, not served here): what
// the Slider uses to put a slide's picture into its ImageView; the app registers one with Slider.init.
package ss.com.bannerslider;

import android.widget.ImageView;

public interface ImageLoadingService {
    void loadImage(String url, ImageView imageView);

    void loadImage(int resource, ImageView imageView);

    void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView);
}
