/*
 * Single callback for requesting more items; the caller passes a View.
 */
package com.torretro.dangjian.Views.recyclerloadmore;

import android.view.View;

/**
 * 加载更多监听
 */
public interface OnLoadMoreListener {
    void onLoadMore(View view);
}
