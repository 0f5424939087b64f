/*
 * Wires the list screen's views. bind looks up the required RecyclerView and SwipeRefreshLayout by
 * id and casts them into the activity's fields, and unbind sets both fields back to null.
 */
package com.torretro.dangjian.ui.home.act;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class ActListActivity$$ViewBinder<T extends ActListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text describes the field for the error reported when the view is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.actlist_recyclerview, "field 'Recyclerview'");
    target.Recyclerview = finder.castView(view, R.id.actlist_recyclerview, "field 'Recyclerview'");
    view = finder.findRequiredView(source, R.id.actlist_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.actlist_swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.Recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
