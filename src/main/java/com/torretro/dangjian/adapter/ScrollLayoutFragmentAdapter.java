/*
 * Restricts the pages to ScrollLayoutFragment instances with titles. Page lookup, count and title
 * lookup are inherited unchanged.
 */
package com.torretro.dangjian.adapter;

import androidx.fragment.app.FragmentManager;

import com.torretro.dangjian.ui.base.ScrollLayoutFragment;

import java.util.List;

public class ScrollLayoutFragmentAdapter extends FragmentsAdapter {
    public ScrollLayoutFragmentAdapter(FragmentManager fm, List<ScrollLayoutFragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
