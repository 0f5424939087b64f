/*
 * Binds the fragment's recyclerView field to the view with id actshow_recyclerView in bind, and
 * sets the field back to null in unbind so the fragment stops holding that view.
 */
package com.torretro.dangjian.ui.home.act.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class ActShowFragment$$ViewBinder<T extends ActShowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actshow_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.actshow_recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(final T target) {
    target.recyclerView = null;
  }
}
