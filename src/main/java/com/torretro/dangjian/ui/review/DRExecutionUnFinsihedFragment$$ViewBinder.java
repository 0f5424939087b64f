/*
 * Binds the fragment's fduRecyclerView field to the fdu_recyclerView view found in the source,
 * failing when that view is missing or of the wrong type, and sets the field back to null on
 * unbind.
 */
package com.torretro.dangjian.ui.review;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class DRExecutionUnFinsihedFragment$$ViewBinder<T extends com.torretro.dangjian.ui.review.DRExecutionUnFinsihedFragment> implements ButterKnife.ViewBinder<T> {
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
