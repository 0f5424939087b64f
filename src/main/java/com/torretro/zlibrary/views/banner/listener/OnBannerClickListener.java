package com.torretro.zlibrary.views.banner.listener;

public interface OnBannerClickListener {

    /** The page tapped, counted from 1. */
    void OnBannerClick(int position);
}
