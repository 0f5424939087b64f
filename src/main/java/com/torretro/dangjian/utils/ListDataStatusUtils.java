/*
 * Swaps a BaseQuickAdapter's empty view between a loading layout and an empty-data layout, chosen
 * by the Status passed in.
 */
package com.torretro.dangjian.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torretro.dangjian.R;

public class ListDataStatusUtils {
    //加载状态
    public enum Status {
        LOAD,//加载中
        NULL,//数据为空
    }

    public static void setListDataStatusUtils(Context mContext, RecyclerView recyclerview,
                                              BaseQuickAdapter adapter, Status status) {
        if (status == Status.NULL) {
            // Inflated against the RecyclerView's parent so the layout params resolve, with
            // attachToRoot false so that the adapter holds the view rather than the parent.
            adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.view_isempty,
                    (ViewGroup) recyclerview.getParent(), false));
        } else if (status == Status.LOAD) {
            adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.view_isloading,
                    (ViewGroup) recyclerview.getParent(), false));
        }
    }

}
