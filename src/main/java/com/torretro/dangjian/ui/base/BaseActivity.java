/*
 * Gives every activity built on it a fixed setup order plus shared helpers for the title bar,
 * input filters, the progress HUD, the soft keyboard and starting other activities.
 * onLayoutLoading, called from the TBaseActivity parent, runs initData, then CreateView, then the
 * ButterKnife bind, then initView. Subclasses therefore read their inputs before the layout exists
 * and touch bound views only in initView. The HUD helpers hand their work to a Handler on the
 * calling thread's looper with fixed delays. finish hides the keyboard first, and onDestroy
 * removes the activity from AtyContainer.
 */
package com.torretro.dangjian.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.Progress.SVProgressHUD;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.filter.EmojiFilter;
import com.torretro.zlibrary.base.baseactivity.TBaseActivity;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

public abstract class BaseActivity extends TBaseActivity {

    protected abstract void initData();

    @Override
    public void onLayoutLoading(Bundle savedInstanceState) {
        // initData comes first so that fields such as intent extras are ready before CreateView
        // loads the layout and initView uses them.
        initData();
        CreateView(savedInstanceState);
        // Binding must follow CreateView because the annotated views exist only once the content
        // layout is set; initView runs after it, so bound fields are already filled there.
        ButterKnife.bind(this);
        initView();
    }


    protected abstract void CreateView(Bundle savedInstanceState);


    protected abstract void initView();


    /**
     * Replaces any filters already on each field with a single EmojiFilter; passing no fields does
     * nothing.
     */
    public void setEmojiInputFilter(EditText... views) {
        for (EditText editText : views) {
            editText.setFilters(new InputFilter[]{new EmojiFilter()});
        }
    }
    /**
     * Also caps the length at lenght characters; filters run in array order, so emoji filtering
     * happens before the length limit is applied.
     */
    public void setEmojiInputAndLengthFilter(EditText editText, int lenght) {
        editText.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(lenght)});
    }

    public void initTitle(String title) {
        reSetStatusColor(R.color.main);
        getTitleBar().setTitleBarBackgroundColor(R.color.main);
        getTitleBar().setCenterNormalTextView(title);
    }

    /**
     * When left is true, the back icon is shown and its click finishes the activity; when false
     * the left slot is left untouched.
     */
    public void initLeftTitle(String title, boolean left) {
        reSetStatusColor(R.color.main);
        getTitleBar().setTitleBarBackgroundColor(R.color.main);
        getTitleBar().setCenterNormalTextView(title);
        if (left)
            getTitleBar().setLeftImageView(R.mipmap.icon_head_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
    }

    /**
     * Same as the two-argument form, but the caller supplies the left icon and its click action.
     */
    public void initLeftTitle(String title, boolean left, @NonNull int icon,View.OnClickListener onClickListener) {
        reSetStatusColor(R.color.main);
        getTitleBar().setTitleBarBackgroundColor(R.color.main);
        getTitleBar().setCenterNormalTextView(title);
        if (left)
            getTitleBar().setLeftImageView(icon, onClickListener);
    }


    public void initRightTitle(String title, boolean right, @NonNull int icon,View.OnClickListener onClickListener) {
        reSetStatusColor(R.color.main);
        getTitleBar().setTitleBarBackgroundColor(R.color.main);
        getTitleBar().setCenterNormalTextView(title);
        if (right)
            getTitleBar().setRightImageView(icon, onClickListener);
    }
    /**
     * The layout is inflated with a null parent, so its root's layout_ attributes are not turned
     * into layout params here.
     */
    public void loadContentView(int layoutId) {
        super.setContentLayout(inflater(layoutId));
    }

    public void loadContentView(View view) {
        super.setContentLayout(view);
    }

    public View inflater(int layoutId) {
        return LayoutInflater.from(this).inflate(layoutId, null);
    }

    //loading
    public SVProgressHUD showProgress(SVProgressHUD mSVProgressHUD, String message) {
        new Handler().post(() -> mSVProgressHUD.showWithStatus(message));
        return mSVProgressHUD;
    }
    /**
     * Info, success and error wait 500 ms, which is longer than dismissProgress's 200 ms, so a
     * dismiss and a status shown together end with the status visible. Info uses mask type None
     * and error uses GradientCancel.
     */
    public SVProgressHUD showInfoWithStatus(SVProgressHUD mSVProgressHUD, String message) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSVProgressHUD.showInfoWithStatus(message, SVProgressHUD.SVProgressHUDMaskType.None);
            }
        }, 500);
        return mSVProgressHUD;
    }

    public SVProgressHUD showSuccessWithStatus(SVProgressHUD mSVProgressHUD, String message) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSVProgressHUD.showSuccessWithStatus(message);
            }
        }, 500);
        return mSVProgressHUD;
    }
    public SVProgressHUD showErrorWithStatus(SVProgressHUD mSVProgressHUD, String message) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSVProgressHUD.showErrorWithStatus(message, SVProgressHUD.SVProgressHUDMaskType.GradientCancel);
            }
        }, 500);
        return mSVProgressHUD;
    }
    /**
     * isShowing is checked inside the delayed task, so a HUD already closed by then is left alone.
     */
    public void dismissProgress(SVProgressHUD mSVProgressHUD) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSVProgressHUD.isShowing()) {
                    mSVProgressHUD.dismiss();
                }
            }
        }, 200);
    }
    @Override
    public void finish() {
        // Hides the keyboard while the decor view still has a window token, before the window goes
        // away.
        CloseInputMethod();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }

    public Context getContext() {
        return this;
    }

    /**
     * Starts clazz with a plain explicit intent, without extras or flags.
     */
    public void go(Class clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    /**
     * 关闭输入法键盘
     */

    public void CloseInputMethod() {

        // peekDecorView returns null rather than creating the decor view, so calling this before
        // any layout is set does nothing.
        View view = getWindow().peekDecorView();

        if (view != null) {

            if (view.getWindowToken() != null) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void showInputMethod() {
        View v = getWindow().peekDecorView();
        if (v != null && v.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // This toggles rather than forces, so calling it while the keyboard is already up
            // hides it.
            imm.toggleSoftInputFromWindow(v.getWindowToken(), 0, 0);
        }
    }
    /**
     * Stops at the first field whose trimmed text Verifier.isNull accepts, shows one warning toast
     * and returns false; returns true only when every field passes, which includes the case of no
     * fields at all.
     */
    public boolean ViewIsNULL(TextView ... views) {
        for (TextView v : views) {
            if (Verifier.isNull(v.getText().toString().trim())) {
                HiToast.showWarning(getString(R.string.This_information_can_be_empty));
                return false;
            }
        }
        return true;
    }
    public String TextViewGetString(TextView text) {
        return text.getText().toString().trim();
    }

    /**
     * Starts the intent with CircularAnimUtil's animation from view v, using the white colour
     * resource.
     */
    public void goActivityWhitAnim(Intent intent,View v) {
        CircularAnimUtil.startActivity(this, intent, v, R.color.white);
    }
}
