/*
 * Connects the five input fields and the submit button of the party-application layout to
 * JoinPartyActivity. bind looks up, casts and assigns each view. The submit button also gets a
 * click listener that calls target.onClick(). unbind nulls all six fields.
 */
package com.torretro.dangjian.ui.publicui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;

public class JoinPartyActivity$$ViewBinder<T extends JoinPartyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.joinparty_username, "field 'username'");
    target.username = finder.castView(view, R.id.joinparty_username, "field 'username'");
    view = finder.findRequiredView(source, R.id.joinparty_company, "field 'company'");
    target.company = finder.castView(view, R.id.joinparty_company, "field 'company'");
    view = finder.findRequiredView(source, R.id.joinparty_branch, "field 'branch'");
    target.branch = finder.castView(view, R.id.joinparty_branch, "field 'branch'");
    view = finder.findRequiredView(source, R.id.joinparty_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.joinparty_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.joinparty_reason, "field 'reason'");
    target.reason = finder.castView(view, R.id.joinparty_reason, "field 'reason'");
    // The description mentions both the field and the method because this one view serves both
    // purposes.
    view = finder.findRequiredView(source, R.id.joinparty_subimt, "field 'subimt' and method 'onClick'");
    target.subimt = finder.castView(view, R.id.joinparty_subimt, "field 'subimt'");
    // DebouncingOnClickListener lets only one click through until the main thread posts again, so
    // rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.username = null;
    target.company = null;
    target.branch = null;
    target.phone = null;
    target.reason = null;
    target.subimt = null;
  }
}
