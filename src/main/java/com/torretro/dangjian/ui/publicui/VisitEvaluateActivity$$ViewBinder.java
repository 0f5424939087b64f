/*
 * Connects a VisitEvaluateActivity to its inflated layout. bind looks up each required view by
 * resource id, casts it to the field's declared type and stores it on the target. It then hooks
 * the submit button to the activity's onClick through a debouncing listener. unbind clears the
 * same eight fields, so bind must run before any field is read, and unbind undoes it.
 */
package com.torretro.dangjian.ui.publicui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tdroid.imageselector.library.imageselelctor.ImageSelectorView;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.SimpleRatingBar;

public class VisitEvaluateActivity$$ViewBinder<T extends VisitEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description that the finder puts in its error message, so a layout
    // missing this id fails during bind instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.top_visitevaluate_image, "field 'topImage'");
    target.topImage = finder.castView(view, R.id.top_visitevaluate_image, "field 'topImage'");
    view = finder.findRequiredView(source, R.id.rl_visitpointdetail_content, "field 'contentRlLayout'");
    target.contentRlLayout = finder.castView(view, R.id.rl_visitpointdetail_content, "field 'contentRlLayout'");
    view = finder.findRequiredView(source, R.id.aad_content_ratingBar, "field 'contentRatingBar'");
    target.contentRatingBar = finder.castView(view, R.id.aad_content_ratingBar, "field 'contentRatingBar'");
    view = finder.findRequiredView(source, R.id.rl_visitpointdetail_feel, "field 'feelRlLayout'");
    target.feelRlLayout = finder.castView(view, R.id.rl_visitpointdetail_feel, "field 'feelRlLayout'");
    view = finder.findRequiredView(source, R.id.aad_feel_ratingBar, "field 'feelRatingBar'");
    target.feelRatingBar = finder.castView(view, R.id.aad_feel_ratingBar, "field 'feelRatingBar'");
    view = finder.findRequiredView(source, R.id.vevluate_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.vevluate_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.vevluate_imageselector, "field 'mImageselector'");
    target.mImageselector = finder.castView(view, R.id.vevluate_imageselector, "field 'mImageselector'");
    // The submit button is both a field and the click source, so its description names both, and
    // the listener goes on the looked-up view itself.
    view = finder.findRequiredView(source, R.id.submit_vevaluate_btn, "field 'submintBtn' and method 'onClick'");
    target.submintBtn = finder.castView(view, R.id.submit_vevaluate_btn, "field 'submintBtn'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // finished dispatching, so a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listener set in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    target.topImage = null;
    target.contentRlLayout = null;
    target.contentRatingBar = null;
    target.feelRlLayout = null;
    target.feelRatingBar = null;
    target.mContent = null;
    target.mImageselector = null;
    target.submintBtn = null;
  }
}
