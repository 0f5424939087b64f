/*
 * Connects HomeVCPointFragment's six annotated fields to its layout. bind finds each id in source,
 * casts the view to the field's type and assigns it on target, and unbind sets every field back to
 * null. findRequiredView fails during bind if an id is missing, so each id here must exist in the
 * fragment's layout. The field fdRadioBtnUnVisitPoint is bound to the fd_radioBtn_visitpoint
 * button.
 */
package com.torretro.dangjian.ui.home.vcpoint;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.scrollablelayout.ScrollableLayout;
import com.torretro.dangjian.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeVCPointFragment$$ViewBinder<T extends HomeVCPointFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fd_radioBtn_visitpoint, "field 'fdRadioBtnUnVisitPoint'");
    target.fdRadioBtnUnVisitPoint = finder.castView(view, R.id.fd_radioBtn_visitpoint, "field 'fdRadioBtnUnVisitPoint'");
    view = finder.findRequiredView(source, R.id.fd_radioBtn_rankinglist, "field 'fdRadioBtnRankingList'");
    target.fdRadioBtnRankingList = finder.castView(view, R.id.fd_radioBtn_rankinglist, "field 'fdRadioBtnRankingList'");
    view = finder.findRequiredView(source, R.id.fd_radioGroup, "field 'fdRadioGroup'");
    target.fdRadioGroup = finder.castView(view, R.id.fd_radioGroup, "field 'fdRadioGroup'");
    view = finder.findRequiredView(source, R.id.fd_container_frameLayout, "field 'fdContainerFrameLayout'");
    target.fdContainerFrameLayout = finder.castView(view, R.id.fd_container_frameLayout, "field 'fdContainerFrameLayout'");
    view = finder.findRequiredView(source, R.id.fd_scrollableLayout, "field 'fdScrollableLayout'");
    target.fdScrollableLayout = finder.castView(view, R.id.fd_scrollableLayout, "field 'fdScrollableLayout'");
    view = finder.findRequiredView(source, R.id.fd_root_ptrClassicFrameLayout, "field 'fdRootPtrClassicFrameLayout'");
    target.fdRootPtrClassicFrameLayout = finder.castView(view, R.id.fd_root_ptrClassicFrameLayout, "field 'fdRootPtrClassicFrameLayout'");
  }

  /**
   * After unbind the view fields are null, which is why the fragment's refreshComplete checks its
   * pull-to-refresh layout for null before using it.
   */
  @Override
  public void unbind(T target) {
    target.fdRadioBtnUnVisitPoint = null;
    target.fdRadioBtnRankingList = null;
    target.fdRadioGroup = null;
    target.fdContainerFrameLayout = null;
    target.fdScrollableLayout = null;
    target.fdRootPtrClassicFrameLayout = null;
  }
}
