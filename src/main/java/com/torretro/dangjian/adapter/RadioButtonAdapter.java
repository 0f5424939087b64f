/*
 * Shows each FunIcon as a radio button with its name and its icon drawn above the text, forwarding
 * taps to the item-child click listener.
 */
package com.torretro.dangjian.adapter;

import android.graphics.drawable.Drawable;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.R;
import com.torretro.dangjian.data.FunIcon;

import java.util.List;

public class RadioButtonAdapter extends BaseQuickAdapter<FunIcon> {

    public RadioButtonAdapter(List<FunIcon> data) {
        super(R.layout.item_radiobutton, data);
    }

    @Override
    protected void convert(BaseViewHolder Holder, FunIcon funIcon) {
        RadioButton radioButton = Holder.getView(R.id.item_radiobutton_btn);
        radioButton.setText(funIcon.getName());

        Drawable drawable = mContext.getResources().getDrawable(funIcon.getIcon());
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
        // size; without bounds the icon would not be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        radioButton.setCompoundDrawables(null, drawable, null, null);
        Holder.setOnClickListener(R.id.item_radiobutton_btn, new OnItemChildClickListener());
    }
}
