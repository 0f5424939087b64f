/*
 * Connects the feedback text field and image selector of a FeedbackActivity by layout id, failing
 * with the field description if either view is missing, and clears both fields in unbind. The
 * selector is cast explicitly to ImageSelectorView.
 */
package com.torretro.dangjian.ui.user.sys;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.tdroid.imageselector.library.imageselelctor.ImageSelectorView;
import com.torretro.dangjian.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_content, "field 'Content'");
    target.Content = finder.castView(view, R.id.feedback_content, "field 'Content'");
    view = finder.findRequiredView(source, R.id.feedback_imageselector, "field 'Imageselector'");
    target.Imageselector = (ImageSelectorView) finder.castView(view, R.id.feedback_imageselector, "field 'Imageselector'");
  }

  /**
   * Must null each field that bind set.
   */
  @Override public void unbind(T target) {
    target.Content = null;
    target.Imageselector = null;
  }
}
