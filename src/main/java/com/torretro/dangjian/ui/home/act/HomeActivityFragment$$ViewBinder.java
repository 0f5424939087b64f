/*
 * Binds the fragment's four layout views for ButterKnife: bind looks up each required view by id
 * in the source, casts it and stores it in the matching target field, and gives the close layout a
 * click handler; unbind clears the same four fields so the fragment holds no view references after
 * its views go away.
 */
package com.torretro.dangjian.ui.home.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;

public class HomeActivityFragment$$ViewBinder<T extends HomeActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_activity_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.home_activity_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.home_act_swiperefresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.home_act_swiperefresh, "field 'mSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.ly_close, "field 'ly_close' and method 'onChick'");
    target.ly_close = finder.castView(view, R.id.ly_close, "field 'ly_close'");
    // The listener goes on the view just found for ly_close; ButterKnife's debouncing listener
    // drops rapid repeat clicks before calling target.onChick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.is_isempty, "field 'is_isempty'");
    target.is_isempty = finder.castView(view, R.id.is_isempty, "field 'is_isempty'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.ly_close = null;
    target.is_isempty = null;
  }
}
