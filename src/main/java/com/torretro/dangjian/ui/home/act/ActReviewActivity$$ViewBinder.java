/*
 * Wires the review screen. bind looks up the rating bar, text input, image selector and send
 * button by id and casts each into the activity's field, and unbind sets all four fields back to
 * null.
 */
package com.torretro.dangjian.ui.home.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tdroid.imageselector.library.imageselelctor.ImageSelectorView;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.SimpleRatingBar;

public class ActReviewActivity$$ViewBinder<T extends ActReviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actreview_score, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.actreview_score, "field 'mScore'");
    view = finder.findRequiredView(source, R.id.actreview_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.actreview_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.actreview_imageselector, "field 'mImageselector'");
    target.mImageselector = finder.castView(view, R.id.actreview_imageselector, "field 'mImageselector'");
    // The send button also gets a DebouncingOnClickListener, which drops rapid repeated clicks and
    // forwards each accepted click to the activity's onClick with no arguments.
    view = finder.findRequiredView(source, R.id.actreview_sendreview, "field 'mSendreview' and method 'onClick'");
    target.mSendreview = finder.castView(view, R.id.actreview_sendreview, "field 'mSendreview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Clearing the fields drops the activity's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.mScore = null;
    target.mContent = null;
    target.mImageselector = null;
    target.mSendreview = null;
  }
}
