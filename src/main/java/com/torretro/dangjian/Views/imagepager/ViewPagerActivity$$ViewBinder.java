/*
 * Looks up the pager and the page-count text view of ViewPagerActivity by resource id through
 * ButterKnife's finder, fails if either is missing, casts each into its field, and sets both
 * fields back to null on unbind.
 */
package com.torretro.dangjian.Views.imagepager;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class ViewPagerActivity$$ViewBinder<T extends com.torretro.dangjian.Views.imagepager.ViewPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.pagercount, "field 'pagercount'");
    target.pagercount = finder.castView(view, R.id.pagercount, "field 'pagercount'");
  }

  @Override
  public void unbind(T target) {
    target.mPager = null;
    target.pagercount = null;
  }
}
