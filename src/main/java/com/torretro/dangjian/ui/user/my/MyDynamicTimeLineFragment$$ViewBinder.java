/*
 * Connects the fragment's recyclerView and swipeRefreshLayout fields to their views in the
 * fragment's layout when bind runs, and clears both fields again when unbind runs.
 */
package com.torretro.dangjian.ui.user.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class MyDynamicTimeLineFragment$$ViewBinder<T extends MyDynamicTimeLineFragment> implements ButterKnife.ViewBinder<T> {
    public MyDynamicTimeLineFragment$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is not in the layout, and puts the quoted field name
        // in its message; castView then casts the found view to the field's type.
        View view = (View) finder.findRequiredView(source, R.id.mydynamictimeline_recyclerView, "field \'recyclerView\'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.mydynamictimeline_recyclerView, "field \'recyclerView\'");
        view = (View) finder.findRequiredView(source, R.id.mydynamictimeline_swipeRefreshLayout, "field \'swipeRefreshLayout\'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.mydynamictimeline_swipeRefreshLayout, "field \'swipeRefreshLayout\'");
    }

    public void unbind(T target) {
        // Once unbound, both fields are null, so fragment code that runs later must check them
        // first.
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
