/*
 * Looks up ServiceListActivity's four bound views by layout id, casts them into its fields, and
 * routes clicks on the send view to onViewClicked; unbind clears the same fields. The string
 * arguments only name the field in the exception ButterKnife throws when a required view is absent
 * or of the wrong type.
 */
package com.torretro.dangjian.ui.bask_service;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;

public class ServiceListActivity$$ViewBinder<T extends ServiceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.asl_recylerView, "field 'aslRecylerView'");
    target.aslRecylerView = finder.castView(view, R.id.asl_recylerView, "field 'aslRecylerView'");
    view = finder.findRequiredView(source, R.id.asl_swipeRefreshLayout, "field 'aslSwipeRefreshLayout'");
    target.aslSwipeRefreshLayout = finder.castView(view, R.id.asl_swipeRefreshLayout, "field 'aslSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.asl_editText, "field 'aslEditText'");
    target.aslEditText = finder.castView(view, R.id.asl_editText, "field 'aslEditText'");
    view = finder.findRequiredView(source, R.id.asl_send, "field 'aslSend' and method 'onViewClicked'");
    target.aslSend = finder.castView(view, R.id.asl_send, "field 'aslSend'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    // After unbind the fields are null, so callbacks arriving later must check them, as queryData
    // does for the refresh layout.
    target.aslRecylerView = null;
    target.aslSwipeRefreshLayout = null;
    target.aslEditText = null;
    target.aslSend = null;
  }
}
