/*
 * Builds intro pages in code from the splash_bg integer array, one page per color. Each page is a
 * FrameLayout with that background and the launcher icon centered. Only the page at the last index
 * adds a bottom button, whose click calls CallBack.login. instantiateItem adds the page to the
 * container and returns the page itself as the key, which isViewFromObject compares against and
 * destroyItem removes.
 */
package com.torretro.dangjian.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.torretro.dangjian.R;
import com.torretro.dangjian.utils.DimensUtils;

/**
 * 引导页：每种背景色一页，最后一页的按钮进入登录
 */
public class IntroPager extends PagerAdapter {
    private final Context mContext;
    /**
     * Read once in the constructor. Its length is the page count, so three colors give pages 0 to
     * 2, with the button on page 2.
     */
    private final int[] colorBg;
    private CallBack callback;

    public interface CallBack {
        void login();
    }

    public IntroPager(Context context) {
        mContext = context;
        colorBg = context.getResources().getIntArray(R.array.splash_bg);
    }

    public void setCallback(CallBack callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return colorBg.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object is the page view itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(mContext);
        page.setBackgroundColor(colorBg[position]);
        ImageView logo = new ImageView(mContext);
        logo.setImageResource(R.mipmap.ic_launcher);
        page.addView(logo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Compared against getCount, so the button follows whatever the last color entry is.
        if (position == getCount() - 1) {
            Button start = new Button(mContext);
            start.setText("立即体验");
            start.setOnClickListener(v -> {
                // With no callback set, the button does nothing.
                if (callback != null) {
                    callback.login();
                }
            });
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // Keeps the button 48dp above the page's bottom edge.
            lp.bottomMargin = DimensUtils.dipToPx(mContext, 48);
            page.addView(start, lp);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the FrameLayout that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
