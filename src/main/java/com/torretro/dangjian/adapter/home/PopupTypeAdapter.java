/*
 * Shows each FunIcon's name in the iht_name text of an item_hometype row. No other field is bound
 * and no click handling is set up here.
 */
package com.torretro.dangjian.adapter.home;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.R;
import com.torretro.dangjian.data.FunIcon;

import java.util.List;

public class PopupTypeAdapter extends BaseQuickAdapter<FunIcon> {

    public PopupTypeAdapter(List<FunIcon> data) {
        super(R.layout.item_hometype, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FunIcon funIcon) {
        TextView tv = (TextView) baseViewHolder.getView(R.id.iht_name);
        tv.setText(funIcon.getName());
    }
}
