/*
 * Binds UserRewardsActivity's reward list and its swipe-refresh container by resource id onto the
 * target's fields. No click listeners are attached, and unbind nulls both fields.
 */
package com.torretro.dangjian.ui.user.rewards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class UserRewardsActivity$$ViewBinder<T extends UserRewardsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Either view missing from the layout makes findRequiredView fail during binding.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userRewards_RecyclerView, "field 'userRewardsRecyclerView'");
    target.userRewardsRecyclerView = finder.castView(view, R.id.userRewards_RecyclerView, "field 'userRewardsRecyclerView'");
    view = finder.findRequiredView(source, R.id.userRewards_swipeRefreshLayout, "field 'userRewardsSwipeRefreshLayout'");
    target.userRewardsSwipeRefreshLayout = finder.castView(view, R.id.userRewards_swipeRefreshLayout, "field 'userRewardsSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.userRewardsRecyclerView = null;
    target.userRewardsSwipeRefreshLayout = null;
  }
}
