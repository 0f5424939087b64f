/*
 * Connects UserDetailFragment to its layout: bind looks up seven views by id in source and casts
 * each to its field's type, two TextViews and five EditTexts, and unbind clears all seven.
 */
package com.torretro.dangjian.ui.user.card;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class UserDetailFragment$$ViewBinder<T extends UserDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if an id is not in the layout, and the quoted field name appears in
    // that error message.
    View view;
    view = finder.findRequiredView(source, R.id.view_userdata_linkphone, "field 'Linkphone'");
    // castView casts the found view to the field's declared type; a view of another class fails
    // with a message naming the field.
    target.Linkphone = finder.castView(view, R.id.view_userdata_linkphone, "field 'Linkphone'");
    view = finder.findRequiredView(source, R.id.view_userdata_address, "field 'Address'");
    target.Address = finder.castView(view, R.id.view_userdata_address, "field 'Address'");
    view = finder.findRequiredView(source, R.id.view_userdata_company, "field 'Company'");
    target.Company = finder.castView(view, R.id.view_userdata_company, "field 'Company'");
    view = finder.findRequiredView(source, R.id.view_userdata_team, "field 'Team'");
    target.Team = finder.castView(view, R.id.view_userdata_team, "field 'Team'");
    view = finder.findRequiredView(source, R.id.view_userdata_group, "field 'Group'");
    target.Group = finder.castView(view, R.id.view_userdata_group, "field 'Group'");
    view = finder.findRequiredView(source, R.id.view_userdata_summary, "field 'Summary'");
    target.Summary = finder.castView(view, R.id.view_userdata_summary, "field 'Summary'");
    view = finder.findRequiredView(source, R.id.view_userdata_sex, "field 'Sex'");
    target.Sex = finder.castView(view, R.id.view_userdata_sex, "field 'Sex'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the old view tree after unbinding.
    target.Linkphone = null;
    target.Address = null;
    target.Company = null;
    target.Team = null;
    target.Group = null;
    target.Summary = null;
    target.Sex = null;
  }
}
