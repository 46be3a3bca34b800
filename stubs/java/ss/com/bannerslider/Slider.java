// Stand-in for ss.com.bannerslider.Slider (Banner-Slider library, not served here): a banner view that
// pages through one picture per slide (swipe, or automatically every setInterval milliseconds, going
// round to the first after the last), loads each slide through the adapter and the ImageLoadingService
// given to init, and reports a tapped slide's position. Give it a fixed height in the layout.
package ss.com.bannerslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.event.OnSlideClickListener;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class Slider extends FrameLayout {
    private static ImageLoadingService imageLoadingService;

    private final ViewPager pager;
    private SliderAdapter sliderAdapter;
    private OnSlideClickListener onSlideClickListener;
    private int interval;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int count = slideCount();
            if (count > 1) {
                int next = (pager.getCurrentItem() + 1) % count;
                // Jumps straight back to the first slide instead of scrolling back past all of them.
                pager.setCurrentItem(next, next != 0);
            }
        }
    };

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A slide chosen by hand gets the full interval too.
                scheduleAdvance();
            }
        });
    }

    public static void init(ImageLoadingService service) {
        imageLoadingService = service;
    }

    public static ImageLoadingService getImageLoadingService() {
        return imageLoadingService;
    }

    public void setAdapter(SliderAdapter adapter) {
        sliderAdapter = adapter;
        pager.setAdapter(new SlidePagerAdapter());
        scheduleAdvance();
    }

    public void setInterval(int interval) {
        this.interval = interval;
        scheduleAdvance();
    }

    public void setOnSlideClickListener(OnSlideClickListener onSlideClickListener) {
        this.onSlideClickListener = onSlideClickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAdvance();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private int slideCount() {
        return sliderAdapter == null ? 0 : sliderAdapter.getItemCount();
    }

    private void scheduleAdvance() {
        removeCallbacks(advance);
        if (interval > 0 && slideCount() > 1 && isAttachedToWindow()) {
            postDelayed(advance, interval);
        }
    }

    private class SlidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return slideCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setContentDescription("Slide " + (position + 1) + " of " + getCount());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSlideClickListener != null) {
                        onSlideClickListener.onSlideClick(position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            sliderAdapter.onBindImageSlide(position, new ImageSlideViewHolder(imageView));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
