/*
 * Binds the twelve form views of the PostActActivity layout to the activity's fields and sends
 * clicks on six of them (the three time fields, the type field, the cover image and the scope
 * field) to the activity's single onClick method. bind looks up each view by id in source, casts
 * it to the field's type and stores it on target. unbind only clears those fields again.
 */
package com.torretro.dangjian.ui.home.act;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.torretro.dangjian.R;

/**
 * T is bounded by PostActActivity so the binder can write the activity's package-private fields
 * directly, and subclasses can reuse it.
 */
public class PostActActivity$$ViewBinder<T extends PostActActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to that same looked-up
    // view object, not to the cast field.
    View view;
    // findRequiredView fails with this description text if the id is missing from the layout, so
    // each of these ids must exist in the bound layout.
    view = (View) finder.findRequiredView(source, R.id.postact_username, "field 'Username'");
    target.Username = (MaterialEditText) finder.castView(view, R.id.postact_username, "field 'Username'");
    view = (View) finder.findRequiredView(source, R.id.postact_phone, "field 'Phone'");
    target.Phone = (MaterialEditText) finder.castView(view, R.id.postact_phone, "field 'Phone'");
    view = (View) finder.findRequiredView(source, R.id.postact_actname, "field 'Actname'");
    target.Actname = (MaterialEditText) finder.castView(view, R.id.postact_actname, "field 'Actname'");
    view = (View) finder.findRequiredView(source, R.id.postact_actaddres, "field 'addres'");
    target.addres = (MaterialEditText) finder.castView(view, R.id.postact_actaddres, "field 'addres'");
    view = (View) finder.findRequiredView(source, R.id.postact_starttime, "field 'Starttime' and method 'onClick'");
    target.Starttime = (MaterialAutoCompleteTextView) finder.castView(view, R.id.postact_starttime, "field 'Starttime'");
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one
    // has been handled, so a double tap opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners forward to the same onClick, which chooses its action by the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.postact_endtime, "field 'Endtime' and method 'onClick'");
    target.Endtime = (MaterialAutoCompleteTextView) finder.castView(view, R.id.postact_endtime, "field 'Endtime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.postact_acttype, "field 'type' and method 'onClick'");
    target.type = (MaterialAutoCompleteTextView) finder.castView(view, R.id.postact_acttype, "field 'type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.postact_actpeople, "field 'people'");
    target.people = (MaterialEditText) finder.castView(view, R.id.postact_actpeople, "field 'people'");
    view = (View) finder.findRequiredView(source, R.id.postact_remark, "field 'Remark'");
    target.Remark = (MaterialEditText) finder.castView(view, R.id.postact_remark, "field 'Remark'");
    view = (View) finder.findRequiredView(source, R.id.postact_actlogo_iv, "field 'logo_iv' and method 'onClick'");
    target.logo_iv = (ImageView) finder.castView(view, R.id.postact_actlogo_iv, "field 'logo_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.postact_signEnd, "field 'SignEnd' and method 'onClick'");
    target.SignEnd = (MaterialAutoCompleteTextView) finder.castView(view, R.id.postact_signEnd, "field 'SignEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.postact_scope, "field 'scope' and method 'onClick'");
    target.scope = (MaterialAutoCompleteTextView) finder.castView(view, R.id.postact_scope, "field 'scope'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.Username = null;
    target.Phone = null;
    target.Actname = null;
    target.addres = null;
    target.Starttime = null;
    target.Endtime = null;
    target.type = null;
    target.people = null;
    target.Remark = null;
    target.logo_iv = null;
    target.SignEnd = null;
    target.scope = null;
  }
}
