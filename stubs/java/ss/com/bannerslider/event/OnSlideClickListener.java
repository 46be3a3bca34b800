// Stand-in for ss.com.bannerslider.event.OnSlideClickListener (Banner-Slider library, not served
// here): told the position of the slide a person tapped.
package ss.com.bannerslider.event;

public interface OnSlideClickListener {
    void onSlideClick(int position);
}
