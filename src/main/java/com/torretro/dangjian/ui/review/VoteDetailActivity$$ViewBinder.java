/*
 * Connects VoteDetailActivity's view fields to its layout. bind looks up each view id in source
 * through the finder, casts it to the field's type and stores it on target. unbind sets the same
 * eleven fields back to null so the activity no longer holds the views. Only the push-vote button
 * gets a listener, which forwards its clicks to target.onClick().
 */
package com.torretro.dangjian.ui.review;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.MultiImageView;
import com.torretro.zlibrary.views.customview.CircleImageView;
import com.torretro.zlibrary.views.customview.NestListView;

public class VoteDetailActivity$$ViewBinder<T extends com.torretro.dangjian.ui.review.VoteDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every one of these views must exist in the layout; castView reports a type mismatch with the
    // same text.
    view = finder.findRequiredView(source, R.id.voteType, "field 'voteType'");
    target.voteType = finder.castView(view, R.id.voteType, "field 'voteType'");
    view = finder.findRequiredView(source, R.id.avd_userIcon, "field 'avdUserIcon'");
    target.avdUserIcon = finder.castView(view, R.id.avd_userIcon, "field 'avdUserIcon'");
    view = finder.findRequiredView(source, R.id.avd_createUserName, "field 'avdCreateUserName'");
    target.avdCreateUserName = finder.castView(view, R.id.avd_createUserName, "field 'avdCreateUserName'");
    view = finder.findRequiredView(source, R.id.avd_createTime, "field 'avdCreateTime'");
    target.avdCreateTime = finder.castView(view, R.id.avd_createTime, "field 'avdCreateTime'");
    view = finder.findRequiredView(source, R.id.avd_title, "field 'avdTitle'");
    target.avdTitle = finder.castView(view, R.id.avd_title, "field 'avdTitle'");
    view = finder.findRequiredView(source, R.id.avd_content, "field 'avdContent'");
    target.avdContent = finder.castView(view, R.id.avd_content, "field 'avdContent'");
    view = finder.findRequiredView(source, R.id.avd_voteSum, "field 'avdVoteSum'");
    target.avdVoteSum = finder.castView(view, R.id.avd_voteSum, "field 'avdVoteSum'");
    view = finder.findRequiredView(source, R.id.avd_multiimageview, "field 'avdMultiimageview'");
    target.avdMultiimageview = finder.castView(view, R.id.avd_multiimageview, "field 'avdMultiimageview'");
    view = finder.findRequiredView(source, R.id.avd_nestListVIew, "field 'avdNestListVIew'");
    target.avdNestListVIew = finder.castView(view, R.id.avd_nestListVIew, "field 'avdNestListVIew'");
    // The description also names the onClick method, so a missing button is reported as breaking
    // both the field and the click binding.
    view = finder.findRequiredView(source, R.id.avd_pushVote, "field 'avdPushVote' and method 'onClick'");
    target.avdPushVote = finder.castView(view, R.id.avd_pushVote, "field 'avdPushVote'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // debounced, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.avd_voteRule, "field 'avdVoteRule'");
    target.avdVoteRule = finder.castView(view, R.id.avd_voteRule, "field 'avdVoteRule'");
  }

  /**
   * Only the fields are cleared here; the click listener set in bind stays attached to the button
   * view itself.
   */
  @Override
  public void unbind(T target) {
    target.voteType = null;
    target.avdUserIcon = null;
    target.avdCreateUserName = null;
    target.avdCreateTime = null;
    target.avdTitle = null;
    target.avdContent = null;
    target.avdVoteSum = null;
    target.avdMultiimageview = null;
    target.avdNestListVIew = null;
    target.avdPushVote = null;
    target.avdVoteRule = null;
  }
}
