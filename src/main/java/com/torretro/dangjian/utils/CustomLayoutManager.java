/*
 * Lays out a RecyclerView the way LinearLayoutManager does, but any Exception thrown while laying
 * out children is caught. The exception is logged with KLog and its stack trace printed, so that
 * layout pass ends early instead of crashing.
 */
package com.torretro.dangjian.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.socks.library.KLog;

/**
 * LinearLayoutManager that logs exceptions thrown while laying out children instead of crashing.
 */

public class CustomLayoutManager extends LinearLayoutManager {

    private String TAG = "CustomLayoutManager";
    public CustomLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            KLog.e(TAG,"onLayoutChildren: "+e.getLocalizedMessage());
            e.printStackTrace();
        }
    }
}
