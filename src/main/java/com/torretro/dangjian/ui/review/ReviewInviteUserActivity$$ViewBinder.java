/*
 * Connects ReviewInviteUserActivity's list, send button and refresh layout to views found by id in
 * the source, and routes taps on the send button to the activity's onClick. Each lookup is
 * required, so a missing id fails with the quoted description. The tap goes through a debouncing
 * listener, so a second tap in quick succession is ignored.
 */
package com.torretro.dangjian.ui.review;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;

public class ReviewInviteUserActivity$$ViewBinder<T extends ReviewInviteUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.review_invite_user_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.review_invite_user_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.review_invite_user_send, "field 'send' and method 'onClick'");
    target.send = finder.castView(view, R.id.review_invite_user_send, "field 'send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.review_invite_user_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.review_invite_user_swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  /**
   * Only the three fields are cleared; the click listener stays set on the send view.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.send = null;
    target.swipeRefreshLayout = null;
  }
}
