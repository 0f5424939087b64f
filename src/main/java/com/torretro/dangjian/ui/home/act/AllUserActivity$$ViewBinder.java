/*
 * Binds the all-members screen's grid and refresh layout onto the activity's fields by id. bind
 * looks up each required view in source and casts it to the field's type, and unbind nulls both
 * fields so the activity stops holding the views.
 */
package com.torretro.dangjian.ui.home.act;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class AllUserActivity$$ViewBinder<T extends AllUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.alluser_recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.alluser_recyclerView, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.alluser_SwipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.alluser_SwipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
