/*
 * Bottom-sliding popup that offers a camera or gallery choice under a settable title and hands
 * each choice to a CallBack, passing itself so the receiver can dismiss or reuse it. The
 * constructor looks up its four text views in mPopupView, so the base constructor must have filled
 * mPopupView before it returns. A tap on the close view dismisses the popup without reaching the
 * callback.
 */
package com.torretro.dangjian.Views.popupwinodw;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.popupwinodw.base.BasePopupWindow;

@SuppressWarnings("ALL")
public class ClickImageInResPopupWindow
        extends BasePopupWindow
        implements View.OnClickListener {

    /**
     * Set through setCallback. It must be set before a camera or gallery tap, because onClick
     * calls it directly.
     */
    private ClickImageInResPopupWindow.CallBack mCallback;
    private TextView title, photograph, gallery, close;

    public ClickImageInResPopupWindow(Activity mActivity) {
        super(mActivity);
        title = (TextView) mPopupView.findViewById(R.id.clickimageinres_title);
        photograph = (TextView) mPopupView.findViewById(R.id.clickimageinres_photograph);
        gallery = (TextView) mPopupView.findViewById(R.id.clickimageinres_gallery);
        close = (TextView) mPopupView.findViewById(R.id.clickimageinres_close);
        photograph.setOnClickListener(this);
        gallery.setOnClickListener(this);
        close.setOnClickListener(this);
    }


    @Override
    protected Animation getShowAnimation() {
        return null;
    }


    /**
     * Returns the same close view that onClick dismisses on, handing it to the base class as its
     * click-to-dismiss view.
     */
    @Override
    protected View getClickToDismissView() {
        return close;
    }


    @Override
    public View getPopupView() {
        return LayoutInflater.from(mContext).inflate(R.layout.view_clickimageinres, null);
    }


    @Override
    public View getAnimaView() {
        return null;
    }

    /**
     * The popup appears through the base class's default slide-from-bottom set rather than a view
     * Animation, since getShowAnimation returns null.
     */
    @Override
    public Animator getShowAnimator() {
        Animator set = getDefaultSlideFromBottomAnimationSet();
        return set;
    }


    /**
     * 设置页面退出动画效果
     */
    @Override
    public Animator getExitAnimator() {
        // Below SDK 11 this returns null. Because getAnimaView returns null here, the set stays
        // empty. With a view, the set would move it down 250 px over 400 ms while fading alpha
        // from 1 to 0.4 over 375 ms.
        AnimatorSet set = null;
        if (Build.VERSION.SDK_INT >= 11) {
            set = new AnimatorSet();
            if (getAnimaView() != null) {
                set.playTogether(
                        ObjectAnimator.ofFloat(getAnimaView(), "translationY", 0, 250)
                                .setDuration(400),
                        ObjectAnimator.ofFloat(getAnimaView(), "alpha", 1, 0.4f)
                                .setDuration(375)
                );
            }
        }
        return set;
    }

    public void setTitle(@NonNull String title) {
        this.title.setText(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clickimageinres_photograph:
                mCallback.InCamera(this);
                break;
            case R.id.clickimageinres_gallery:
                mCallback.InGallery(this);
                break;
            case R.id.clickimageinres_close:
                dismiss();
                break;
        }
    }

    /**
     * Returns this so creation and callback setup can be chained.
     */
    public ClickImageInResPopupWindow setCallback(ClickImageInResPopupWindow.CallBack mCallback) {
        this.mCallback = mCallback;
        return this;
    }

    public interface CallBack {
        void InCamera(ClickImageInResPopupWindow popupWindow);

        void InGallery(ClickImageInResPopupWindow popupWindow);
    }
}
