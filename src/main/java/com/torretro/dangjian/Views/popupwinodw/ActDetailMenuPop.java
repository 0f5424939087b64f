/*
 * Shows a four-item action menu anchored near the top-right of the screen, just below a given
 * view. The constructor wires each item to this popup's click handler. onClick maps the item id to
 * one listener callback and then always dismisses. showPopupWindow positions the window from the
 * anchor's screen location and starts the scale-and-fade animation on the menu container.
 */
package com.torretro.dangjian.Views.popupwinodw;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.popupwinodw.base.BasePopupWindow;
import com.torretro.zlibrary.utils.PLOG;

public class ActDetailMenuPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Reused buffer for the anchor's on-screen x and y.
     */
    private int[] viewLocation = new int[2];

    public ActDetailMenuPop(Activity context) {
        // The popup sizes itself to the menu's content.
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupView.findViewById(R.id.pdm_share).setOnClickListener(this);
        mPopupView.findViewById(R.id.pdm_score).setOnClickListener(this);
        mPopupView.findViewById(R.id.pdm_scan).setOnClickListener(this);
        mPopupView.findViewById(R.id.pdm_vote).setOnClickListener(this);

    }

    /**
     * Optional; while null, tapping an item only closes the menu.
     */
    private OnMenuItemClickListener onMenuItemClickListener;

    public interface OnMenuItemClickListener {
        void onSignIn(View v);

        void onScore(View v);

        void onClickShare(View shareView);

        void onVote(View v);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * Detaches the listener so later taps call nothing back.
     */
    public void removeListener() {
        this.onMenuItemClickListener = null;
    }

    @Override
    protected Animation getShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        // Scales both axes from 0 to 1 with the pivot at x 1, y 0 relative to the view, its
        // top-right corner, so the menu grows out of that corner while fading in.
        Animation scale = getScaleAnimation(0.0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0.0f);
        set.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(scale);
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    public void showPopupWindow(View v) {
        try {
            v.getLocationOnScreen(viewLocation);
            // Right-aligned 2 px from the screen edge; y is the anchor's top plus 1.7 of its
            // height, e.g. top 100 and height 40 give 168.
            mPopupWindow.showAtLocation(v, Gravity.RIGHT|Gravity.TOP, 2, viewLocation[1] +(int) (v.getHeight() * 1.7f));

            // getShowAnimation builds a new set on every call, so the started animation is a fresh
            // instance.
            if (getShowAnimation() != null && null != mAnimaView) {
                mAnimaView.clearAnimation();
                mAnimaView.startAnimation(getShowAnimation());
            }
            // getShowAnimation never returns null here, so this animator branch does not run for
            // this menu.
            if (getShowAnimation() == null && getShowAnimator() != null && null != mAnimaView) {
                getShowAnimator().start();
            }
        } catch (Exception e) {
            // Any failure while showing is logged and swallowed; the menu then simply does not
            // appear.
            Log.w("error", "error");
        }
    }

    @Override
    protected View getClickToDismissView() {
        // No dedicated click-to-dismiss view for this menu.
        return null;
    }

    @Override
    public View getPopupView() {
        return getPopupViewById(R.layout.pop_actdetails_menu);
    }

    @Override
    public View getAnimaView() {
        return mPopupView.findViewById(R.id.popup_contianer);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The scan item is reported as a sign-in.
            case R.id.pdm_scan:
                PLOG.printD("HomePagerMenuPop", "点击了签到");
                if (null != onMenuItemClickListener) {
                    onMenuItemClickListener.onSignIn(v);
                }
                break;
            case R.id.pdm_score:
                PLOG.printD("HomePagerMenuPop", "点击了评价");
                if (null != onMenuItemClickListener) {
                    onMenuItemClickListener.onScore(v);
                }
                break;
            case R.id.pdm_share:
                PLOG.printD("ActDetailMenuPop", "点击了分享");
                if (null != onMenuItemClickListener) {
                    onMenuItemClickListener.onClickShare(v);
                }

                break;
            case R.id.pdm_vote:
                PLOG.printD("HomePagerMenuPop", "点击了投票");
                if (null != onMenuItemClickListener) {
                    onMenuItemClickListener.onVote(v);
                }
                break;
        }
        // Runs after every tap, with or without a listener and for any id.
        dismiss();
    }
}
