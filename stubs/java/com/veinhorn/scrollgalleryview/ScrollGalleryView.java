// Stand-in for com.veinhorn.scrollgalleryview.ScrollGalleryView (ScrollGalleryView library, not
// served here): a gallery with the current picture above (swipe between pictures) and a scrolling
// strip of thumbnails below (tap one to show it). Pages are plain views, so the FragmentManager the
// library pages with is accepted but not needed.
package com.veinhorn.scrollgalleryview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.veinhorn.scrollgalleryview.loader.MediaLoader;

import java.util.ArrayList;
import java.util.List;

public class ScrollGalleryView extends LinearLayout {
    // Nothing waits for a picture to finish loading, so the loaders' success reports need no action.
    private static final MediaLoader.SuccessCallback NO_WAIT = new MediaLoader.SuccessCallback() {
        @Override
        public void onSuccess() {
        }
    };

    private final List<MediaInfo> media = new ArrayList<>();
    private final ViewPager pager;
    private final LinearLayout thumbnails;
    private final PagerAdapter pagerAdapter;
    private int thumbnailSize;

    public ScrollGalleryView(Context context) {
        this(context, null);
    }

    public ScrollGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        thumbnailSize = (int) (80 * context.getResources().getDisplayMetrics().density);

        pager = new ViewPager(context);
        pagerAdapter = new MediaPagerAdapter();
        pager.setAdapter(pagerAdapter);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        HorizontalScrollView strip = new HorizontalScrollView(context);
        strip.setBackgroundColor(Color.BLACK);
        thumbnails = new LinearLayout(context);
        thumbnails.setOrientation(HORIZONTAL);
        strip.addView(thumbnails);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Side of each square thumbnail, in pixels. */
    public ScrollGalleryView setThumbnailSize(int thumbnailSize) {
        this.thumbnailSize = thumbnailSize;
        for (int i = 0; i < thumbnails.getChildCount(); i++) {
            View thumbnail = thumbnails.getChildAt(i);
            thumbnail.getLayoutParams().width = thumbnailSize;
            thumbnail.getLayoutParams().height = thumbnailSize;
            thumbnail.requestLayout();
        }
        return this;
    }

    public ScrollGalleryView setFragmentManager(FragmentManager fragmentManager) {
        return this;
    }

    public ScrollGalleryView addMedia(List<MediaInfo> infos) {
        for (MediaInfo info : infos) {
            final int position = media.size();
            media.add(info);
            ImageView thumbnail = new ImageView(getContext());
            thumbnail.setContentDescription("Picture " + (position + 1));
            thumbnail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position, true);
                }
            });
            LayoutParams params = new LayoutParams(thumbnailSize, thumbnailSize);
            int margin = (int) (2 * getResources().getDisplayMetrics().density);
            params.setMargins(margin, margin, margin, margin);
            thumbnails.addView(thumbnail, params);
            info.getLoader().loadThumbnail(getContext(), thumbnail, NO_WAIT);
        }
        pagerAdapter.notifyDataSetChanged();
        return this;
    }

    private class MediaPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return media.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setContentDescription("Picture " + (position + 1) + " of " + getCount());
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            media.get(position).getLoader().loadMedia(container.getContext(), imageView, NO_WAIT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
