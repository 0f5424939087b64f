/*
 * Connects the message list's RecyclerView and SwipeRefreshLayout to a SysMsgActivity by layout
 * id, failing with the field description when either is absent, and nulls both in unbind.
 * onRefresh in the activity checks mSwiperefresh for null, which this unbind can cause.
 */
package com.torretro.dangjian.ui.user.sys;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class SysMsgActivity$$ViewBinder<T extends SysMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sysmsg_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.sysmsg_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.sysmsg_swiperefresh, "field 'mSwiperefresh'");
    target.mSwiperefresh = (SwipeRefreshLayout) finder.castView(view, R.id.sysmsg_swiperefresh, "field 'mSwiperefresh'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwiperefresh = null;
  }
}
