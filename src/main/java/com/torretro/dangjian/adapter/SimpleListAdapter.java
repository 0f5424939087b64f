/*
 * Fills each row of a single-text item layout with the name of one entry. The list handed to the
 * constructor becomes the adapter's starting data, which the base adapter then manages.
 */
package com.torretro.dangjian.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Entiy.SimpleListBean;
import com.torretro.dangjian.R;

import java.util.List;

public class SimpleListAdapter extends BaseQuickAdapter<SimpleListBean> {

    public SimpleListAdapter(Context context, List<SimpleListBean> data) {
        super(R.layout.item_simpleview, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SimpleListBean simpleListBean) {
        baseViewHolder.setText(R.id.item_simpleview_tv, simpleListBean.getName());
    }
}
