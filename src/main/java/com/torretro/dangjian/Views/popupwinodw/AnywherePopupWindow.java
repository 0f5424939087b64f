/*
 * A full-width popup that shows a list inside a bubble-shaped frame. The constructor inflates the
 * layout, sets up the RecyclerView and takes its adapter from the subclass through setAdapter.
 * Showing it as a drop-down points the bubble's arrow up toward the anchor.
 */
package com.torretro.dangjian.Views.popupwinodw;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.bubbleview.BubbleLinearLayout;
import com.torretro.dangjian.Views.bubbleview.BubbleStyle;
import com.torretro.dangjian.utils.CustomLayoutManager;

public abstract class AnywherePopupWindow extends PopupWindow {
    private View view;
    private Context mContext;
    private RecyclerView recyclerView;
    private BubbleLinearLayout bubble;

    public AnywherePopupWindow(Context mCon) {
        mContext = mCon;

        LayoutInflater mLayoutInflater = (LayoutInflater) mCon.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mLayoutInflater.inflate(R.layout.view_anywherepopupwindow, null);
        bubble = (BubbleLinearLayout) view.findViewById(R.id.view_anywherepopupwindow_bubble);
        recyclerView = (RecyclerView) view.findViewById(R.id.view_anywherepopupwindow_recycle);


        // 适配器由子类通过 setAdapter() 提供
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new CustomLayoutManager(mCon));
        // setAdapter runs inside this constructor, before any subclass field initializers, so a
        // subclass must build its adapter without relying on its own fields.
        recyclerView.setAdapter(setAdapter());

        setContentView(view);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A non-null background lets outside touches close the focusable popup.
        this.setBackgroundDrawable(new BitmapDrawable());
        mCon.getSystemService(Context.WINDOW_SERVICE);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    // 重写showAsDropDown,使其能够把PopupWindow显示在anchor下方
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // The arrow is set to point up before showing, so it faces the anchor above the popup.
        bubble.setArrowDirection(BubbleStyle.ArrowDirection.Up);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Supplies the list's adapter; called once, from the constructor.
     */
    public abstract BaseQuickAdapter setAdapter();
}
