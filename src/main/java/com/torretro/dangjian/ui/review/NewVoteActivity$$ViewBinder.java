/*
 * Connects the NewVoteActivity layout to that activity's fields. bind looks up each required view
 * by id in source and casts it into the matching field of target. It also attaches debounced click
 * listeners so the add-candidate and submit buttons call onAdd and onClick. unbind clears the same
 * seven fields.
 */
package com.torretro.dangjian.ui.review;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;

public class NewVoteActivity$$ViewBinder<T extends com.torretro.dangjian.ui.review.NewVoteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_vote_content, "field 'content'");
    target.content = finder.castView(view, R.id.new_vote_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.new_vote_team_name, "field 'teamName'");
    target.teamName = finder.castView(view, R.id.new_vote_team_name, "field 'teamName'");
    view = finder.findRequiredView(source, R.id.new_vote_date, "field 'voteDate'");
    target.voteDate = finder.castView(view, R.id.new_vote_date, "field 'voteDate'");
    view = finder.findRequiredView(source, R.id.new_vote_candidate, "field 'candidate'");
    target.candidate = finder.castView(view, R.id.new_vote_candidate, "field 'candidate'");
    // The add button is stored in addBtn and also given the listener, so the failure description
    // names the field and the method together.
    view = finder.findRequiredView(source, R.id.new_vote_add_candidate, "field 'addBtn' and method 'onAdd'");
    target.addBtn = finder.castView(view, R.id.new_vote_add_candidate, "field 'addBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.new_vote_submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.new_vote_submit, "field 'submit'");
    // Like the add button, submit gets a DebouncingOnClickListener rather than a plain listener,
    // so taps that arrive close together do not all reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.new_vote_other_candidate, "field 'otherCandidate'");
    target.otherCandidate = finder.castView(view, R.id.new_vote_other_candidate, "field 'otherCandidate'");
  }

  @Override
  public void unbind(T target) {
    // After this call every bound field is null until bind runs again.
    target.content = null;
    target.teamName = null;
    target.voteDate = null;
    target.candidate = null;
    target.addBtn = null;
    target.submit = null;
    target.otherCandidate = null;
  }
}
