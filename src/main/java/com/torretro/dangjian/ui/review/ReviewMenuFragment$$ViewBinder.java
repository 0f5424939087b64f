/*
 * Connects ReviewMenuFragment to its layout. bind finds the list view and the pull-to-refresh
 * container by id, fails with the quoted field description if either is absent, casts each one and
 * stores it in the fragment. unbind clears both fields, so later callbacks can test them for null.
 */
package com.torretro.dangjian.ui.review;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class ReviewMenuFragment$$ViewBinder<T extends com.torretro.dangjian.ui.review.ReviewMenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frmf_recylerView, "field 'frmfRecylerView'");
    target.frmfRecylerView = finder.castView(view, R.id.frmf_recylerView, "field 'frmfRecylerView'");
    view = finder.findRequiredView(source, R.id.frmf_swipeRefreshLayout, "field 'frmfSwipeRefreshLayout'");
    target.frmfSwipeRefreshLayout = finder.castView(view, R.id.frmf_swipeRefreshLayout, "field 'frmfSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.frmfRecylerView = null;
    target.frmfSwipeRefreshLayout = null;
  }
}
