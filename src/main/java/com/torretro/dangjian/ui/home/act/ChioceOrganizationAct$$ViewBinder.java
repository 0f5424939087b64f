/*
 * Binds the organization list view onto ChioceOrganizationAct's field by id on bind, and nulls
 * that field on unbind so the activity no longer holds the view.
 */
package com.torretro.dangjian.ui.home.act;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class ChioceOrganizationAct$$ViewBinder<T extends ChioceOrganizationAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.aco_listView, "field 'acoListView'");
    target.acoListView = (ListView) finder.castView(view, R.id.aco_listView, "field 'acoListView'");
  }

  @Override public void unbind(T target) {
    target.acoListView = null;
  }
}
