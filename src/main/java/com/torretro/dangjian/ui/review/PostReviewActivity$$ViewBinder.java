/*
 * Binds a PostReviewActivity's three annotated views from a source by id and clears them again.
 * bind finds each required view, casts it into the matching target field, and routes clicks on the
 * next button through a debouncing listener to target.onClick. unbind nulls the same three fields,
 * so the activity must not touch them afterwards.
 */
package com.torretro.dangjian.ui.review;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;

public class PostReviewActivity$$ViewBinder<T extends PostReviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.postreview_rg, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.postreview_rg, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.postreview_next, "field 'next' and method 'onClick'");
    target.next = finder.castView(view, R.id.postreview_next, "field 'next'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so rapid taps open the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.postreview_noData, "field 'remind'");
    target.remind = finder.castView(view, R.id.postreview_noData, "field 'remind'");
  }

  /**
   * After this runs, any callback that still writes to these fields gets a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.radioGroup = null;
    target.next = null;
    target.remind = null;
  }
}
