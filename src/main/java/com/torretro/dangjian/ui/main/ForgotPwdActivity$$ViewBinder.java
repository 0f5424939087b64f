/*
 * ButterKnife binding for ForgotPwdActivity: bind finds the account field, the code field, both
 * password fields and the two buttons by id, stores each in the matching activity field, and gives
 * the send-code and submit views click listeners; unbind sets all six fields to null.
 */
package com.torretro.dangjian.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;

public class ForgotPwdActivity$$ViewBinder<T extends ForgotPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forgotpwd_emailorphone, "field 'emailOrPhone'");
    target.emailOrPhone = finder.castView(view, R.id.forgotpwd_emailorphone, "field 'emailOrPhone'");
    view = finder.findRequiredView(source, R.id.forgotpwd_code, "field 'code'");
    target.code = finder.castView(view, R.id.forgotpwd_code, "field 'code'");
    // The description names both the field and the method, so a missing view's error mentions both
    // bindings.
    view = finder.findRequiredView(source, R.id.forgotpwd_sendcode, "field 'sendcode' and method 'onClick'");
    target.sendcode = finder.castView(view, R.id.forgotpwd_sendcode, "field 'sendcode'");
    // Both listeners are debouncing and forward to the same target.onClick, which tells the views
    // apart by id; view still holds the send-code view here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.forgotpwd_password, "field 'password'");
    target.password = finder.castView(view, R.id.forgotpwd_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.forgotpwd_password2, "field 'cPssword'");
    target.cPssword = finder.castView(view, R.id.forgotpwd_password2, "field 'cPssword'");
    view = finder.findRequiredView(source, R.id.forgotpwd_submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.forgotpwd_submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.emailOrPhone = null;
    target.code = null;
    target.sendcode = null;
    target.password = null;
    target.cPssword = null;
    target.submit = null;
  }
}
