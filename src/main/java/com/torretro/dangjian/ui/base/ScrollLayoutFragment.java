/*
 * Contract for fragments hosted in a ScrollableHelper layout: subclasses supply the scrollable
 * view plus the pullToRefresh and refreshComplete hooks.
 */
package com.torretro.dangjian.ui.base;

import androidx.fragment.app.Fragment;

import com.scrollablelayout.ScrollableHelper;

public abstract class ScrollLayoutFragment extends Fragment implements ScrollableHelper.ScrollableContainer {

    public abstract void pullToRefresh();

    public abstract void refreshComplete();
}
