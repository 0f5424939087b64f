/*
 * ButterKnife binding for GuideActivity: bind stores the ViewPager and root layout found by id in
 * the activity's fields, and unbind sets both back to null.
 */
package com.torretro.dangjian.ui.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, so a missing id makes binding fail with the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.guide_viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.guide_rootview, "field 'rootview'");
    target.rootview = finder.castView(view, R.id.guide_rootview, "field 'rootview'");
  }

  @Override public void unbind(T target) {
    target.viewpager = null;
    target.rootview = null;
  }
}
