/*
 * Connects the fields of ChatRoomActivity to views in its inflated layout, as a ButterKnife
 * binder. bind looks up each view by id and assigns it to the matching field, and unbind clears
 * those fields again.
 */
package com.torretro.dangjian.ui.user.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.chat.SimpleUserdefEmoticonsKeyBoard;

public class ChatRoomActivity$$ViewBinder<T extends ChatRoomActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the layout lacks the id, and the quoted field name appears in
   * that error. castView then casts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cahtroom_ek_bar, "field 'mEkbar'");
    target.mEkbar = finder.castView(view, R.id.cahtroom_ek_bar, "field 'mEkbar'");
    view = finder.findRequiredView(source, R.id.cahtroom_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.cahtroom_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.chatroom_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.chatroom_swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  /**
   * Nulls every bound field so the activity no longer holds on to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mEkbar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
