/*
 * ButterKnife binding for LearnListActivity: bind looks up the list RecyclerView and the
 * SwipeRefreshLayout by id in the given source and stores them in the activity's fields, and
 * unbind sets both fields back to null.
 */
package com.torretro.dangjian.ui.learn;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class LearnListActivity$$ViewBinder<T extends LearnListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, so a layout lacking either id makes binding fail with the quoted
   * field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.learnlist_RecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.learnlist_RecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.learnlist_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.learnlist_swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
