/*
 * Connects the profile-editing screen's layout to its activity. bind looks up seventeen views by
 * resource id, casts each one to the type of its target field, and attaches click handlers to four
 * of them. unbind clears the same seventeen fields again.
 */
package com.torretro.dangjian.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;

/**
 * The type parameter lets the same binder fill any subclass of the activity. Every field it
 * touches must be visible from this package.
 */
public class UpUserDataActivity$$ViewBinder<T extends UpUserDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each click listener is attached to the view
    // found just before it, so the order of steps within each block matters.
    View view;
    // findRequiredView fails with an exception when the id is missing from the inflated layout.
    // The description string names the field and method in that error message.
    view = finder.findRequiredView(source, R.id.upuserdata_userimage, "field 'Userimage'");
    target.Userimage = finder.castView(view, R.id.upuserdata_userimage, "field 'Userimage'");
    view = finder.findRequiredView(source, R.id.upuserdata_clickuserimage, "field 'Clickuserimage' and method 'onClick'");
    target.Clickuserimage = finder.castView(view, R.id.upuserdata_clickuserimage, "field 'Clickuserimage'");
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession. All four click
    // listeners forward to the single onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upuserdata_phone, "field 'Phone' and method 'onClick'");
    target.Phone = finder.castView(view, R.id.upuserdata_phone, "field 'Phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upuserdata_email, "field 'Email' and method 'onClick'");
    target.Email = finder.castView(view, R.id.upuserdata_email, "field 'Email'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are only stored in fields and get no listener, except the
    // apply-for-group view below.
    view = finder.findRequiredView(source, R.id.upuserdata_name, "field 'aName'");
    target.aName = finder.castView(view, R.id.upuserdata_name, "field 'aName'");
    view = finder.findRequiredView(source, R.id.upuserdata_title, "field 'Title'");
    target.Title = finder.castView(view, R.id.upuserdata_title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.upuserdata_addres, "field 'Addres'");
    target.Addres = finder.castView(view, R.id.upuserdata_addres, "field 'Addres'");
    view = finder.findRequiredView(source, R.id.upuserdata_team, "field 'Team'");
    target.Team = finder.castView(view, R.id.upuserdata_team, "field 'Team'");
    view = finder.findRequiredView(source, R.id.upuserdata_introduction, "field 'Introduction'");
    target.Introduction = finder.castView(view, R.id.upuserdata_introduction, "field 'Introduction'");
    view = finder.findRequiredView(source, R.id.upuserdata_rb_man, "field 'Man'");
    target.Man = finder.castView(view, R.id.upuserdata_rb_man, "field 'Man'");
    view = finder.findRequiredView(source, R.id.upuserdata_rb_woman, "field 'Woman'");
    target.Woman = finder.castView(view, R.id.upuserdata_rb_woman, "field 'Woman'");
    view = finder.findRequiredView(source, R.id.upuserdata_rg_sex, "field 'RgSex'");
    target.RgSex = finder.castView(view, R.id.upuserdata_rg_sex, "field 'RgSex'");
    view = finder.findRequiredView(source, R.id.auud_group, "field 'AuudGroup'");
    target.AuudGroup = finder.castView(view, R.id.auud_group, "field 'AuudGroup'");
    // This is the fourth and last view that also has a click listener.
    view = finder.findRequiredView(source, R.id.auud_applyFor_group, "field 'AuudApplyForGroup' and method 'onClick'");
    target.AuudApplyForGroup = finder.castView(view, R.id.auud_applyFor_group, "field 'AuudApplyForGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upuserdata_rb_Party, "field 'party'");
    target.party = finder.castView(view, R.id.upuserdata_rb_Party, "field 'party'");
    view = finder.findRequiredView(source, R.id.upuserdata_rb_masser, "field 'masser'");
    target.masser = finder.castView(view, R.id.upuserdata_rb_masser, "field 'masser'");
    view = finder.findRequiredView(source, R.id.upuserdata_rg_ispart, "field 'RgisParty'");
    target.RgisParty = finder.castView(view, R.id.upuserdata_rg_ispart, "field 'RgisParty'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here. The click listeners set in bind stay on the
    // views themselves.
    target.Userimage = null;
    target.Clickuserimage = null;
    target.Phone = null;
    target.Email = null;
    target.aName = null;
    target.Title = null;
    target.Addres = null;
    target.Team = null;
    target.Introduction = null;
    target.Man = null;
    target.Woman = null;
    target.RgSex = null;
    target.AuudGroup = null;
    target.AuudApplyForGroup = null;
    target.party = null;
    target.masser = null;
    target.RgisParty = null;
  }
}
