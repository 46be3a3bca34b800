// Stand-in for ss.com.bannerslider.adapters.SliderAdapter (Banner-Slider library, not served here):
// says how many slides there are and binds each slide's picture through its view holder.
package ss.com.bannerslider.adapters;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public abstract class SliderAdapter {

    public abstract int getItemCount();

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder);
}
