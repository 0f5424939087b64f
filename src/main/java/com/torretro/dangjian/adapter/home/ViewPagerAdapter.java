/*
 * Passes null titles to FragmentsAdapter, so every page title is null. Pages come straight from
 * the given list.
 */
package com.torretro.dangjian.adapter.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torretro.dangjian.adapter.FragmentsAdapter;

import java.util.List;

/**
 * 没有标题的 Fragment 页面
 */
public class ViewPagerAdapter extends FragmentsAdapter {
    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, null);
    }
}
