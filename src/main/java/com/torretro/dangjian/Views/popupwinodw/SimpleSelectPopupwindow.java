/*
 * Shows a confirm-style popup with a title, a next button and a close button. Tapping next reports
 * true through the CallBack and dismisses; tapping close only dismisses, and close is also
 * returned as the click-to-dismiss view. It opens with the base class's slide-from-bottom
 * animator, and setTitle and setCallback return this so calls can be chained before showing.
 */
package com.torretro.dangjian.Views.popupwinodw;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.popupwinodw.base.BasePopupWindow;

public class SimpleSelectPopupwindow extends BasePopupWindow implements View.OnClickListener {

    /**
     * Looked up once in the constructor from the inflated popup view.
     */
    private TextView title,next,close;
    private CallBack mCallback;

    public SimpleSelectPopupwindow(Activity activity) {
        super(activity);
        title= mPopupView.findViewById(R.id.simpleselect_title);
        next= mPopupView.findViewById(R.id.simpleselect_next);
        close= mPopupView.findViewById(R.id.simpleselect_close);

        //设置监听
        next.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    protected Animation getShowAnimation() {
        return null;
    }

    @Override
    protected View getClickToDismissView() {
        return close;
    }

    @Override
    public View getPopupView() {
        return LayoutInflater.from(mContext).inflate(R.layout.view_simpleselect, null);
    }

    @Override
    public View getAnimaView() {
        return null;
    }
    @Override
    public Animator getShowAnimator() {
        return getDefaultSlideFromBottomAnimationSet();
    }

    /**
     * Builds an AnimatorSet and adds a 400 ms slide down by 250 and a 375 ms fade to 0.4 alpha
     * only when getAnimaView returns a view; on SDK below 11 it returns null.
     */
    @Override
    public Animator getExitAnimator() {
        ObjectAnimator exitTranslate;
        ObjectAnimator alpha;
        AnimatorSet set = null;
        if (Build.VERSION.SDK_INT >= 11) {
            set = new AnimatorSet();
            if (getAnimaView() != null) {
                exitTranslate = ObjectAnimator.ofFloat(getAnimaView(), "translationY", 0,
                        250)
                        .setDuration(400);
                alpha = ObjectAnimator.ofFloat(getAnimaView(), "alpha", 1f, 0.4f)
                        .setDuration(375);
                set.playTogether(exitTranslate, alpha);
            }
        }
        return set;
    }

    public SimpleSelectPopupwindow setTitle(@NonNull String text){
        title.setText(text);
        return this;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.simpleselect_next:
                // Requires setCallback beforehand, since the callback is called without a null
                // check; it always receives true here.
                mCallback.workComment(true);
                dismiss();
                break;
            case R.id.simpleselect_close:
                dismiss();
                break;
        }
    }

    public interface CallBack{
        void workComment(boolean isNext);
    }

    public SimpleSelectPopupwindow setCallback(CallBack callback){
        mCallback=callback;
        return this;
    }
}
