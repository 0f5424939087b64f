/*
 * Binds the activity's nine view fields to views in its layout and later releases them. bind looks
 * each id up in source through the finder and casts the view to the type of its field. unbind sets
 * the same fields back to null, so the activity holds no view references afterwards. Any field
 * added to the activity with @Bind needs a matching pair of lines in bind and a matching null
 * assignment in unbind.
 */
package com.torretro.dangjian.ui.review;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scrollablelayout.ScrollableLayout;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.Progress.CircleProgressView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class InitiateReviewByMeActivity$$ViewBinder<T extends InitiateReviewByMeActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source instead of leaving the field null,
    // and the quoted string names the field in that error. castView then casts to the declared
    // field type, so a layout view of another class fails here too.
    view = finder.findRequiredView(source, R.id.irt_finishedCount, "field 'irtFinishedCount'");
    target.irtFinishedCount = finder.castView(view, R.id.irt_finishedCount, "field 'irtFinishedCount'");
    view = finder.findRequiredView(source, R.id.irt_progress, "field 'irtProgress'");
    target.irtProgress = finder.castView(view, R.id.irt_progress, "field 'irtProgress'");
    view = finder.findRequiredView(source, R.id.irt_initateNum, "field 'irtInitateNum'");
    target.irtInitateNum = finder.castView(view, R.id.irt_initateNum, "field 'irtInitateNum'");
    view = finder.findRequiredView(source, R.id.ti_radioBtn_unfinished, "field 'tiRadioBtnUnfinished'");
    target.tiRadioBtnUnfinished = finder.castView(view, R.id.ti_radioBtn_unfinished, "field 'tiRadioBtnUnfinished'");
    view = finder.findRequiredView(source, R.id.ti_radioBtn_finished, "field 'tiRadioBtnFinished'");
    target.tiRadioBtnFinished = finder.castView(view, R.id.ti_radioBtn_finished, "field 'tiRadioBtnFinished'");
    view = finder.findRequiredView(source, R.id.ti_radioGroup, "field 'tiRadioGroup'");
    target.tiRadioGroup = finder.castView(view, R.id.ti_radioGroup, "field 'tiRadioGroup'");
    view = finder.findRequiredView(source, R.id.airbm_container_frameLayout, "field 'airbmContainerFrameLayout'");
    target.airbmContainerFrameLayout = finder.castView(view, R.id.airbm_container_frameLayout, "field 'airbmContainerFrameLayout'");
    view = finder.findRequiredView(source, R.id.airbm_scrollableLayout, "field 'airbmScrollableLayout'");
    target.airbmScrollableLayout = finder.castView(view, R.id.airbm_scrollableLayout, "field 'airbmScrollableLayout'");
    view = finder.findRequiredView(source, R.id.airbm_root_ptrClassicFrameLayout, "field 'airbmRootPtrClassicFrameLayout'");
    target.airbmRootPtrClassicFrameLayout = finder.castView(view, R.id.airbm_root_ptrClassicFrameLayout, "field 'airbmRootPtrClassicFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind assigns them, and they stay null until bind runs
    // again.
    target.irtFinishedCount = null;
    target.irtProgress = null;
    target.irtInitateNum = null;
    target.tiRadioBtnUnfinished = null;
    target.tiRadioBtnFinished = null;
    target.tiRadioGroup = null;
    target.airbmContainerFrameLayout = null;
    target.airbmScrollableLayout = null;
    target.airbmRootPtrClassicFrameLayout = null;
  }
}
