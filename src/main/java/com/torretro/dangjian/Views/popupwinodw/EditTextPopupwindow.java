/*
 * A bottom input popup with a text box, a confirm button and a close button. Confirm trims the
 * text, warns and stays open if it is empty, otherwise hands it to the callback and dismisses. The
 * public flag b decides whether dismiss hides the soft keyboard. The close button clears it for
 * one dismissal, and dismiss then sets it back to true. Exit animations stay empty because there
 * is no animated view.
 */
package com.torretro.dangjian.Views.popupwinodw;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.popupwinodw.base.BasePopupWindow;
import com.torretro.dangjian.utils.HiToast;

public class EditTextPopupwindow extends BasePopupWindow implements View.OnClickListener {


    /**
     * These initializers run after the base constructor, which must already have filled
     * mPopupView.
     */
    private TextView confirm = mPopupView.findViewById(R.id.edittextpop_confirm);
    private TextView close = mPopupView.findViewById(R.id.edittextpop_close);
    private EditText content = mPopupView.findViewById(R.id.edittextpop_content);
    private CallBack mCallback;
    // 关闭时是否收起软键盘
    public boolean b=true;

    public EditTextPopupwindow(Activity context) {
        super(context);


        // Both buttons go through onClick, which tells them apart by id.
        close.setOnClickListener(this);
        confirm.setOnClickListener(this);

    }

    @Override
    protected Animation getShowAnimation() {
        return null;
    }

    @Override
    protected View getClickToDismissView() {
        return mPopupView;
    }

    @Override
    public View getPopupView() {
        return LayoutInflater.from(mContext).inflate(R.layout.view_edittextpopupwindow, null);
    }

    @Override
    public View getAnimaView() {
        return null;
    }

    @Override
    public View getInputView() {
        return content;
    }

    @Override
    public Animator getShowAnimator() {
        return getDefaultSlideFromBottomAnimationSet();
    }

    @Override
    public Animator getExitAnimator() {
        AnimatorSet set = null;
        if (Build.VERSION.SDK_INT >= 11) {
            set = new AnimatorSet();
            // getAnimaView always returns null here, so the set stays empty.
            if (getAnimaView() != null) {
                set.playTogether(ObjectAnimator.ofFloat(getAnimaView(), "translationY", 0, 250).setDuration(400),
                        ObjectAnimator.ofFloat(getAnimaView(), "alpha", 1f, 0.4f).setDuration(375));
            }

        }
        return set;
    }

    @Override
    public void dismiss() {
        // True by default, so dismissals from confirm or from outside the buttons hide the
        // keyboard.
        if (b) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
        }else{
            // Restored so the next dismissal hides the keyboard again.
            b=true;
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edittextpop_close:
                // Clearing the flag first makes this one dismissal skip hiding the keyboard;
                // dismiss sets it back to true.
                b=false;
                dismiss();
                break;
            case R.id.edittextpop_confirm:
                String str = content.getText().toString().trim();
                // Whitespace-only text trims to empty, so the popup stays open with a warning.
                if (!str.equals("")) {
                    // The callback runs before dismiss, and it must be set beforehand because it
                    // is used without a null check.
                    mCallback.workcontent(str);

                    dismiss();
                } else {
                    HiToast.showWarning("内容不能为空哦");
                }
                break;
        }
    }

    public interface CallBack {
        public void workcontent(String content);
    }

    public void setCallback(CallBack callback) {
        this.mCallback = callback;
    }
}
