/*
 * Assigns the fragment's RecyclerView from its layout by id, failing if that view is missing or
 * not a RecyclerView. unbind sets the field back to null.
 */
package com.torretro.dangjian.ui.review;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class InitiateReviewByMeFinishedFragment$$ViewBinder<T extends InitiateReviewByMeFinishedFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fdu_recyclerView, "field 'fduRecyclerView'");
    target.fduRecyclerView = finder.castView(view, R.id.fdu_recyclerView, "field 'fduRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.fduRecyclerView = null;
  }
}
