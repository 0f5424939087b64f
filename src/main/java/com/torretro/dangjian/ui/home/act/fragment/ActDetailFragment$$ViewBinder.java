/*
 * Binds the activity detail fragment's view fields to the views in its layout, and releases them
 * again. bind looks up each required view by its resource id through the Finder, casts it to the
 * field's declared type and stores it on the target. The comment view also gets a click listener
 * that forwards to the target's onClick. unbind sets the same thirteen fields back to null, so
 * bind must run before the fragment touches any of them.
 */
package com.torretro.dangjian.ui.home.act.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.CommentListView;
import com.torretro.zlibrary.views.customview.CircleImageView;
import com.torretro.zlibrary.views.customview.XTextView;

public class ActDetailFragment$$ViewBinder<T extends com.torretro.dangjian.ui.home.act.fragment.ActDetailFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each view is found first and then cast into its
        // field.
        View view;
        // findRequiredView fails with an error that includes the description string when the
        // layout has no view with this id, so every id listed here must exist in the inflated
        // layout.
        view = finder.findRequiredView(source, R.id.actdetail_userimage, "field 'Userimage'");
        // castView converts the found view to the field's type, for example CircleImageView here,
        // and reports a mismatch using the same description.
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
        view = finder.findRequiredView(source, R.id.actdetail_actarrangement, "field "
                + "'ActArrangement'");
        target.ActArrangement = finder.castView(view, R.id.actdetail_actarrangement, "field "
                + "'ActArrangement'");
        view = finder.findRequiredView(source, R.id.actdetail_inactpeople, "field 'Inactpeople'");
        target.Inactpeople = finder.castView(view, R.id.actdetail_inactpeople, "field "
                + "'Inactpeople'");
        // This view carries both a field and a click handler, so the description names both for
        // the error message.
        view = finder.findRequiredView(source, R.id.actdetail_comment, "field 'Comment' and method" +
                " 'onClick'");
        target.Comment = finder.castView(view, R.id.actdetail_comment, "field 'Comment'");
        // The debouncing listener ignores clicks that arrive in quick succession before handing
        // one to the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.actdetail_commentlist, "field 'Commentlist'");
        target.Commentlist = finder.castView(view, R.id.actdetail_commentlist, "field "
                + "'Commentlist'");
        view = finder.findRequiredView(source, R.id.actdetail_participants, "field 'Participants'");
        target.Participants = finder.castView(view, R.id.actdetail_participants, "field "
                + "'Participants'");
        view = finder.findRequiredView(source, R.id.actdetail_asOfSignIn, "field " +
                "'actdetailAsOfSignIn'");
        target.actdetailAsOfSignIn = finder.castView(view, R.id.actdetail_asOfSignIn, "field " +
                "'actdetailAsOfSignIn'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field lets the fragment drop its references to the destroyed view tree;
        // the list matches the fields assigned in bind.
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
    }
}
