/*
 * Wires a ReviewFragment's list and refresh-layout fields to views found by id in the given
 * source, and clears them again on unbind. Each view is looked up as required, so a missing id
 * fails with the quoted field name in its message, and it is then cast to the field's type.
 */
package com.torretro.dangjian.ui.review;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class ReviewFragment$$ViewBinder<T extends ReviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.review_recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.review_recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.review_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.review_swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  /**
   * Once swipeRefreshLayout is null, the delayed runnable in ReviewFragment.setRefreshing skips
   * its post.
   */
  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
