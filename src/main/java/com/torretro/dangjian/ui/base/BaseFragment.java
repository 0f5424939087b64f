/*
 * Fragment counterpart of BaseActivity. onInitLayout inflates getLayoutRes without attaching it,
 * passes it to setContentLayout, binds ButterKnife to it, and then calls initData and initView, so
 * here initData already sees bound views. onDestroyView unbinds those fields along with the view.
 * The remaining members are HUD helpers with 300 ms delays and launchers that start activities
 * through the host activity.
 */
package com.torretro.dangjian.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.Progress.SVProgressHUD;
import com.torretro.zlibrary.base.baseactivity.TBaseFragmentGroupActivity;
import com.torretro.zlibrary.base.basefragment.TBaseFragment;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

public abstract class BaseFragment extends TBaseFragment {

    private TBaseFragmentGroupActivity mActivity;

    private View mLayoutView;

    public View getmLayoutView() {
        return mLayoutView;
    }

    protected abstract void initData();

    public abstract int getLayoutRes();

    @Override
    public void onInitLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept so subclasses can reach it through getmLayoutView after setup.
        mLayoutView = (getCreateView(inflater, container));
        setContentLayout(mLayoutView);
        ButterKnife.bind(this,mLayoutView);
        initData();
        initView();
    }


    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot false, the container only supplies layout params; the view is added by
        // setContentLayout, not by the inflater.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    public abstract void initView();


    private boolean getStatus() {
        return isAdded() && !isRemoving();
    }


     public TBaseFragmentGroupActivity getBaseActivity() {
        // Caches the host on the first call. Before attach, getActivity returns null, nothing is
        // cached and later calls try again. A host that is not a TBaseFragmentGroupActivity makes
        // the cast throw.
        if (mActivity == null) {
            mActivity = (TBaseFragmentGroupActivity) getActivity();
        }
        return mActivity;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    //loading
    public SVProgressHUD showProgress(SVProgressHUD mSVProgressHUD, String message) {
        // Unlike the activity version, this shows at once without posting, so it must be called on
        // the UI thread.
        mSVProgressHUD.showWithStatus(message);
        return mSVProgressHUD;
    }

    /**
     * The 300 ms delay is still longer than dismissProgress's 200 ms, so a status requested
     * together with a dismiss stays visible.
     */
    public SVProgressHUD showErrorWithStatus(SVProgressHUD mSVProgressHUD, String message) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSVProgressHUD.showErrorWithStatus(message, SVProgressHUD.SVProgressHUDMaskType.GradientCancel);
            }
        }, 300);
        return mSVProgressHUD;
    }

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

    public SVProgressHUD showInfoWithStatus(SVProgressHUD mSVProgressHUD, String message) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSVProgressHUD.showInfoWithStatus(message, SVProgressHUD.SVProgressHUDMaskType.None);
            }
        }, 300);
        return mSVProgressHUD;
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is not attached.
        return getActivity();
    }


    public void goActivityWhitAnim(Class<? extends BaseActivity> clzz,View v) {
        CircularAnimUtil.startActivity(getBaseActivity(), clzz, v, R.color.white);
    }
    /**
     * Goes through getBaseActivity, so it needs the fragment to be attached.
     */
    public void goActivity(Class<? extends BaseActivity> clzz) {
        Intent intent = new Intent(getBaseActivity(), clzz);
        getBaseActivity().startActivity(intent);
    }
    public void goActivityWhitAnim(Intent intent,View v) {
        CircularAnimUtil.startActivity(getBaseActivity(), intent, v, R.color.white);
    }



}
