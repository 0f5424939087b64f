/*
 * Shows each DataActype as a checkbox labelled with its system name, with every box checked or
 * unchecked together by tag; taps go to the item-child click listener.
 */
package com.torretro.dangjian.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.R;
import com.torretro.dangjian.data.DataActype;

import java.util.List;

public class CheckBoxAdapter extends BaseQuickAdapter<DataActype> {

    /**
     * 0 unchecks every box and 1 checks every box on the next bind; other values leave each box's
     * state untouched.
     */
    private int tag=0;

    public CheckBoxAdapter(List<DataActype> data) {
        super(R.layout.item_checkbox_btn, data);
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    protected void convert(BaseViewHolder Holder, DataActype dataActype) {
        CheckBox checkBox = Holder.getView(R.id.item_rb_type);
        checkBox.setText(dataActype.getSystemName());
        switch (tag) {
            case 0:
                checkBox.setChecked(false);
                break;
            case 1:
                checkBox.setChecked(true);
        }
        Holder.setOnClickListener(R.id.item_rb_type, new OnItemChildClickListener());
    }
}
