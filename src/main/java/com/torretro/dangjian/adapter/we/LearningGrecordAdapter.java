/*
 * Quick adapter over class objects bounded by BaseBean that always inflates the learning-timeline
 * item layout. Its context and layoutResId arguments are not passed to the superclass, and convert
 * sets nothing on the row.
 */
package com.torretro.dangjian.adapter.we;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.R;
import com.torretro.dangjian.data.BaseBean;

import java.util.List;

public class LearningGrecordAdapter extends BaseQuickAdapter<Class<? super BaseBean>> {

    public LearningGrecordAdapter(Context context, @LayoutRes int layoutResId, List<Class<? super BaseBean>> data) {
        super(R.layout.item_learntimeline,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Class<? super BaseBean> item) {

    }
}
