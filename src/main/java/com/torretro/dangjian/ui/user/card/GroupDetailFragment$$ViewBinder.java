/*
 * Binds GroupDetailFragment's six @Bind fields to views in the given source and sends clicks on
 * the QR-code container to target.onClick. findRequiredView fails, quoting the field description,
 * when an id is absent, so every id here must exist in the fragment's layout. unbind clears the
 * six fields but leaves the click listener on the container view.
 */
package com.torretro.dangjian.ui.user.card;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;

public class GroupDetailFragment$$ViewBinder<T extends com.torretro.dangjian.ui.user.card.GroupDetailFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_groupdata_LordName, "field 'LordName'");
    target.LordName = finder.castView(view, R.id.view_groupdata_LordName, "field 'LordName'");
    view = finder.findRequiredView(source, R.id.view_groupdata_linkphone, "field 'Linkphone'");
    target.Linkphone = finder.castView(view, R.id.view_groupdata_linkphone, "field 'Linkphone'");
    view = finder.findRequiredView(source, R.id.view_groupdata_addres, "field 'Addres'");
    target.Addres = finder.castView(view, R.id.view_groupdata_addres, "field 'Addres'");
    view = finder.findRequiredView(source, R.id.view_groupdata_team, "field 'Team'");
    target.Team = finder.castView(view, R.id.view_groupdata_team, "field 'Team'");
    view = finder.findRequiredView(source, R.id.view_groupdata_summary, "field 'Summary'");
    target.Summary = finder.castView(view, R.id.view_groupdata_summary, "field 'Summary'");
    view = finder.findRequiredView(source, R.id.view_groupdata_qcode, "field 'qcode'");
    target.qcode = finder.castView(view, R.id.view_groupdata_qcode, "field 'qcode'");
    view = finder.findRequiredView(source, R.id.view_groupdata_qcodell, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the view has
    // run, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.LordName = null;
    target.Linkphone = null;
    target.Addres = null;
    target.Team = null;
    target.Summary = null;
    target.qcode = null;
  }
}
