/*
 * Connects the about screen's six views to an AboutUsActivity and releases them again. bind finds
 * each view by its layout id through the finder, which fails with the quoted field description if
 * the view is absent, then casts it to the field's type. unbind sets the same six fields back to
 * null.
 */
package com.torretro.dangjian.ui.user.sys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.about_app, "field 'aboutApp'");
    // castView infers the cast type from the field being assigned.
    target.aboutApp = finder.castView(view, R.id.about_app, "field 'aboutApp'");
    view = finder.findRequiredView(source, R.id.about_shangqi, "field 'aboutShangqi'");
    target.aboutShangqi = finder.castView(view, R.id.about_shangqi, "field 'aboutShangqi'");
    view = finder.findRequiredView(source, R.id.about_phone, "field 'aboutPhone'");
    target.aboutPhone = finder.castView(view, R.id.about_phone, "field 'aboutPhone'");
    view = finder.findRequiredView(source, R.id.about_addres, "field 'aboutAddres'");
    target.aboutAddres = finder.castView(view, R.id.about_addres, "field 'aboutAddres'");
    view = finder.findRequiredView(source, R.id.about_version, "field 'aboutVersion'");
    target.aboutVersion = finder.castView(view, R.id.about_version, "field 'aboutVersion'");
    view = finder.findRequiredView(source, R.id.ssa_qcode, "field 'ssaQcode'");
    target.ssaQcode = finder.castView(view, R.id.ssa_qcode, "field 'ssaQcode'");
  }

  /**
   * Must clear exactly the fields bind assigned, so the activity stops holding these views.
   */
  @Override public void unbind(T target) {
    target.aboutApp = null;
    target.aboutShangqi = null;
    target.aboutPhone = null;
    target.aboutAddres = null;
    target.aboutVersion = null;
    target.ssaQcode = null;
  }
}
