/*
 * Connects ReviewWallFragment to its layout: bind looks up the WebView and RadioGroup by id in
 * source and assigns them to the target's fields, and unbind clears both.
 */
package com.torretro.dangjian.ui.user.card;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.ProgressWebView;

public class ReviewWallFragment$$ViewBinder<T extends ReviewWallFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reviewwall_webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.reviewwall_webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.reviewwall_radiogroup, "field 'radiogroup'");
    target.radiogroup = finder.castView(view, R.id.reviewwall_radiogroup, "field 'radiogroup'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields drops the fragment's references to views of a layout it no longer shows.
    target.webview = null;
    target.radiogroup = null;
  }
}
