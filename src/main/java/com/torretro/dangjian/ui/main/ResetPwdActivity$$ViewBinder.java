/*
 * Connects ResetPwdActivity's fields to its layout. bind looks up the three password inputs, the
 * submit button and the progress bar by id in source, casts each one and stores it on the target.
 * It wires the submit button through a debouncing listener to target.submit. unbind nulls the same
 * five fields.
 */
package com.torretro.dangjian.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;

public class ResetPwdActivity$$ViewBinder<T extends com.torretro.dangjian.ui.main.ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reset_pwd_old_password, "field 'oldPwd'");
    target.oldPwd = finder.castView(view, R.id.reset_pwd_old_password, "field 'oldPwd'");
    view = finder.findRequiredView(source, R.id.reset_pwd_new_password, "field 'newPwd'");
    target.newPwd = finder.castView(view, R.id.reset_pwd_new_password, "field 'newPwd'");
    view = finder.findRequiredView(source, R.id.reset_pwd_new_password_repeat, "field 'repeat'");
    target.repeat = finder.castView(view, R.id.reset_pwd_new_password_repeat, "field 'repeat'");
    view = finder.findRequiredView(source, R.id.reset_pwd_submit, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view, R.id.reset_pwd_submit, "field 'submit'");
    // The debouncing wrapper drops rapid repeat taps, so one quick double tap reaches submit only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pwd_progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.pwd_progressBar, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    target.oldPwd = null;
    target.newPwd = null;
    target.repeat = null;
    target.submit = null;
    target.mProgressBar = null;
  }
}
