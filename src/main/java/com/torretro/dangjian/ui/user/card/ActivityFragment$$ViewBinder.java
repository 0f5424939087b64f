/*
 * Fills the two @Bind fields of ActivityFragment. bind looks up the recycler and the swipe-refresh
 * layout by resource id in the source, casts each into the target, and fails if either id is
 * missing. unbind nulls both fields, which is why the fragment checks them for null in its delayed
 * callbacks.
 */
package com.torretro.dangjian.ui.user.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class ActivityFragment$$ViewBinder<T extends ActivityFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.activity_dynamic_recycler, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.activity_dynamic_recycler, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.activity_swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.activity_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
