/*
 * Connects the eight TextView fields of CandidateDetailActivity to views in its layout, and
 * releases them again. bind looks up each view by id in source through the finder, casts it to the
 * field's type and assigns it, so every field is non-null once bind returns. unbind sets the same
 * eight fields back to null.
 */
package com.torretro.dangjian.ui.review;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class CandidateDetailActivity$$ViewBinder<T extends com.torretro.dangjian.ui.review.CandidateDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent from source. The
    // quoted field name appears in that error, so it must match the field being set.
    view = finder.findRequiredView(source, R.id.candidate_detail_name, "field 'name'");
    target.name = finder.castView(view, R.id.candidate_detail_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.candidate_detail_gender, "field 'gender'");
    target.gender = finder.castView(view, R.id.candidate_detail_gender, "field 'gender'");
    view = finder.findRequiredView(source, R.id.candidate_detail_age, "field 'age'");
    target.age = finder.castView(view, R.id.candidate_detail_age, "field 'age'");
    view = finder.findRequiredView(source, R.id.candidate_detail_year, "field 'year'");
    target.year = finder.castView(view, R.id.candidate_detail_year, "field 'year'");
    view = finder.findRequiredView(source, R.id.candidate_detail_education, "field 'education'");
    target.education = finder.castView(view, R.id.candidate_detail_education, "field 'education'");
    view = finder.findRequiredView(source, R.id.candidate_detail_current, "field 'current'");
    target.current = finder.castView(view, R.id.candidate_detail_current, "field 'current'");
    view = finder.findRequiredView(source, R.id.candidate_detail_party, "field 'party'");
    target.party = finder.castView(view, R.id.candidate_detail_party, "field 'party'");
    view = finder.findRequiredView(source, R.id.candidate_detail_current_member, "field 'isCurrentMember'");
    target.isCurrentMember = finder.castView(view, R.id.candidate_detail_current_member, "field 'isCurrentMember'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the fields that bind set. A field added to one method needs the same entry in
    // the other.
    target.name = null;
    target.gender = null;
    target.age = null;
    target.year = null;
    target.education = null;
    target.current = null;
    target.party = null;
    target.isCurrentMember = null;
  }
}
