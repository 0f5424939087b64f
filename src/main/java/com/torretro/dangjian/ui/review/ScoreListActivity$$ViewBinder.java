/*
 * Binds the score list activity's recycler view and swipe-refresh layout by resource id, and nulls
 * both fields again on unbind.
 */
package com.torretro.dangjian.ui.review;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class ScoreListActivity$$ViewBinder<T extends ScoreListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and then cast to its field's type; the quoted field name
   * labels the error raised if the view is missing or of another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scorelist_recyclerview, "field 'scorelistRecyclerview'");
    target.scorelistRecyclerview = finder.castView(view, R.id.scorelist_recyclerview, "field 'scorelistRecyclerview'");
    view = finder.findRequiredView(source, R.id.scorelist_swipeRefreshLayout, "field 'scorelistSwipeRefreshLayout'");
    target.scorelistSwipeRefreshLayout = finder.castView(view, R.id.scorelist_swipeRefreshLayout, "field 'scorelistSwipeRefreshLayout'");
  }

  /**
   * Clearing both fields stops the activity from holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.scorelistRecyclerview = null;
    target.scorelistSwipeRefreshLayout = null;
  }
}
