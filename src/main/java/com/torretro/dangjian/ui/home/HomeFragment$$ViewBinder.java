/*
 * Connects HomeFragment's annotated fields to the home layout's views on bind, and clears them on
 * unbind. bind looks up each id in the source view, casts it to the field's declared type and
 * assigns it. It also attaches click forwarding for the three views that the fragment's onClick
 * handles. unbind sets each field back to null, so late callbacks must check them, as the
 * remind-count callback does with Two.
 */
package com.torretro.dangjian.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a widget whose type does not match the field, fails here with the quoted
    // field name in the message.
    view = finder.findRequiredView(source, R.id.home_radiogroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.home_radiogroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.home_search, "field 'Search' and method 'onClick'");
    target.Search = finder.castView(view, R.id.home_search, "field 'Search'");
    // The search, release and home_search2 views each get their own debouncing listener. All three
    // forward to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.home_release, "field 'Release' and method 'onClick'");
    target.Release = finder.castView(view, R.id.home_release, "field 'Release'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.home_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.home_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.home_radiogroup_one, "field 'One'");
    target.One = finder.castView(view, R.id.home_radiogroup_one, "field 'One'");
    view = finder.findRequiredView(source, R.id.home_radiogroup_two, "field 'Two'");
    target.Two = finder.castView(view, R.id.home_radiogroup_two, "field 'Two'");
    view = finder.findRequiredView(source, R.id.home_radiogroup_three, "field 'three'");
    target.three = finder.castView(view, R.id.home_radiogroup_three, "field 'three'");
    view = finder.findRequiredView(source, R.id.home_search2, "field 'home_search2' and method 'onClick'");
    target.home_search2 = finder.castView(view, R.id.home_search2, "field 'home_search2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.search_frame, "field 'search_frame'");
    target.search_frame = finder.castView(view, R.id.search_frame, "field 'search_frame'");
    // home_scon is only bound; no listener is attached to it here.
    view = finder.findRequiredView(source, R.id.home_scon, "field 'home_scon'");
    target.home_scon = finder.castView(view, R.id.home_scon, "field 'home_scon'");
  }

  @Override
  public void unbind(T target) {
    target.mRadioGroup = null;
    target.Search = null;
    target.Release = null;
    target.mViewPager = null;
    target.One = null;
    target.Two = null;
    target.three = null;
    target.home_search2 = null;
    target.search_frame = null;
    target.home_scon = null;
  }
}
