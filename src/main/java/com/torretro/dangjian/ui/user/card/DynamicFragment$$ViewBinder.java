/*
 * Fills the two @Bind fields of DynamicFragment. bind looks up the swipe-refresh layout and the
 * recycler by resource id, casts each into the target, and fails if either is missing. unbind
 * nulls both fields, so the fragment's delayed refresh checks swipeRefreshLayout for null before
 * using it.
 */
package com.torretro.dangjian.ui.user.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class DynamicFragment$$ViewBinder<T extends DynamicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.home_dynamic_swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.home_dynamic_swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.home_dynamic_recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.home_dynamic_recycler, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.swipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
