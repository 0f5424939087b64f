/*
 * Connects ScoreDetailActivity to its layout. bind looks up each required view by id, fails with
 * the quoted field description if the layout lacks it, casts the view to the field's type and
 * stores it on the activity. The commit button is the only view that also gets a click handler,
 * which forwards to the activity's onClick. unbind sets every bound field back to null.
 */
package com.torretro.dangjian.ui.review;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;
import com.torretro.zlibrary.views.customview.CircleImageView;
import com.torretro.zlibrary.views.customview.NestListView;

public class ScoreDetailActivity$$ViewBinder<T extends com.torretro.dangjian.ui.review.ScoreDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.asd_commit, "field 'asdCommit' and method 'onClick'");
    target.asdCommit = finder.castView(view, R.id.asd_commit, "field 'asdCommit'");
    // The debouncing listener ignores taps that arrive before the previous click has been handled.
    // A quick double tap on commit therefore does not post the scores twice.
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
    view = finder.findRequiredView(source, R.id.asd_content, "field 'asdContent'");
    target.asdContent = finder.castView(view, R.id.asd_content, "field 'asdContent'");
    view = finder.findRequiredView(source, R.id.asd_nodata, "field 'asdNodata'");
    target.asdNodata = finder.castView(view, R.id.asd_nodata, "field 'asdNodata'");
    view = finder.findRequiredView(source, R.id.asd_nestListView, "field 'asdNestListView'");
    target.asdNestListView = finder.castView(view, R.id.asd_nestListView, "field 'asdNestListView'");
    view = finder.findRequiredView(source, R.id.asd_scroSum, "field 'scoreSum'");
    target.scoreSum = finder.castView(view, R.id.asd_scroSum, "field 'scoreSum'");
  }

  /**
   * Each field set in bind is cleared here, so the activity holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.asdCommit = null;
    target.asdTitle = null;
    target.asdUserIcon = null;
    target.asdCreateUserName = null;
    target.asdCreateTime = null;
    target.asdContent = null;
    target.asdNodata = null;
    target.asdNestListView = null;
    target.scoreSum = null;
  }
}
