/*
 * Binds ReceiveRewardsActivity's list, receive button and step-one scroll view by resource id onto
 * the target's fields. It routes taps on the receive button to onViewClicked, and unbind clears
 * the three fields again.
 */
package com.torretro.dangjian.ui.user.rewards;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;

public class ReceiveRewardsActivity$$ViewBinder<T extends ReceiveRewardsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when a layout lacks the id, so every view here must exist in the
   * inflated content. The description strings only name the field in that error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.arr_RecyclerView, "field 'arrRecyclerView'");
    target.arrRecyclerView = finder.castView(view, R.id.arr_RecyclerView, "field 'arrRecyclerView'");
    view = finder.findRequiredView(source, R.id.arr_receive, "field 'arrReceive' and method 'onViewClicked'");
    target.arrReceive = finder.castView(view, R.id.arr_receive, "field 'arrReceive'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not start two claim
    // requests through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.arr_step1, "field 'arrStep1'");
    target.arrStep1 = finder.castView(view, R.id.arr_step1, "field 'arrStep1'");
  }

  /**
   * Only the field references are dropped; the click listener set in bind stays on the button
   * view.
   */
  @Override public void unbind(T target) {
    target.arrRecyclerView = null;
    target.arrReceive = null;
    target.arrStep1 = null;
  }
}
