/*
 * Binds WebViewActivity's views from its inflated layout by id, and releases them again. bind
 * looks up five required views and stores each in the matching package-visible field. unbind sets
 * the same fields back to null.
 */
package com.torretro.dangjian.ui.publicui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout missing any of these ids fails here
   * with the quoted field name in the error. The lookups run before the activity can touch the
   * fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_webview, "field 'Webview'");
    target.Webview = finder.castView(view, R.id.web_webview, "field 'Webview'");
    view = finder.findRequiredView(source, R.id.webview_scrollToView, "field 'scrollToView'");
    // No cast is needed because scrollToView is declared as a plain View.
    target.scrollToView = view;
    view = finder.findRequiredView(source, R.id.webview_rootview, "field 'rootview'");
    target.rootview = finder.castView(view, R.id.webview_rootview, "field 'rootview'");
    view = finder.findRequiredView(source, R.id.webview_radiogroup, "field 'radiogroup'");
    target.radiogroup = finder.castView(view, R.id.webview_radiogroup, "field 'radiogroup'");
    view = finder.findRequiredView(source, R.id.web_webview_share, "field 'shareTextView'");
    target.shareTextView = finder.castView(view, R.id.web_webview_share, "field 'shareTextView'");
  }

  /**
   * Clears exactly the fields bind filled, so the activity holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.Webview = null;
    target.scrollToView = null;
    target.rootview = null;
    target.radiogroup = null;
    target.shareTextView = null;
  }
}
