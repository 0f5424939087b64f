/*
 * Binds MemberFragment's recyclerView and swipeRefreshLayout fields to their views.
 * findRequiredView fails, quoting the field name, if either id is missing. unbind sets both fields
 * back to null.
 */
package com.torretro.dangjian.ui.user.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class MemberFragment$$ViewBinder<T extends com.torretro.dangjian.ui.user.card.MemberFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.member_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.member_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.member_SwipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.member_SwipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
