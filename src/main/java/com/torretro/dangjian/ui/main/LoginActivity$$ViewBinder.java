/*
 * Connects LoginActivity's fields to the views of its layout. bind looks up each required view by
 * its id in source, casts it to the field's type and stores it on the target. For the login,
 * forgot-password and sign-up views it also installs a click listener that forwards to
 * target.onClick. unbind clears the same seven fields, so bind must run after the layout exists
 * and before any field is read.
 */
package com.torretro.dangjian.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.SmoothCheckBox;

public class LoginActivity$$ViewBinder<T extends com.torretro.dangjian.ui.main.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description instead of returning null when the id is
    // absent from source, so a missing layout entry shows up here rather than as a null field
    // later.
    view = finder.findRequiredView(source, R.id.login_username, "field 'mName'");
    target.mName = finder.castView(view, R.id.login_username, "field 'mName'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.login_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.login_loginbtn, "field 'mLoginbtn' and method 'onClick'");
    target.mLoginbtn = finder.castView(view, R.id.login_loginbtn, "field 'mLoginbtn'");
    // All three click listeners forward to the single onClick, which tells the views apart by
    // their id. The debouncing wrapper drops rapid repeat taps, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_forget_password, "field 'mForgetPassword' and method 'onClick'");
    target.mForgetPassword = finder.castView(view, R.id.login_forget_password, "field 'mForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_singup, "field 'mSingup' and method 'onClick'");
    target.mSingup = finder.castView(view, R.id.login_singup, "field 'mSingup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.login_progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.login_checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.login_checkbox, "field 'checkBox'");
  }

  @Override
  public void unbind(T target) {
    target.mName = null;
    target.mPassword = null;
    target.mLoginbtn = null;
    target.mForgetPassword = null;
    target.mSingup = null;
    target.mProgressBar = null;
    target.checkBox = null;
  }
}
