/*
 * Fills LearnFragment's RecyclerView and SwipeRefreshLayout fields by looking each one up by id in
 * the given source and casting it, and sets both back to null on unbind.
 */
package com.torretro.dangjian.ui.learn;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class LearnFragment$$ViewBinder<T extends LearnFragment> implements butterknife.ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.learn_recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = (RecyclerView) finder.castView(view, R.id.learn_recyclerview, "field 'mRecyclerview'");
        // The quoted description only names the field in the error raised when a required view is
        // absent from the layout.
        view = (View) finder.findRequiredView(source, R.id.learn_swiperefresh, "field 'mSwiperefresh'");
        target.mSwiperefresh = (SwipeRefreshLayout) finder.castView(view, R.id.learn_swiperefresh, "field 'mSwiperefresh'");

    }

    @Override
    public void unbind(T target) {
        // Once these are null, stopRefreshAnim and onRefresh skip the spinner, since both check
        // mSwiperefresh for null first.
        target.mRecyclerview = null;
        target.mSwiperefresh = null;

    }
}
