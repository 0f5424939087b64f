/*
 * Binds the activity's adrTableLayout and adrViewpager fields to the adr_tableLayout and
 * adr_viewpager views found in the source, with each lookup failing if its view is missing. Both
 * fields are set to null on unbind so the activity no longer refers to those views.
 */
package com.torretro.dangjian.ui.review;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.torretro.dangjian.R;

public class DemocracyReviewActivity$$ViewBinder<T extends com.torretro.dangjian.ui.review.DemocracyReviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adr_tableLayout, "field 'adrTableLayout'");
    target.adrTableLayout = finder.castView(view, R.id.adr_tableLayout, "field 'adrTableLayout'");
    view = finder.findRequiredView(source, R.id.adr_viewpager, "field 'adrViewpager'");
    target.adrViewpager = finder.castView(view, R.id.adr_viewpager, "field 'adrViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.adrTableLayout = null;
    target.adrViewpager = null;
  }
}
