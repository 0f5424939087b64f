/*
 * Wires each view field of a SearchActivity to the view with the matching id in the given source,
 * and clears those fields again on unbind. bind must run before the activity touches any of these
 * fields, and after unbind they are all null until the next bind.
 */
package com.torretro.dangjian.ui.publicui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;
import com.torretro.zlibrary.views.nicespinner.NiceSpinner;

/**
 * Generated class from ButterKnife. Do not modify!
 */
public class SearchActivity$$ViewBinder<T extends com.torretro.dangjian.ui.publicui.SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView, so a layout that lacks one of these ids fails
   * here instead of leaving a null field, and the quoted text names that field in the failure.
   * castView then narrows the found View to the field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_spinner, "field 'mSpinner'");
    target.mSpinner = finder.castView(view, R.id.search_spinner, "field 'mSpinner'");
    view = finder.findRequiredView(source, R.id.search_frame, "field 'mFrame'");
    target.mFrame = finder.castView(view, R.id.search_frame, "field 'mFrame'");
    view = finder.findRequiredView(source, R.id.search_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.search_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.search_swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.search_swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.search_button, "field 'searchicon'");
    target.searchicon = finder.castView(view, R.id.search_button, "field 'searchicon'");
    view = finder.findRequiredView(source, R.id.search_org_name_ll, "field 'orgLL'");
    target.orgLL = finder.castView(view, R.id.search_org_name_ll, "field 'orgLL'");
    view = finder.findRequiredView(source, R.id.search_org_name, "field 'orgName'");
    target.orgName = finder.castView(view, R.id.search_org_name, "field 'orgName'");
    view = finder.findRequiredView(source, R.id.search_activity_data_ll, "field 'activityDataLL'");
    target.activityDataLL = finder.castView(view, R.id.search_activity_data_ll, "field 'activityDataLL'");
    view = finder.findRequiredView(source, R.id.search_activity_date, "field 'activityDate'");
    target.activityDate = finder.castView(view, R.id.search_activity_date, "field 'activityDate'");
  }

  @Override
  public void unbind(T target) {
    // Sets the same nine fields back to null, dropping the references to the bound views, so the
    // target's code must not use them after this point.
    target.mSpinner = null;
    target.mFrame = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.searchicon = null;
    target.orgLL = null;
    target.orgName = null;
    target.activityDataLL = null;
    target.activityDate = null;
  }
}
