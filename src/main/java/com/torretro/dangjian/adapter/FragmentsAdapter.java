/*
 * Serves pages straight from the given fragment list and titles from a parallel title list,
 * matched by index. Neither list is copied, so later changes are seen on the next call.
 */
package com.torretro.dangjian.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 页面，标题与页面按下标对应
 */
public class FragmentsAdapter extends FragmentPagerAdapter {
    protected final List<? extends Fragment> fragments;
    private final List<String> titles;

    public FragmentsAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With null titles, or fewer titles than pages, the extra pages get no title. For example,
        // 3 fragments and 2 titles leave page 2 untitled.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
