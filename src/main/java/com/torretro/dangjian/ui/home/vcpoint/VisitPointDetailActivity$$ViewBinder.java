/*
 * Looks up the recycler view and swipe-refresh layout of a VisitPointDetailActivity by resource
 * id, stores them in its fields, and clears those fields again on unbind.
 */
package com.torretro.dangjian.ui.home.vcpoint;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class VisitPointDetailActivity$$ViewBinder<T extends VisitPointDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted field name goes into
    // that failure message; castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.vpdetail_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.vpdetail_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.vpdetail_swiperefresh, "field 'mSwiperefresh'");
    target.mSwiperefresh = finder.castView(view, R.id.vpdetail_swiperefresh, "field 'mSwiperefresh'");
  }

  @Override
  public void unbind(T target) {
    // Dropping both references lets the views be released once the target no longer uses them.
    target.mRecyclerView = null;
    target.mSwiperefresh = null;
  }
}
