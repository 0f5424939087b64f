/*
 * Binds PostVoteActivity's annotated view fields to the views in its content and routes its row
 * clicks. bind looks up each id through the finder, casts the typed views and assigns all nine
 * fields, and gives the three tappable rows listeners that call the activity's single onClick.
 * unbind sets every field back to null. bind has to run before the activity reads any of these
 * fields.
 */
package com.torretro.dangjian.ui.publicui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.tdroid.imageselector.library.imageselelctor.ImageSelectorView;
import com.torretro.dangjian.R;

public class PostVoteActivity$$ViewBinder<T extends com.torretro.dangjian.ui.publicui.PostVoteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the text argument names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.apv_title_ET, "field 'apvTitleET'");
    target.apvTitleET = finder.castView(view, R.id.apv_title_ET, "field 'apvTitleET'");
    view = finder.findRequiredView(source, R.id.apv_content_ET, "field 'apvContentET'");
    target.apvContentET = finder.castView(view, R.id.apv_content_ET, "field 'apvContentET'");
    view = finder.findRequiredView(source, R.id.apv_imageselector, "field 'apvImageselector'");
    target.apvImageselector = finder.castView(view, R.id.apv_imageselector, "field 'apvImageselector'");
    view = finder.findRequiredView(source, R.id.apv_addVotes, "field 'apvAddVotes' and method 'onClick'");
    // Clickable rows are declared as plain View fields, so they are assigned without castView.
    target.apvAddVotes = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not open a screen twice. Each listener only forwards to
    // target.onClick, which tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.apv_scope, "field 'apvScope' and method 'onClick'");
    target.apvScope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.apv_endTime, "field 'apvEndTime' and method 'onClick'");
    target.apvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.apv_endTimeData, "field 'apvEndTimeData'");
    target.apvEndTimeData = finder.castView(view, R.id.apv_endTimeData, "field 'apvEndTimeData'");
    view = finder.findRequiredView(source, R.id.apv_scopeData, "field 'apvScopeData'");
    target.apvScopeData = finder.castView(view, R.id.apv_scopeData, "field 'apvScopeData'");
    view = finder.findRequiredView(source, R.id.apv_addVotesData, "field 'apvAddVotesData'");
    target.apvAddVotesData = finder.castView(view, R.id.apv_addVotesData, "field 'apvAddVotesData'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references keeps the target from holding its views after unbinding, but the
    // click listeners set in bind stay attached to the views.
    target.apvTitleET = null;
    target.apvContentET = null;
    target.apvImageselector = null;
    target.apvAddVotes = null;
    target.apvScope = null;
    target.apvEndTime = null;
    target.apvEndTimeData = null;
    target.apvScopeData = null;
    target.apvAddVotesData = null;
  }
}
