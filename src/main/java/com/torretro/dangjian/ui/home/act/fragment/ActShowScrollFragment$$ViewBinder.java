/*
 * Binds the show fragment's RecyclerView field to R.id.actshow_recyclerView, failing if the layout
 * lacks it, and clears the field on unbind.
 */
package com.torretro.dangjian.ui.home.act.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class ActShowScrollFragment$$ViewBinder<T extends com.torretro.dangjian.ui.home.act.fragment.ActShowScrollFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actshow_recyclerView, "field 'actshowRecyclerView'");
    target.actshowRecyclerView = finder.castView(view, R.id.actshow_recyclerView, "field 'actshowRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // After this the fragment no longer holds the recycler view.
    target.actshowRecyclerView = null;
  }
}
