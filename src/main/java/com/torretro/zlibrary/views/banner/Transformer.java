package com.torretro.zlibrary.views.banner;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change animations for Banner.setBannerAnimation.
 */
public class Transformer {

    /** The incoming page grows from the centre while the outgoing one shrinks away. */
    public static final ViewPager.PageTransformer ZoomIn = (page, position) -> {
        float scale = Math.max(0, 1 - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(scale);
    };

    /** Neighbouring pages are slightly smaller and faded. */
    public static final ViewPager.PageTransformer ZoomOut = (page, position) -> {
        float scale = Math.max(0.85f, 1 - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(Math.abs(position) > 1 ? 0 : 0.5f + (scale - 0.85f) / 0.15f * 0.5f);
    };
}
