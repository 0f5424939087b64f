/*
 * Connects the vote-options screen's layout views to the fields of AddVoteListActivity and later
 * clears them. bind resolves each id against source through the finder, casts the view to the
 * field's declared type and assigns it. unbind nulls the same eight fields so the activity stops
 * holding views. The fields are null until bind runs and again after unbind.
 */
package com.torretro.dangjian.ui.publicui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;
import com.torretro.zlibrary.views.customview.NestListView;

public class AddVoteListActivity$$ViewBinder<T extends AddVoteListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from source, and the description string names the
   * field so that error, or a failed cast, points at the field involved.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aav_muchChioce, "field 'aavMuchChioce'");
    target.aavMuchChioce = finder.castView(view, R.id.aav_muchChioce, "field 'aavMuchChioce'");
    view = finder.findRequiredView(source, R.id.aav_nestListView, "field 'aavNestListView'");
    target.aavNestListView = finder.castView(view, R.id.aav_nestListView, "field 'aavNestListView'");
    view = finder.findRequiredView(source, R.id.aav_addVote, "field 'aavAddVote'");
    target.aavAddVote = finder.castView(view, R.id.aav_addVote, "field 'aavAddVote'");
    view = finder.findRequiredView(source, R.id.aav_rootView, "field 'aavRootView'");
    target.aavRootView = finder.castView(view, R.id.aav_rootView, "field 'aavRootView'");
    view = finder.findRequiredView(source, R.id.aav_scrollView, "field 'aavScrollView'");
    target.aavScrollView = finder.castView(view, R.id.aav_scrollView, "field 'aavScrollView'");
    // No cast is needed here because aavItemRule is declared as a plain View.
    view = finder.findRequiredView(source, R.id.aav_item_rule, "field 'aavItemRule'");
    target.aavItemRule = view;
    view = finder.findRequiredView(source, R.id.aav_minEditText, "field 'aavMinEditText'");
    target.aavMinEditText = finder.castView(view, R.id.aav_minEditText, "field 'aavMinEditText'");
    view = finder.findRequiredView(source, R.id.aav_maxEditText, "field 'aavMaxEditText'");
    target.aavMaxEditText = finder.castView(view, R.id.aav_maxEditText, "field 'aavMaxEditText'");
  }

  @Override public void unbind(T target) {
    target.aavMuchChioce = null;
    target.aavNestListView = null;
    target.aavAddVote = null;
    target.aavRootView = null;
    target.aavScrollView = null;
    target.aavItemRule = null;
    target.aavMinEditText = null;
    target.aavMaxEditText = null;
  }
}
