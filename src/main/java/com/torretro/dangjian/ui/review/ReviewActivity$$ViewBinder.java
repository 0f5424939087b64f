/*
 * Binds ReviewActivity's list and its pull-to-refresh container by id, casting each into its
 * target field, and unbind nulls both again.
 */
package com.torretro.dangjian.ui.review;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class ReviewActivity$$ViewBinder<T extends ReviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.review_recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.review_recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.review_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.review_swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    // Any callback that later reaches these fields after unbind would see null.
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
