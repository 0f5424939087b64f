package com.torretro.zlibrary.base.basefragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * A fragment whose view is a frame that onInitLayout fills with setContentLayout, with a loading
 * spinner over it.
 */
public abstract class TBaseFragment extends Fragment {

    private FrameLayout mRoot;
    private ProgressBar mLoading;

    public abstract void onInitLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = new FrameLayout(inflater.getContext());
        mLoading = new ProgressBar(inflater.getContext());
        mLoading.setVisibility(View.GONE);
        mRoot.addView(mLoading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        onInitLayout(inflater, container, savedInstanceState);
        return mRoot;
    }

    public void setContentLayout(View view) {
        mRoot.addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Called by the host when this fragment becomes the one shown; subclasses refresh here. */
    public void ischeck() {
    }

    public void startLoadAnim() {
        if (mLoading == null) return;
        mLoading.setVisibility(View.VISIBLE);
        mLoading.bringToFront();
    }

    public void stopLoadAnim() {
        if (mLoading != null) mLoading.setVisibility(View.GONE);
    }
}
