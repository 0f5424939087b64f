/*
 * A bottom popup holding a comment box and a send button. The constructor puts "@name" in the box
 * as a hint and wires the button. On send the text is trimmed and rejected with a warning if
 * empty, otherwise passed to the callback. The window is not closed after sending. Dismissing
 * always hides the soft keyboard first.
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

public class CommentPopupwindow extends BasePopupWindow implements View.OnClickListener {

    private CallBack mCallback;
    /**
     * Field initializers run after super(context) returns, so they rely on the base constructor
     * having already filled mPopupView.
     */
    private EditText mCommentBox = mPopupView.findViewById(R.id.view_commentpopupwindow_et);
    private TextView mCommentBtn = mPopupView.findViewById(R.id.view_commentpopupwindow_tv);
    private View view;

    public CommentPopupwindow(Activity context, String name) {
        super(context);
        mCommentBox.setHint("@" + name);

        mCommentBtn.setOnClickListener(this);
        setAutoShowInputMethod(true);



    }

    @Override
    protected Animation getShowAnimation() {
        return null;
    }

    @Override
    protected View getClickToDismissView() {
        // Clicks on the whole popup view are used for dismissing.
        return mPopupView;
    }

    @Override
    public View getPopupView() {
        return LayoutInflater.from(mContext).inflate(R.layout.view_commentpopupwindow, null);
    }

    @Override
    public View getAnimaView() {
        return null;
    }

    /**
     * The comment box is the view that receives keyboard input.
     */
    @Override
    public View getInputView() {
        return mCommentBox;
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
            // getAnimaView returns null in this class, so the returned set has no child
            // animations.
            if (getAnimaView() != null) {
                set.playTogether(ObjectAnimator.ofFloat(getAnimaView(), "translationY", 0, 250).setDuration(400),
                        ObjectAnimator.ofFloat(getAnimaView(), "alpha", 1f, 0.4f).setDuration(375));
            }

        }
        return set;
    }

    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the comment box's window token to close the keyboard before the popup goes away.
        imm.hideSoftInputFromWindow(mCommentBox.getWindowToken(), 0);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        String str = mCommentBox.getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected.
        if (str.equals("") || str == null) {
            HiToast.showWarning("评论不能为空");
        } else {
            // setCallback must be called before send can be tapped, because mCallback is used
            // without a null check.
            mCallback.workComment(str);
        }
    }

    public interface CallBack {
        public void workComment(String content);
    }

    public void setCallback(CallBack callback) {
        this.mCallback = callback;
    }
}
