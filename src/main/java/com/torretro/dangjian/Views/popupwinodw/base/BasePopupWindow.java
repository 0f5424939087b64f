/*
 * Builds the popup in its constructor: getPopupView supplies the content, getAnimaView the view to
 * animate, and the PopupWindow is made focusable and closable by outside touches. These subclass
 * hooks run before any subclass constructor code, so subclass fields set in them must not have
 * initializers. Showing places the window, then plays a view Animation from getShowAnimation or,
 * when that is null, an Animator from getShowAnimator, and can focus an input view for the soft
 * keyboard. dismiss runs the exit Animator first when one exists.
 */
package com.torretro.dangjian.Views.popupwinodw.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

/**
 * Holds a PopupWindow around the view a subclass supplies, and plays the subclass's show and exit
 * animations on its animation view.
 */
public abstract class BasePopupWindow implements BasePopup {

    protected PopupWindow mPopupWindow;
    protected View mPopupView;
    protected View mAnimaView;
    protected Activity mContext;
    private boolean autoShowInputMethod;

    public BasePopupWindow(Activity context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BasePopupWindow(Activity context, int w, int h) {
        mContext = context;
        mPopupView = getPopupView();
        mAnimaView = getAnimaView();
        mPopupWindow = new PopupWindow(mPopupView, w, h);
        // A background drawable is what lets outside touches close a PopupWindow on older Android
        // versions.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Resizes the popup when the soft keyboard opens.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(v -> dismiss());
        }
    }

    protected abstract Animation getShowAnimation();

    protected abstract View getClickToDismissView();

    public Animator getShowAnimator() {
        return null;
    }

    public Animator getExitAnimator() {
        return null;
    }

    public View getInputView() {
        return null;
    }

    public void setAutoShowInputMethod(boolean autoShow) {
        autoShowInputMethod = autoShow;
        // playShow reads the flag at each show, so call this before showPopupWindow.
        mPopupWindow.setInputMethodMode(autoShow ? PopupWindow.INPUT_METHOD_NEEDED : PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
    }

    public void showPopupWindow() {
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        playShow();
    }

    /**
     * Opens the popup below the anchor, against the right edge of the screen.
     */
    public void showPopupWindow(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Right-aligned 2px from the screen edge with its top at the anchor's bottom; e.g. an
        // anchor at screen y=100 and 48px high puts the popup at y=148.
        mPopupWindow.showAtLocation(v, Gravity.RIGHT | Gravity.TOP, 2, location[1] + v.getHeight());
        playShow();
    }

    private void playShow() {
        Animation animation = getShowAnimation();
        Animator animator;
        // A view Animation wins; the Animator is asked for only when getShowAnimation returns
        // null, and neither runs without an animation view.
        if (animation != null && mAnimaView != null) {
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(animation);
        } else if (animation == null && mAnimaView != null && (animator = getShowAnimator()) != null) {
            animator.start();
        }
        View input = getInputView();
        if (autoShowInputMethod && input != null) {
            input.requestFocus();
            // The keyboard request is posted 200ms after focusing, once the popup's window is
            // showing.
            input.postDelayed(() -> ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT), 200);
        }
    }

    public void dismiss() {
        Animator exit = getExitAnimator();
        if (exit != null && mAnimaView != null) {
            // The window closes only when the exit animation ends, so the animation plays on a
            // still-visible popup.
            exit.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mPopupWindow.dismiss();
                }
            });
            exit.start();
        } else {
            mPopupWindow.dismiss();
        }
    }

    protected View getPopupViewById(int layoutId) {
        // Inflated without a parent, so the layout root's layout parameters are not applied.
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    /**
     * Fade-in over 300ms; subclasses combine it with a scale in an AnimationSet.
     */
    protected Animation getDefaultAlphaAnimation() {
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(300);
        return alpha;
    }

    protected Animation getScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType,
                                          float pivotXValue, int pivotYType, float pivotYValue) {
        ScaleAnimation scale = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        scale.setDuration(300);
        return scale;
    }

    /**
     * Rises 250px into place while fading in from 0.4; empty when there is no animation view.
     */
    protected Animator getDefaultSlideFromBottomAnimationSet() {
        AnimatorSet set = new AnimatorSet();
        if (mAnimaView != null) {
            // translationY goes from 250 to 0 over 400ms and alpha from 0.4 to 1 over 375ms, so
            // the fade finishes 25ms before the slide.
            set.playTogether(ObjectAnimator.ofFloat(mAnimaView, "translationY", 250, 0).setDuration(400),
                    ObjectAnimator.ofFloat(mAnimaView, "alpha", 0.4f, 1f).setDuration(375));
        }
        return set;
    }
}
