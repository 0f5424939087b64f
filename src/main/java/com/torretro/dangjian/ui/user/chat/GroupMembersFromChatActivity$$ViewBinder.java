/*
 * Connects GroupMembersFromChatActivity's three annotated fields to their views by layout id.
 * Clicks on the send-chat view are routed to the activity's onClick through a
 * DebouncingOnClickListener. findRequiredView fails when a view id is absent from the layout.
 * unbind sets all three fields back to null.
 */
package com.torretro.dangjian.ui.user.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;

public class GroupMembersFromChatActivity$$ViewBinder<T extends GroupMembersFromChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.groupmemberfromchat_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.groupmemberfromchat_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.groupmemberfromchat_swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.groupmemberfromchat_swiperefreshlayout, "field 'swiperefreshlayout'");
    // The send-chat view is looked up once and used twice: it is cast into the field and it also
    // gets the click listener.
    view = finder.findRequiredView(source, R.id.groupmemberfromchat_sendchat, "field 'Sendchat' and method 'onClick'");
    target.Sendchat = finder.castView(view, R.id.groupmemberfromchat_sendchat, "field 'Sendchat'");
    // The debouncing listener drops repeated clicks that arrive before the first click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.swiperefreshlayout = null;
    target.Sendchat = null;
  }
}
