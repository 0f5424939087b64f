/*
 * Looks up each annotated view of an ActDetailActivity in its layout and stores it into the
 * matching package-visible field of that activity, then clears those fields again on unbind. bind
 * runs one findRequiredView and castView pair per field, and unbind nulls the same seventeen
 * fields, so a field added to one method must also be added to the other. The quoted field names
 * only feed error messages.
 */
package com.torretro.dangjian.ui.home.act;

import android.view.View;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class ActDetailActivity$$ViewBinder<T extends com.torretro.dangjian.ui.home.act.ActDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids makes
   * binding fail at that line instead of leaving a null field. castView then converts the found
   * view to the field's declared type, naming the id and field if the cast does not fit.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actdetail_tablayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.actdetail_tablayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.sl_root, "field 'scrollableLayout'");
    target.scrollableLayout = finder.castView(view, R.id.sl_root, "field 'scrollableLayout'");
    view = finder.findRequiredView(source, R.id.pfl_root, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.pfl_root, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.activitydetails_bg, "field 'BgImage'");
    target.BgImage = finder.castView(view, R.id.activitydetails_bg, "field 'BgImage'");
    view = finder.findRequiredView(source, R.id.activitydetails_actname, "field 'name'");
    target.name = finder.castView(view, R.id.activitydetails_actname, "field 'name'");
    view = finder.findRequiredView(source, R.id.activitydetails_collectioncount, "field 'Collectioncount'");
    target.Collectioncount = finder.castView(view, R.id.activitydetails_collectioncount, "field 'Collectioncount'");
    view = finder.findRequiredView(source, R.id.activitydetails_readcount, "field 'Readcount'");
    target.Readcount = finder.castView(view, R.id.activitydetails_readcount, "field 'Readcount'");
    view = finder.findRequiredView(source, R.id.aad_score_desc, "field 'aadScoreDesc'");
    target.aadScoreDesc = finder.castView(view, R.id.aad_score_desc, "field 'aadScoreDesc'");
    view = finder.findRequiredView(source, R.id.aaa_score, "field 'aaa_score'");
    target.aaa_score = finder.castView(view, R.id.aaa_score, "field 'aaa_score'");
    view = finder.findRequiredView(source, R.id.aad_ratingBar, "field 'aad_ratingBar'");
    target.aad_ratingBar = finder.castView(view, R.id.aad_ratingBar, "field 'aad_ratingBar'");
    view = finder.findRequiredView(source, R.id.activitydetails_inact, "field 'InactBtn'");
    target.InactBtn = finder.castView(view, R.id.activitydetails_inact, "field 'InactBtn'");
    view = finder.findRequiredView(source, R.id.activitydetails_praise, "field 'PraiseBtn'");
    target.PraiseBtn = finder.castView(view, R.id.activitydetails_praise, "field 'PraiseBtn'");
    view = finder.findRequiredView(source, R.id.act_actBottomView, "field 'actBottomView'");
    // actBottomView is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    target.actBottomView = view;
    view = finder.findRequiredView(source, R.id.lr_radioBtn_in, "field 'livingInRadioBtn'");
    target.livingInRadioBtn = finder.castView(view, R.id.lr_radioBtn_in, "field 'livingInRadioBtn'");
    view = finder.findRequiredView(source, R.id.lr_radioBtn_out, "field 'livingOutRadioBtn'");
    target.livingOutRadioBtn = finder.castView(view, R.id.lr_radioBtn_out, "field 'livingOutRadioBtn'");
    view = finder.findRequiredView(source, R.id.lr_radioGroup, "field 'livingRadioGroup'");
    target.livingRadioGroup = finder.castView(view, R.id.lr_radioGroup, "field 'livingRadioGroup'");
  }

  /**
   * Nulls every field set in bind so the activity no longer holds its views once unbound; it does
   * not undo listeners the activity set on those views itself.
   */
  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.scrollableLayout = null;
    target.ptrClassicFrameLayout = null;
    target.BgImage = null;
    target.name = null;
    target.Collectioncount = null;
    target.Readcount = null;
    target.aadScoreDesc = null;
    target.aaa_score = null;
    target.aad_ratingBar = null;
    target.InactBtn = null;
    target.PraiseBtn = null;
    target.actBottomView = null;
    target.livingInRadioBtn = null;
    target.livingOutRadioBtn = null;
    target.livingRadioGroup = null;
  }
}
