/*
 * Binds the views of WebActDetailActivity's layout to its fields by resource id and routes taps on
 * seven of them to the activity's onChick method. bind finds each view in source, casts it to the
 * field's declared type and stores it on target, then attaches a click listener where one is
 * needed. unbind clears the same thirteen fields so the activity keeps no view references after
 * binding ends.
 */
package com.torretro.dangjian.ui.home.act;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torretro.dangjian.R;

/**
 * T is bounded to WebActDetailActivity so the package-private fields and onChick can be reached
 * from this binder, which sits in the same package.
 */
public class WebActDetailActivity$$ViewBinder<T extends com.torretro.dangjian.ui.home.act.WebActDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from source; the quoted text names the
        // field and method in that error message.
        view = finder.findRequiredView(source, R.id.web_webview_activity, "field 'Webview'");
        target.Webview = finder.castView(view, R.id.web_webview_activity, "field 'Webview'");
        view = finder.findRequiredView(source, R.id.webview_scrollToView_activity, "field 'scrollToView'");
        // scrollToView is declared as a plain View, so no cast is needed and the found view is
        // stored directly.
        target.scrollToView = view;
        view = finder.findRequiredView(source, R.id.webview_rootview_id, "field 'rootview'");
        target.rootview = finder.castView(view, R.id.webview_rootview_id, "field 'rootview'");
        view = finder.findRequiredView(source, R.id.sign_up_activity, "field 'sign_up_activity' and method 'onChick'");
        target.sign_up_activity = finder.castView(view, R.id.sign_up_activity, "field 'sign_up_activity'");
        // Each listener forwards to the shared onChick, which tells the buttons apart by
        // v.getId(); the debouncing base class filters rapid repeat taps before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_activity_show, "field 'ly_activity_show' and method 'onChick'");
        target.ly_activity_show = finder.castView(view, R.id.ly_activity_show, "field 'ly_activity_show'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.share_web, "field 'share_web' and method 'onChick'");
        target.share_web = finder.castView(view, R.id.share_web, "field 'share_web'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_Collection, "field 'ly_Collection' and method 'onChick'");
        target.ly_Collection = finder.castView(view, R.id.ly_Collection, "field 'ly_Collection'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_score_web, "field 'ly_score_web' and method 'onChick'");
        target.ly_score_web = finder.castView(view, R.id.ly_score_web, "field 'ly_score_web'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_vote_web, "field 'ly_vote_web' and method 'onChick'");
        target.ly_vote_web = finder.castView(view, R.id.ly_vote_web, "field 'ly_vote_web'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_Group_Chat, "field 'ly_Group_Chat' and method 'onChick'");
        target.ly_Group_Chat = finder.castView(view, R.id.ly_Group_Chat, "field 'ly_Group_Chat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChick(v);
            }
        });
        // The last three views are only read and updated by the activity, so they get no click
        // listener.
        view = finder.findRequiredView(source, R.id.tv_Collection, "field 'tv_Collection'");
        target.tv_Collection = finder.castView(view, R.id.tv_Collection, "field 'tv_Collection'");
        view = finder.findRequiredView(source, R.id.tv_sign_up, "field 'tv_sign_up'");
        target.tv_sign_up = finder.castView(view, R.id.tv_sign_up, "field 'tv_sign_up'");
        view = finder.findRequiredView(source, R.id.img_Collection, "field 'img_Collection'");
        target.img_Collection = finder.castView(view, R.id.img_Collection, "field 'img_Collection'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners set in bind stay
        // attached to the views themselves.
        target.Webview = null;
        target.scrollToView = null;
        target.rootview = null;
        target.sign_up_activity = null;
        target.ly_activity_show = null;
        target.share_web = null;
        target.ly_Collection = null;
        target.ly_score_web = null;
        target.ly_vote_web = null;
        target.ly_Group_Chat = null;
        target.tv_Collection = null;
        target.tv_sign_up = null;
        target.img_Collection = null;
    }
}
