/*
 * Binds each view of the score-detail layout to its field on an ActScoreActivity, and wires the
 * commit button's click to the activity's onClick. bind looks up every id with findRequiredView,
 * which fails with the given description string if the layout lacks that view. castView then
 * converts the view to the type of the target field. unbind sets the same ten fields back to null,
 * so the activity stops holding its views.
 */
package com.torretro.dangjian.ui.home.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;

public class ActScoreActivity$$ViewBinder<T extends ActScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The commit button is looked up first and on its own because it both fills a field and gets a
    // click listener. Its description string names both uses, so an error message points at either
    // one.
    view = finder.findRequiredView(source, R.id.asd_commit, "field 'asdCommit' and method 'onClick'");
    target.asdCommit = finder.castView(view, R.id.asd_commit, "field 'asdCommit'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive while an earlier one is
    // still pending. A quick double tap therefore calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.asd_title, "field 'asdTitle'");
    target.asdTitle = finder.castView(view, R.id.asd_title, "field 'asdTitle'");
    view = finder.findRequiredView(source, R.id.asd_userIcon, "field 'asdUserIcon'");
    target.asdUserIcon = finder.castView(view, R.id.asd_userIcon, "field 'asdUserIcon'");
    view = finder.findRequiredView(source, R.id.asd_createUserName, "field 'asdCreateUserName'");
    target.asdCreateUserName = finder.castView(view, R.id.asd_createUserName, "field 'asdCreateUserName'");
    view = finder.findRequiredView(source, R.id.asd_createTime, "field 'asdCreateTime'");
    target.asdCreateTime = finder.castView(view, R.id.asd_createTime, "field 'asdCreateTime'");
    view = finder.findRequiredView(source, R.id.asd_topLayout, "field 'asdTopLayout'");
    target.asdTopLayout = finder.castView(view, R.id.asd_topLayout, "field 'asdTopLayout'");
    view = finder.findRequiredView(source, R.id.asd_content, "field 'asdContent'");
    target.asdContent = finder.castView(view, R.id.asd_content, "field 'asdContent'");
    view = finder.findRequiredView(source, R.id.asd_nodata, "field 'asdNodata'");
    target.asdNodata = finder.castView(view, R.id.asd_nodata, "field 'asdNodata'");
    view = finder.findRequiredView(source, R.id.asd_nestListView, "field 'asdNestListView'");
    target.asdNestListView = finder.castView(view, R.id.asd_nestListView, "field 'asdNestListView'");
    // The id asd_scroSum fills the field scoreSum, which breaks the asd prefix used by the other
    // fields. The description string follows the field name, not the id.
    view = finder.findRequiredView(source, R.id.asd_scroSum, "field 'scoreSum'");
    target.scoreSum = finder.castView(view, R.id.asd_scroSum, "field 'scoreSum'");
  }

  @Override public void unbind(T target) {
    // Each field set in bind is cleared here, and no listener is removed.
    target.asdCommit = null;
    target.asdTitle = null;
    target.asdUserIcon = null;
    target.asdCreateUserName = null;
    target.asdCreateTime = null;
    target.asdTopLayout = null;
    target.asdContent = null;
    target.asdNodata = null;
    target.asdNestListView = null;
    target.scoreSum = null;
  }
}
