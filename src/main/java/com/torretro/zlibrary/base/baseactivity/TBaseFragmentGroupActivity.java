package com.torretro.zlibrary.base.baseactivity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torretro.zlibrary.base.basefragment.TBaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * A screen that hosts fragments in the container fragmentContainerId and switches between them,
 * keeping each one it has shown.
 */
public abstract class TBaseFragmentGroupActivity extends TBaseActivity {

    private final Map<Class<?>, TBaseFragment> mFragments = new HashMap<>();
    private TBaseFragment mCurrent;

    public abstract int fragmentContainerId();

    /** The content view, placed under the title bar. */
    public abstract View setLayoutView();

    /** Runs once the content view is in place. */
    public abstract void onLayoutloaded();

    @Override
    public void onLayoutLoading(Bundle savedInstanceState) {
        setContentLayout(setLayoutView());
        onLayoutloaded();
    }

    /** Shows the fragment of this class, creating it the first time, and hides the one before. */
    public TBaseFragment switchFragment(Class<? extends TBaseFragment> clazz) {
        TBaseFragment f = mFragments.get(clazz);
        if (f == null) {
            Fragment found = getSupportFragmentManager().findFragmentByTag(clazz.getName());
            if (found instanceof TBaseFragment) {
                f = (TBaseFragment) found;
                mFragments.put(clazz, f);
            }
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mCurrent != null && mCurrent != f) ft.hide(mCurrent);
        if (mCurrent == null) {
            for (Fragment other : getSupportFragmentManager().getFragments()) {
                if (other != f && other.getId() == fragmentContainerId()) ft.hide(other);
            }
        }
        if (f == null) {
            try {
                f = clazz.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(clazz.getName(), e);
            }
            mFragments.put(clazz, f);
            ft.add(fragmentContainerId(), f, clazz.getName());
        } else {
            ft.show(f);
        }
        ft.commitAllowingStateLoss();
        mCurrent = f;
        return f;
    }
}
