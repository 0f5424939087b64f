/*
 * Connects PostDynamicActivity's annotated fields to the views of its layout. bind looks up each
 * id in source, casts the view to the field's type and stores it on target, and wires the link
 * button's click to target.onClick(). unbind clears the same four fields. findRequiredView fails
 * at bind time if an id is absent from the inflated layout, so the layout ids and these calls must
 * stay in step.
 */
package com.torretro.dangjian.ui.home.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tdroid.imageselector.library.imageselelctor.ImageSelectorView;
import com.torretro.dangjian.R;

public class PostDynamicActivity$$ViewBinder<T extends PostDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.postdynamic_content, "field 'content'");
    target.content = finder.castView(view, R.id.postdynamic_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.postdynamic_imageselector, "field 'Imageselector'");
    target.Imageselector = finder.castView(view, R.id.postdynamic_imageselector, "field 'Imageselector'");
    view = finder.findRequiredView(source, R.id.postdynamic_link, "field 'addLink' and method 'onClick'");
    target.addLink = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so one tap opens one link dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.postdynamic_link_url, "field 'postdynamic_link_url'");
    target.postdynamic_link_url = finder.castView(view, R.id.postdynamic_link_url, "field 'postdynamic_link_url'");
  }

  @Override
  public void unbind(T target) {
    target.content = null;
    target.Imageselector = null;
    target.addLink = null;
    target.postdynamic_link_url = null;
  }
}
