/*
 * Wires the views of one item_vote_voted row into a VotedAdapter.ViewHolder. bind looks up each id
 * in the source view, fails if the view is absent, casts it to the field's type and stores it.
 * unbind clears all six fields so the holder stops referring to the row.
 */
package com.torretro.dangjian.adapter.user;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;
import com.torretro.zlibrary.views.customview.ConnerImageView;

public class VotedAdapter$ViewHolder$$ViewBinder<T extends VotedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the target field and only appears in the error raised when the view
    // is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.ivv_logo, "field 'ivvLogo'");
    target.ivvLogo = finder.castView(view, R.id.ivv_logo, "field 'ivvLogo'");
    view = finder.findRequiredView(source, R.id.ivv_content, "field 'ivvContent'");
    target.ivvContent = finder.castView(view, R.id.ivv_content, "field 'ivvContent'");
    view = finder.findRequiredView(source, R.id.ivv_progress, "field 'ivvProgress'");
    target.ivvProgress = finder.castView(view, R.id.ivv_progress, "field 'ivvProgress'");
    view = finder.findRequiredView(source, R.id.ivv_voteSum, "field 'ivvVoteSum'");
    target.ivvVoteSum = finder.castView(view, R.id.ivv_voteSum, "field 'ivvVoteSum'");
    view = finder.findRequiredView(source, R.id.ivv_votePercentage, "field 'ivvVotePercentage'");
    target.ivvVotePercentage = finder.castView(view, R.id.ivv_votePercentage, "field 'ivvVotePercentage'");
    view = finder.findRequiredView(source, R.id.ivv_menu, "field 'ivvMenu'");
    // ivvMenu is declared as a plain View, so it needs no cast.
    target.ivvMenu = view;
  }

  @Override public void unbind(T target) {
    target.ivvLogo = null;
    target.ivvContent = null;
    target.ivvProgress = null;
    target.ivvVoteSum = null;
    target.ivvVotePercentage = null;
    target.ivvMenu = null;
  }
}
