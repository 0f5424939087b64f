/*
 * Connects the twelve view fields of DRExecutionFragment to views in its layout, and releases them
 * again. The fields run from the notice text views to the radio group, child container, scrollable
 * layout and pull-to-refresh frame. bind finds each id in source, casts it to the field's declared
 * type and assigns it; unbind nulls the same twelve fields. After unbind, the fragment's null
 * checks on dtTitle and fdRootPtrClassicFrameLayout stop late callbacks from touching released
 * views.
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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DRExecutionFragment$$ViewBinder<T extends com.torretro.dangjian.ui.review.DRExecutionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dt_startTime_data, "field 'dtStartTimeData'");
    target.dtStartTimeData = finder.castView(view, R.id.dt_startTime_data, "field 'dtStartTimeData'");
    // The dt_startTime view goes into dtStartTimea, the label that setDatas clears when there is
    // no notice. The dt_startTime_data view above receives the formatted start date instead.
    view = finder.findRequiredView(source, R.id.dt_startTime, "field 'dtStartTimea'");
    target.dtStartTimea = finder.castView(view, R.id.dt_startTime, "field 'dtStartTimea'");
    view = finder.findRequiredView(source, R.id.dt_overTime, "field 'dtOverTime'");
    target.dtOverTime = finder.castView(view, R.id.dt_overTime, "field 'dtOverTime'");
    view = finder.findRequiredView(source, R.id.dt_title, "field 'dtTitle'");
    target.dtTitle = finder.castView(view, R.id.dt_title, "field 'dtTitle'");
    view = finder.findRequiredView(source, R.id.dt_overTime_data, "field 'dtOverTimeData'");
    target.dtOverTimeData = finder.castView(view, R.id.dt_overTime_data, "field 'dtOverTimeData'");
    view = finder.findRequiredView(source, R.id.dt_organization, "field 'dtOrganization'");
    target.dtOrganization = finder.castView(view, R.id.dt_organization, "field 'dtOrganization'");
    view = finder.findRequiredView(source, R.id.fd_radioBtn_unfinished, "field 'fdRadioBtnUnfinished'");
    target.fdRadioBtnUnfinished = finder.castView(view, R.id.fd_radioBtn_unfinished, "field 'fdRadioBtnUnfinished'");
    view = finder.findRequiredView(source, R.id.fd_radioBtn_finished, "field 'fdRadioBtnFinished'");
    target.fdRadioBtnFinished = finder.castView(view, R.id.fd_radioBtn_finished, "field 'fdRadioBtnFinished'");
    view = finder.findRequiredView(source, R.id.fd_radioGroup, "field 'fdRadioGroup'");
    target.fdRadioGroup = finder.castView(view, R.id.fd_radioGroup, "field 'fdRadioGroup'");
    // This id is also the container into which switchFragment adds the child list fragments.
    view = finder.findRequiredView(source, R.id.fd_container_frameLayout, "field 'fdContainerFrameLayout'");
    target.fdContainerFrameLayout = finder.castView(view, R.id.fd_container_frameLayout, "field 'fdContainerFrameLayout'");
    // castView fails when the view's class does not match the field, so the layout must declare
    // these views as ScrollableLayout and PtrClassicFrameLayout.
    view = finder.findRequiredView(source, R.id.fd_scrollableLayout, "field 'fdScrollableLayout'");
    target.fdScrollableLayout = finder.castView(view, R.id.fd_scrollableLayout, "field 'fdScrollableLayout'");
    view = finder.findRequiredView(source, R.id.fd_root_ptrClassicFrameLayout, "field 'fdRootPtrClassicFrameLayout'");
    target.fdRootPtrClassicFrameLayout = finder.castView(view, R.id.fd_root_ptrClassicFrameLayout, "field 'fdRootPtrClassicFrameLayout'");
  }

  @Override public void unbind(T target) {
    // Nulling these fields makes DRExecutionFragment.setDatas and refreshComplete return early
    // when a network reply or event arrives after the views are released.
    target.dtStartTimeData = null;
    target.dtStartTimea = null;
    target.dtOverTime = null;
    target.dtTitle = null;
    target.dtOverTimeData = null;
    target.dtOrganization = null;
    target.fdRadioBtnUnfinished = null;
    target.fdRadioBtnFinished = null;
    target.fdRadioGroup = null;
    target.fdContainerFrameLayout = null;
    target.fdScrollableLayout = null;
    target.fdRootPtrClassicFrameLayout = null;
  }
}
