/*
 * Finds each required view by id in source, casts it to the field's type and stores it on the
 * activity, so bind must run before the activity uses any of these fields. The two add-item
 * buttons also get click listeners that forward to the activity's onClick. unbind sets the same
 * eight fields back to null.
 */
package com.torretro.dangjian.ui.publicui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.tdroid.imageselector.library.imageselelctor.ImageSelectorView;
import com.torretro.dangjian.R;
import com.torretro.zlibrary.views.customview.NestListView;

public class PostPartyPromiseActivity$$ViewBinder<T extends PostPartyPromiseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView/castView pair looks the id up in source and casts it to the field's
    // type. The quoted description is what ButterKnife puts in its error when the view is missing
    // or the cast fails, so a layout change that drops or retypes one of these ids fails here, at
    // bind time.
    view = (View) finder.findRequiredView(source, R.id.appp_scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.appp_scrollView, "field 'scrollView'");
    view = (View) finder.findRequiredView(source, R.id.postpromise_content, "field 'content'");
    target.content = (MaterialEditText) finder.castView(view, R.id.postpromise_content, "field 'content'");
    view = (View) finder.findRequiredView(source, R.id.postpromise_imageselector, "field 'postpromiseImageselector'");
    target.postpromiseImageselector = (ImageSelectorView) finder.castView(view, R.id.postpromise_imageselector, "field 'postpromiseImageselector'");
    view = (View) finder.findRequiredView(source, R.id.postpromise_addItem, "field 'postpromiseAddItem' and method 'onClick'");
    target.postpromiseAddItem = (TextView) finder.castView(view, R.id.postpromise_addItem, "field 'postpromiseAddItem'");
    // Both add-item buttons go to the same target.onClick, which tells them apart by view id. The
    // debouncing listener drops a click that comes too soon after another, so one quick double tap
    // cannot both open and close the edit row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.postpromise_addItem_EditView, "field 'postpromiseAddItemEditView'");
    target.postpromiseAddItemEditView = (MaterialEditText) finder.castView(view, R.id.postpromise_addItem_EditView, "field 'postpromiseAddItemEditView'");
    view = (View) finder.findRequiredView(source, R.id.postpromise_addItem_Submit, "field 'postpromiseAddItemSubmit' and method 'onClick'");
    target.postpromiseAddItemSubmit = (TextView) finder.castView(view, R.id.postpromise_addItem_Submit, "field 'postpromiseAddItemSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.postpromise_addItem_EditLayout, "field 'postpromiseAddItemEditLayout'");
    target.postpromiseAddItemEditLayout = (LinearLayout) finder.castView(view, R.id.postpromise_addItem_EditLayout, "field 'postpromiseAddItemEditLayout'");
    view = (View) finder.findRequiredView(source, R.id.postpromise_NestListView, "field 'postpromiseNestListView'");
    target.postpromiseNestListView = (NestListView) finder.castView(view, R.id.postpromise_NestListView, "field 'postpromiseNestListView'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.scrollView = null;
    target.content = null;
    target.postpromiseImageselector = null;
    target.postpromiseAddItem = null;
    target.postpromiseAddItemEditView = null;
    target.postpromiseAddItemSubmit = null;
    target.postpromiseAddItemEditLayout = null;
    target.postpromiseNestListView = null;
  }
}
