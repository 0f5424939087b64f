/*
 * ButterKnife binder for GroupListFragment: bind finds the list and the pull-to-refresh views by
 * id in the given source and stores them in the fragment's fields, and unbind clears both fields
 * again.
 */
package com.torretro.dangjian.ui.user.chat.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class GroupListFragment$$ViewBinder<T extends com.torretro.dangjian.ui.user.chat.fragment.GroupListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grouplist_recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.grouplist_recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.grouplist_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.grouplist_swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // After unbind both fields are null, so any delayed callback in the fragment must check them
    // before use.
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
