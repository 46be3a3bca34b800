// Stand-in for ss.com.bannerslider.viewholder.ImageSlideViewHolder (Banner-Slider library, not served
// here): holds one slide's ImageView and loads a picture into it through the ImageLoadingService
// registered with Slider.init.
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import ss.com.bannerslider.ImageLoadingService;
import ss.com.bannerslider.Slider;

public class ImageSlideViewHolder {
    public final ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        this.imageView = imageView;
    }

    public void bindImageSlide(String url) {
        ImageLoadingService service = Slider.getImageLoadingService();
        if (service != null && url != null) {
            service.loadImage(url, imageView);
        }
    }

    public void bindImageSlide(int imageResourceId) {
        ImageLoadingService service = Slider.getImageLoadingService();
        if (service != null) {
            service.loadImage(imageResourceId, imageView);
        }
    }

    public void bindImageSlide(String url, int placeHolder, int errorDrawable) {
        ImageLoadingService service = Slider.getImageLoadingService();
        if (service != null && url != null) {
            service.loadImage(url, placeHolder, errorDrawable, imageView);
        }
    }
}
