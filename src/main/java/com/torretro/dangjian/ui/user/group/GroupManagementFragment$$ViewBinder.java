/*
 * Binds the fragment's two NiceSpinner fields, its RecyclerView and its SwipeRefreshLayout to
 * views found in the given source by their layout ids, and sets the same four fields back to null
 * on unbind.
 */
package com.torretro.dangjian.ui.user.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;
import com.torretro.zlibrary.views.nicespinner.NiceSpinner;

public class GroupManagementFragment$$ViewBinder<T extends GroupManagementFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: the view is found by id in source, then cast to the field's
    // declared type, and the quoted string names the field for ButterKnife's messages.
    view = (View) finder.findRequiredView(source, R.id.groupcardmanagement_stateSpinner, "field 'StateSpinner'");
    target.StateSpinner = (NiceSpinner) finder.castView(view, R.id.groupcardmanagement_stateSpinner, "field 'StateSpinner'");
    view = (View) finder.findRequiredView(source, R.id.groupcardmanagement_relationSpinner, "field 'RelationSpinner'");
    target.RelationSpinner = (NiceSpinner) finder.castView(view, R.id.groupcardmanagement_relationSpinner, "field 'RelationSpinner'");
    view = (View) finder.findRequiredView(source, R.id.groupcardmanagement_personnellist, "field 'Personnellist'");
    target.Personnellist = (RecyclerView) finder.castView(view, R.id.groupcardmanagement_personnellist, "field 'Personnellist'");
    view = (View) finder.findRequiredView(source, R.id.groupcardmanagement_swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.groupcardmanagement_swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding nulls all four view fields, so fragment code that runs later, such as a delayed
    // callback, must check them for null.
    target.StateSpinner = null;
    target.RelationSpinner = null;
    target.Personnellist = null;
    target.swipeRefreshLayout = null;
  }
}
