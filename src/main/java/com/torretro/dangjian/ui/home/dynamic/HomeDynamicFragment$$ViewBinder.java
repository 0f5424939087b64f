/*
 * Binds three view fields of a HomeDynamicFragment to views looked up by id in the source, failing
 * through the finder if any required view is missing. unbind nulls the same fields so the fragment
 * no longer holds those views.
 */
package com.torretro.dangjian.ui.home.dynamic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;

public class HomeDynamicFragment$$ViewBinder<T extends HomeDynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_dynamic_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.home_dynamic_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.home_dynamic_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.home_dynamic_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.dynamic_remind_count, "field 'remindCount' and method 'remindClick'");
    target.remindCount = finder.castView(view, R.id.dynamic_remind_count, "field 'remindCount'");
    // The listener is attached to the remind-count view itself, so remindClick receives that view;
    // the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.remindClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.remindCount = null;
  }
}
