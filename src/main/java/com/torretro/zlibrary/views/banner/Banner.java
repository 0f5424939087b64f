/*
 * Shows images as pages of a ViewPager and turns to the next page every mDelay milliseconds, with
 * an optional "n/count" label in the bottom end corner. The setters only store values; start reads
 * them, builds the adapter over mImages, sets the label and begins the turn loop. The loop is the
 * mTurn runnable, which posts itself again after each turn. Attach and detach cancel it, and
 * attach re-posts it only once start has run, so pages turn only while the view is on a window.
 * The style is read only in start, so set it before calling start.
 */
package com.torretro.zlibrary.views.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torretro.zlibrary.views.banner.listener.OnBannerClickListener;
import com.torretro.zlibrary.views.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of images that turn by themselves every delay time, with a page number in the corner.
 * Set the images, the loader and the listener, then call start.
 */
public class Banner extends FrameLayout {

    /** Styles: no indicator, or (any other value) the page number "n/count". */
    public static final int NOT_INDICATOR = 0;

    private final ViewPager mPager;
    private final TextView mNumber;
    /**
     * Holds a copy of the list given to setImages. The adapter, the turn step and the label all
     * read this one list for the count and the items.
     */
    private final List<Object> mImages = new ArrayList<>();
    private ImageLoader mLoader;
    private OnBannerClickListener mListener;
    private int mStyle = NOT_INDICATOR;
    /**
     * Read each time mTurn posts itself, so a new delay applies from the next turn onwards.
     */
    private int mDelay = 2000;
    /**
     * Set by start, so that onAttachedToWindow restarts the turns only for a banner that was
     * started.
     */
    private boolean mStarted;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps the last page back to the first. With 3 images, from page 2 it goes
            // to (2 + 1) % 3 = 0. With one image or none there is no turn, but the loop keeps
            // running.
            if (mImages.size() > 1) mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mImages.size());
            // Posting itself again keeps the loop going until removeCallbacks cancels it.
            postDelayed(this, mDelay);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mNumber = new TextView(context);
        mNumber.setTextColor(Color.WHITE);
        mNumber.setBackgroundColor(0x66000000);
        // Six dp in pixels, used for the label's padding and margins. At density 2, p is 12,
        // giving 24 px side padding and 6 px top and bottom padding.
        int p = (int) (6 * getResources().getDisplayMetrics().density);
        mNumber.setPadding(p * 2, p / 2, p * 2, p / 2);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        lp.setMargins(p, p, p, p);
        addView(mNumber, lp);
        // Stays hidden until start chooses visibility from the style and the image count.
        mNumber.setVisibility(GONE);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pager positions count from 0 and the label counts from 1. Position 2 of 5 shows
                // "3/5".
                mNumber.setText((position + 1) + "/" + mImages.size());
            }
        });
    }

    public void setBannerStyle(int style) {
        mStyle = style;
    }

    public void setDelayTime(int delay) {
        mDelay = delay;
    }

    public void setImageLoader(ImageLoader loader) {
        mLoader = loader;
    }

    public void setImages(List<?> images) {
        mImages.clear();
        mImages.addAll(images);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    public void setBannerAnimation(ViewPager.PageTransformer transformer) {
        mPager.setPageTransformer(true, transformer);
    }

    /** Shows the images from the first and starts turning them. */
    public void start() {
        // Every call to start installs a new adapter. getCount reads mImages each time, so it uses
        // the list as it stands then.
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Without a loader, each page is an empty ImageView.
                if (mLoader != null) mLoader.displayImage(getContext(), mImages.get(position), image);
                image.setOnClickListener(v -> {
                    // Each page keeps its own position, and the listener gets it counted from 1.
                    if (mListener != null) mListener.OnBannerClick(position + 1);
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Takes a page out of the container when the pager drops it, matching the addView
                // in instantiateItem.
                container.removeView((View) object);
            }
        });
        // Set directly here so the label reads "1/n" from the start; later values come from
        // onPageSelected.
        mNumber.setText(mImages.isEmpty() ? "" : "1/" + mImages.size());
        // Hidden for the NOT_INDICATOR style or when there are no images, and shown for every
        // other style value.
        mNumber.setVisibility(mStyle == NOT_INDICATOR || mImages.isEmpty() ? GONE : VISIBLE);
        mStarted = true;
        // Removing first means calling start again does not queue a second loop, which would turn
        // the pages twice as often.
        removeCallbacks(mTurn);
        // When the banner is not yet attached, onAttachedToWindow posts the first turn instead.
        if (isAttachedToWindow()) postDelayed(mTurn, mDelay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cleared before posting so repeated attaches still leave only one pending turn.
        removeCallbacks(mTurn);
        if (mStarted) postDelayed(mTurn, mDelay);
    }

    @Override
    protected void onDetachedFromWindow() {
        // No turns are posted while the view is off its window.
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
