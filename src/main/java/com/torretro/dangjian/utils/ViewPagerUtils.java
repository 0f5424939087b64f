package com.torretro.dangjian.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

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
            // The cached view is reused while it is still the current page, until a child is added
            // or removed. Both callbacks clear it so the next call searches again.
            int position = mViewPager.getCurrentItem();
            if (mView != null && positionOf(mView) == position)
                return mView;
            mView = null;

            int count = mViewPager.getChildCount();
            if (count == 0 || position < 0)
                return null;

            // The page child whose position is the current item is cached. If none is, null is
            // returned and nothing is cached.
            for (int i = 0; i < count; ++i) {
                final View child = mViewPager.getChildAt(i);
                final ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) child.getLayoutParams();

                if (layoutParams != null && !layoutParams.isDecor && positionOf(child) == position) {
                    mView = child;
                    break;
                }
            }
            return mView;
        }

        /**
         * The page position the pager keeps in the child's layout params; that field is not public.
         */
        private static int positionOf(View child) {
            try {
                Field field = ViewPager.LayoutParams.class.getDeclaredField("position");
                field.setAccessible(true);
                return field.getInt(child.getLayoutParams());
            } catch (Exception e) {
                return -1;
            }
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
