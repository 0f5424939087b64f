/*
 * Connects ActInfoFragment's annotated view fields to the inflated activity-detail layout, and
 * disconnects them again. bind looks up each id in the source view, casts the view to the field's
 * declared type and stores it on the fragment. It also forwards clicks on the comment view to the
 * fragment's onClick. unbind clears every field that bind set, so the fragment stops holding views
 * once its layout is gone. The fragment's ButterKnife.bind and ButterKnife.unbind calls reach
 * these two methods, so bind must run before any field is read.
 */
package com.torretro.dangjian.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;

public class ActInfoFragment$$ViewBinder<T extends ActInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // view listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.actdetail_userimage, "field 'Userimage'");
    // castView casts to the type of the field being assigned, here a CircleImageView. A layout
    // widget of another type fails with the same quoted description.
    target.Userimage = finder.castView(view, R.id.actdetail_userimage, "field 'Userimage'");
    view = finder.findRequiredView(source, R.id.actdetail_username, "field 'Username'");
    target.Username = finder.castView(view, R.id.actdetail_username, "field 'Username'");
    view = finder.findRequiredView(source, R.id.actdetail_contact, "field 'Contact'");
    target.Contact = finder.castView(view, R.id.actdetail_contact, "field 'Contact'");
    view = finder.findRequiredView(source, R.id.actdetail_actsignup_time, "field 'Time'");
    target.Time = finder.castView(view, R.id.actdetail_actsignup_time, "field 'Time'");
    view = finder.findRequiredView(source, R.id.actdetail_place, "field 'Place'");
    target.Place = finder.castView(view, R.id.actdetail_place, "field 'Place'");
    view = finder.findRequiredView(source, R.id.actdetail_NNT, "field 'NNT'");
    target.NNT = finder.castView(view, R.id.actdetail_NNT, "field 'NNT'");
    view = finder.findRequiredView(source, R.id.actdetail_cost, "field 'Cost'");
    target.Cost = finder.castView(view, R.id.actdetail_cost, "field 'Cost'");
    view = finder.findRequiredView(source, R.id.actdetail_actarrangement, "field 'ActArrangement'");
    target.ActArrangement = finder.castView(view, R.id.actdetail_actarrangement, "field 'ActArrangement'");
    view = finder.findRequiredView(source, R.id.actdetail_inactpeople, "field 'Inactpeople'");
    target.Inactpeople = finder.castView(view, R.id.actdetail_inactpeople, "field 'Inactpeople'");
    // The description mentions both the field and onClick because this view is bound and also
    // wired for clicks.
    view = finder.findRequiredView(source, R.id.actdetail_comment, "field 'Comment' and method 'onClick'");
    target.Comment = finder.castView(view, R.id.actdetail_comment, "field 'Comment'");
    // The comment view is the only view here that gets a click listener. The debouncing wrapper
    // drops rapid repeat taps, then forwards to the fragment's onClick, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.actdetail_commentlist, "field 'Commentlist'");
    target.Commentlist = finder.castView(view, R.id.actdetail_commentlist, "field 'Commentlist'");
    view = finder.findRequiredView(source, R.id.actdetail_participants, "field 'Participants'");
    target.Participants = finder.castView(view, R.id.actdetail_participants, "field 'Participants'");
    view = finder.findRequiredView(source, R.id.actdetail_asOfSignIn, "field 'actdetailAsOfSignIn'");
    target.actdetailAsOfSignIn = finder.castView(view, R.id.actdetail_asOfSignIn, "field 'actdetailAsOfSignIn'");
    view = finder.findRequiredView(source, R.id.actdetail_man, "field 'actdetail_man'");
    target.actdetail_man = finder.castView(view, R.id.actdetail_man, "field 'actdetail_man'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each reference lets the destroyed view tree be collected. Fragment code that runs
    // later, such as network callbacks, sees null and has to check for it.
    target.Userimage = null;
    target.Username = null;
    target.Contact = null;
    target.Time = null;
    target.Place = null;
    target.NNT = null;
    target.Cost = null;
    target.ActArrangement = null;
    target.Inactpeople = null;
    target.Comment = null;
    target.Commentlist = null;
    target.Participants = null;
    target.actdetailAsOfSignIn = null;
    target.actdetail_man = null;
  }
}
