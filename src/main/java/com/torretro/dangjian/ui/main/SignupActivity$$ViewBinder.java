/*
 * Wires the signup screen's views into a SignupActivity instance, and later releases them. bind
 * looks up each view by its resource id in the given source, casts it to the field's declared type
 * and stores it on the target. For clickable views it also installs a debouncing listener that
 * forwards to the target's single onClick handler, which tells the views apart by id. unbind
 * clears the same seventeen fields. findRequiredView fails when an id is missing from source, so
 * the layout holding all of these ids must already be in place when bind runs.
 */
package com.torretro.dangjian.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;

public class SignupActivity$$ViewBinder<T extends com.torretro.dangjian.ui.main.SignupActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener is attached to the view before the
        // variable moves on to the next id.
        View view;
        // The description string names the field, so a failed lookup or cast reports which binding
        // broke.
        view = finder.findRequiredView(source, R.id.signup_password, "field 'mPassword'");
        target.mPassword = finder.castView(view, R.id.signup_password, "field 'mPassword'");
        view = finder.findRequiredView(source, R.id.signup_password2, "field 'mConfirmPassword'");
        target.mConfirmPassword = finder.castView(view, R.id.signup_password2, "field 'mConfirmPassword'");
        view = finder.findRequiredView(source, R.id.signup_signupbtn, "field 'msignupBtn' and method 'onClick'");
        target.msignupBtn = finder.castView(view, R.id.signup_signupbtn, "field 'msignupBtn'");
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // Every handler calls the same onClick. The activity separates them by view id, so
                // each id bound with a listener here must also have a case in that switch.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.signup_pact, "field 'mPact'");
        target.mPact = finder.castView(view, R.id.signup_pact, "field 'mPact'");
        view = finder.findRequiredView(source, R.id.signup_login, "field 'mLoginBtn' and method 'onClick'");
        target.mLoginBtn = finder.castView(view, R.id.signup_login, "field 'mLoginBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.signup_emailorphone, "field 'mEmailOrPhone'");
        target.mEmailOrPhone = finder.castView(view, R.id.signup_emailorphone, "field 'mEmailOrPhone'");
        view = finder.findRequiredView(source, R.id.signup_sendcode, "field 'mSendcode' and method 'onClick'");
        target.mSendcode = finder.castView(view, R.id.signup_sendcode, "field 'mSendcode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.signup_code, "field 'mCode'");
        target.mCode = finder.castView(view, R.id.signup_code, "field 'mCode'");
        // The root layout of the second panel is clickable too, so a tap on empty space reaches
        // onClick, where it closes the keyboard.
        view = finder.findRequiredView(source, R.id.activity_signupuser, "field 'mSignupuserRL' and method 'onClick'");
        target.mSignupuserRL = finder.castView(view, R.id.activity_signupuser, "field 'mSignupuserRL'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // signup_onerl gets no listener; the activity only toggles it between visible and gone,
        // opposite mSignupuserRL.
        view = finder.findRequiredView(source, R.id.signup_onerl, "field 'signup_onerl'");
        target.signup_onerl = finder.castView(view, R.id.signup_onerl, "field 'signup_onerl'");
        view = finder.findRequiredView(source, R.id.signupuser_name, "field 'mActualName'");
        target.mActualName = finder.castView(view, R.id.signupuser_name, "field 'mActualName'");
        view = finder.findRequiredView(source, R.id.signupuser_partycommittee, "field 'mPartycommittee' and method 'onClick'");
        target.mPartycommittee = finder.castView(view, R.id.signupuser_partycommittee, "field 'mPartycommittee'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.signupuser_partycommittee_lower, "field 'mPartycommitteeLower' and method 'onClick'");
        target.mPartycommitteeLower = finder.castView(view, R.id.signupuser_partycommittee_lower, "field 'mPartycommitteeLower'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.signupuser_team, "field 'mUserTeam' and method 'onClick'");
        target.mUserTeam = finder.castView(view, R.id.signupuser_team, "field 'mUserTeam'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.signupuser_ok, "field 'mOk' and method 'onClick'");
        target.mOk = finder.castView(view, R.id.signupuser_ok, "field 'mOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.signup_qcode, "field 'mQcode' and method 'onClick'");
        target.mQcode = finder.castView(view, R.id.signup_qcode, "field 'mQcode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.signupuser_partyOR, "field 'signupuserPartyOR' and method 'onClick'");
        target.signupuserPartyOR = finder.castView(view, R.id.signupuser_partyOR, "field 'signupuserPartyOR'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are nulled here; the listeners stay on the views and still reach the target
     * through the anonymous classes.
     */
    @Override
    public void unbind(T target) {
        target.mPassword = null;
        target.mConfirmPassword = null;
        target.msignupBtn = null;
        target.mPact = null;
        target.mLoginBtn = null;
        target.mEmailOrPhone = null;
        target.mSendcode = null;
        target.mCode = null;
        target.mSignupuserRL = null;
        target.signup_onerl = null;
        target.mActualName = null;
        target.mPartycommittee = null;
        target.mPartycommitteeLower = null;
        target.mUserTeam = null;
        target.mOk = null;
        target.mQcode = null;
        target.signupuserPartyOR = null;
    }
}
