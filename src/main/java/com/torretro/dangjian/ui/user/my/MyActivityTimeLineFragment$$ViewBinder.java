/*
 * Binds the timeline fragment's recycler and refresh fields to the views with those ids in the
 * given source, failing with the field name in the message if either view is absent. unbind nulls
 * both fields so the fragment keeps no views afterwards.
 */
package com.torretro.dangjian.ui.user.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class MyActivityTimeLineFragment$$ViewBinder<T extends MyActivityTimeLineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myacttimeline_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.myacttimeline_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.myacttimeline_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.myacttimeline_swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  /**
   * Nulling swipeRefreshLayout is what the fragment's delayed refresh task checks before touching
   * it.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
