/*
 * ButterKnife binder for CreateGroupActivity. bind finds each required view by id in the source
 * and casts it into the matching activity field; for the type label and the logo image it also
 * installs a click listener that forwards to target.onClick. unbind nulls the nine view fields,
 * while the click listeners stay attached to the views.
 */
package com.torretro.dangjian.ui.user.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;

public class CreateGroupActivity$$ViewBinder<T extends com.torretro.dangjian.ui.user.group.CreateGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.creategroup_username, "field 'Username'");
    target.Username = finder.castView(view, R.id.creategroup_username, "field 'Username'");
    view = finder.findRequiredView(source, R.id.creategroup_phone, "field 'Phone'");
    target.Phone = finder.castView(view, R.id.creategroup_phone, "field 'Phone'");
    view = finder.findRequiredView(source, R.id.creategroup_groupname, "field 'Groupname'");
    target.Groupname = finder.castView(view, R.id.creategroup_groupname, "field 'Groupname'");
    view = finder.findRequiredView(source, R.id.creategroup_addres, "field 'Addres'");
    target.Addres = finder.castView(view, R.id.creategroup_addres, "field 'Addres'");
    // The description names both the field and the method, so a missing view reports both of its
    // uses.
    view = finder.findRequiredView(source, R.id.creategroup_type, "field 'Type' and method 'onClick'");
    target.Type = finder.castView(view, R.id.creategroup_type, "field 'Type'");
    // DebouncingOnClickListener is ButterKnife's listener that filters rapid repeat taps before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.creategroup_logo, "field 'Logo'");
    target.Logo = finder.castView(view, R.id.creategroup_logo, "field 'Logo'");
    view = finder.findRequiredView(source, R.id.creategroup_radiogroup, "field 'Radiogroup'");
    target.Radiogroup = finder.castView(view, R.id.creategroup_radiogroup, "field 'Radiogroup'");
    view = finder.findRequiredView(source, R.id.creategroup_remark, "field 'Remark'");
    target.Remark = finder.castView(view, R.id.creategroup_remark, "field 'Remark'");
    // Same pattern as the type label: the logo image fills Logo_iv and sends taps to onClick,
    // where the view id selects the picker branch.
    view = finder.findRequiredView(source, R.id.creategroup_logo_iv, "field 'Logo_iv' and method 'onClick'");
    target.Logo_iv = finder.castView(view, R.id.creategroup_logo_iv, "field 'Logo_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.Username = null;
    target.Phone = null;
    target.Groupname = null;
    target.Addres = null;
    target.Type = null;
    target.Logo = null;
    target.Radiogroup = null;
    target.Remark = null;
    target.Logo_iv = null;
  }
}
