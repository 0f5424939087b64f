/*
 * Binds the fragment's RecyclerView field by id on bind and sets it back to null on unbind; that
 * null is what VisitPointFragment's response callback checks before it drops a late result.
 */
package com.torretro.dangjian.ui.home.vcpoint;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class VisitPointFragment$$ViewBinder<T extends VisitPointFragment> implements butterknife.ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.fvp_recyclerView, "field 'fvpRecyclerView'");
        target.fvpRecyclerView = (RecyclerView) finder.castView(view, R.id.fvp_recyclerView, "field 'fvpRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.fvpRecyclerView = null;
    }
}
