/*
 * Binds each view of the QR sign-in layout to its field on an ActivityScanActivity, and wires the
 * sign-in button's click to the activity's onClick. bind finds every id with findRequiredView,
 * which fails with the given description if the view is missing. castView converts each view to
 * its field's type. unbind clears the same seven fields to null.
 */
package com.torretro.dangjian.ui.home.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;

public class ActivityScanActivity$$ViewBinder<T extends ActivityScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The sign-in button comes first because it gets both a field and a click listener, and its
    // description names both.
    view = finder.findRequiredView(source, R.id.aasi_signIn, "field 'aasiSignIn' and method 'onClick'");
    target.aasiSignIn = finder.castView(view, R.id.aasi_signIn, "field 'aasiSignIn'");
    // The debouncing listener drops a second click that arrives while the first is still pending,
    // so a double tap sends one sign-in request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.aasi_title, "field 'aasiTitle'");
    target.aasiTitle = finder.castView(view, R.id.aasi_title, "field 'aasiTitle'");
    view = finder.findRequiredView(source, R.id.aasi_activityTime, "field 'aasiActivityTime'");
    target.aasiActivityTime = finder.castView(view, R.id.aasi_activityTime, "field 'aasiActivityTime'");
    view = finder.findRequiredView(source, R.id.aasi_activityAddress, "field 'aasiActivityAddress'");
    target.aasiActivityAddress = finder.castView(view, R.id.aasi_activityAddress, "field 'aasiActivityAddress'");
    view = finder.findRequiredView(source, R.id.aasi_signUpInfo, "field 'aasiSignUpInfo'");
    target.aasiSignUpInfo = finder.castView(view, R.id.aasi_signUpInfo, "field 'aasiSignUpInfo'");
    view = finder.findRequiredView(source, R.id.aasi_trueName, "field 'aasiTrueName'");
    target.aasiTrueName = finder.castView(view, R.id.aasi_trueName, "field 'aasiTrueName'");
    view = finder.findRequiredView(source, R.id.aasi_contactNumber, "field 'aasiContactNumber'");
    target.aasiContactNumber = finder.castView(view, R.id.aasi_contactNumber, "field 'aasiContactNumber'");
  }

  /**
   * Each field set in bind is cleared here, and no listener is removed.
   */
  @Override public void unbind(T target) {
    target.aasiSignIn = null;
    target.aasiTitle = null;
    target.aasiActivityTime = null;
    target.aasiActivityAddress = null;
    target.aasiSignUpInfo = null;
    target.aasiTrueName = null;
    target.aasiContactNumber = null;
  }
}
