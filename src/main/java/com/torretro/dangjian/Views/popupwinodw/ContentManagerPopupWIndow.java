/*
 * Small copy popup shown beside a given view. showPopupWindow places it and records the text, and
 * a tap on the copy item puts that text on the clipboard, reports true to the CallBack and
 * dismisses. The recorded text lives in copyContent, so each show replaces what the next copy tap
 * will use. setCallback must be called before a copy tap, because onClick calls the callback
 * directly.
 */
package com.torretro.dangjian.Views.popupwinodw;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.socks.library.KLog;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.popupwinodw.base.BasePopupWindow;
import com.torretro.dangjian.utils.ClipboardManagerUtil;
import com.torretro.dangjian.utils.DimensUtils;

@SuppressWarnings("ALL")
public class ContentManagerPopupWIndow
        extends BasePopupWindow
        implements View.OnClickListener {

    private TextView copy;
    private ContentManagerPopupWIndow.CallBack mCallback;
    /**
     * Starts empty, so a copy tap before any showPopupWindow call copies an empty string.
     */
    String copyContent="";
    public ContentManagerPopupWIndow(Activity mActivity, int width, int height) {
        super(mActivity, width, height);
        copy = (TextView) mPopupView.findViewById(R.id.view_contentmanager_copy);
        copy.setOnClickListener(this);
    }

    public ContentManagerPopupWIndow(Activity mActivity) {
        this(mActivity, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

    }


    @Override
    protected Animation getShowAnimation() {
        return null;
    }


    /**
     * Hands the whole popup root, not a single button, to the base class as its click-to-dismiss
     * view.
     */
    @Override
    protected View getClickToDismissView() {
        return mPopupView;
    }


    @Override
    public View getPopupView() {
        return LayoutInflater.from(mContext).inflate(R.layout.view_contentmanager, null);
    }


    @Override
    public Animator getShowAnimator() {
        Animator set = getDefaultSlideFromBottomAnimationSet();
        return set;
    }

    @Override
    public View getAnimaView() {
        return null;
    }
    /**
     * 设置页面退出动画效果
     */
    @Override
    public Animator getExitAnimator() {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_contentmanager_copy:
                ClipboardManagerUtil.copy(copyContent,mContext);
                mCallback.workcontent(true);
                dismiss();
                break;
        }
    }

    private int[] viewLocation = new int[2];

    /**
     * Positions the popup with Gravity.TOP at x equal to the anchor's width and y equal to the
     * anchor's top on screen minus 15dp. For example, an anchor top at 400 px with 15dp equal to
     * 30 px gives y = 370. Any exception while showing is logged and swallowed, and copyContent is
     * still set afterwards.
     */
    public void showPopupWindow(View view,String Content) {
        try{
        view.getLocationOnScreen(viewLocation);
        mPopupWindow.showAtLocation(view, Gravity.TOP,
                view.getWidth(), viewLocation[1] - DimensUtils.dipToPx(mContext, 15));
        // Both methods return null in this class, so no view Animation starts here.
        if (getShowAnimation() != null && getAnimaView() != null) {
            getAnimaView().startAnimation(getShowAnimation());
        }}catch (Exception e){
            KLog.w("ContentManagerPopup", "showPopupWindow failed to show popup", e);
        }
        copyContent=Content;
    }

    public void setCallback(ContentManagerPopupWIndow.CallBack mCallback) {
        this.mCallback = mCallback;
    }

    public interface CallBack {
        void workcontent(boolean isOk);
    }
}
