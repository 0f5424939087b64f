package com.torretro.dangjian.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager工具
 */

public class ViewPagerUtils {
    public interface CurrentView {
        View currentView();
    }

    /**
     * Installs the tracker as the pager's hierarchy-change listener. This replaces any listener
     * already set, since a ViewGroup keeps only one.
     */
    public static CurrentView currentView(ViewPager viewPager) {
        return CurrentViewImpl.create(viewPager);
    }

    private static class CurrentViewImpl implements CurrentView, ViewGroup.OnHierarchyChangeListener {
        private View mView;// 保存当前可见的view
        private final ViewPager mViewPager;

        static CurrentView create(ViewPager viewPager) {
            CurrentViewImpl result = new CurrentViewImpl(viewPager);
            viewPager.setOnHierarchyChangeListener(result);
            return result;
        }

        private CurrentViewImpl(ViewPager viewPager) {
            mViewPager = viewPager;
        }


        @Override
        public View currentView() {
            // The cached view is reused until a child is added or removed. Both callbacks clear it
            // so the next call searches again.
            if (mView != null)
                return mView;

            int position = mViewPager.getCurrentItem();
            int count = mViewPager.getChildCount();
            if (count == 0 || position < 0)
                return null;

            // The chosen child does not depend on position. The first child with non-null layout
            // params is cached. If none has them, null is returned and nothing is cached.
            for (int i = 0; i < count; ++i) {
                final View child = mViewPager.getChildAt(i);
                final ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) child.getLayoutParams();

                if (layoutParams != null) {
                    mView = child;
                    break;
                }
            }
            return mView;
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            mView = null;
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            mView = null;
        }
    }
}
