/*
 * Copies the activity's widgets out of its inflated layout into the activity's fields, and routes
 * clicks on the search button to the activity's onClick. bind does the lookups and unbind clears
 * what bind set. Each field's view id and type must match the layout, or binding fails.
 */
package com.torretro.dangjian.ui.home.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;

public class HomePageSearchActivity$$ViewBinder<T extends HomePageSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id and then cast to the field's declared type. findRequiredView
   * throws if the id is absent, and the quoted text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homesearch_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.homesearch_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.homesearch_swiperefresh, "field 'mSwiperefresh'");
    target.mSwiperefresh = finder.castView(view, R.id.homesearch_swiperefresh, "field 'mSwiperefresh'");
    view = finder.findRequiredView(source, R.id.search_stat_spinner, "field 'mStsateSpinner'");
    target.mStsateSpinner = finder.castView(view, R.id.search_stat_spinner, "field 'mStsateSpinner'");
    view = finder.findRequiredView(source, R.id.search_sort_spinner, "field 'mSortSpinner'");
    target.mSortSpinner = finder.castView(view, R.id.search_sort_spinner, "field 'mSortSpinner'");
    view = finder.findRequiredView(source, R.id.search_frame, "field 'searchKeyText'");
    target.searchKeyText = finder.castView(view, R.id.search_frame, "field 'searchKeyText'");
    view = finder.findRequiredView(source, R.id.item_rb_all_type, "field 'checkAll'");
    target.checkAll = finder.castView(view, R.id.item_rb_all_type, "field 'checkAll'");
    view = finder.findRequiredView(source, R.id.spinner_recycleView, "field 'recyclerViewHead'");
    target.recyclerViewHead = finder.castView(view, R.id.spinner_recycleView, "field 'recyclerViewHead'");
    // One view feeds both a field and a click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.search_button, "field 'searchBtn' and method 'onClick'");
    target.searchBtn = finder.castView(view, R.id.search_button, "field 'searchBtn'");
    // The debouncing listener passes the click on to target.onClick but drops clicks that come
    // right after one already handled, so a double tap starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets all eight fields that bind filled back to null, so the activity no longer holds the
   * views. The click listener stays on the button view itself.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwiperefresh = null;
    target.mStsateSpinner = null;
    target.mSortSpinner = null;
    target.searchKeyText = null;
    target.checkAll = null;
    target.recyclerViewHead = null;
    target.searchBtn = null;
  }
}
