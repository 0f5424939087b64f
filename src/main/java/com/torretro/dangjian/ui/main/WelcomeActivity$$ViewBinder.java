/*
 * Binds the TextView with id weclome_appcode to WelcomeActivity.appcode, and clears the field
 * again on unbind.
 */
package com.torretro.dangjian.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class WelcomeActivity$$ViewBinder<T extends com.torretro.dangjian.ui.main.WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the given field description, when the layout has no such view.
    view = finder.findRequiredView(source, R.id.weclome_appcode, "field 'appcode'");
    target.appcode = finder.castView(view, R.id.weclome_appcode, "field 'appcode'");
  }

  @Override public void unbind(T target) {
    target.appcode = null;
  }
}
