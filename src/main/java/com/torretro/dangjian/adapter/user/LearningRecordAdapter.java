/*
 * Shows a learning-history timeline in which each QueryRecordBean picks one of three row layouts
 * by its item type: a start row, a middle row or an end row. Start and middle rows show the course
 * material name and the creation date formatted by DateFormatUtil; the end row receives no data.
 */
package com.torretro.dangjian.adapter.user;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.R;
import com.torretro.dangjian.data.Learn.QueryRecordBean;
import com.torretro.zlibrary.utils.DateFormatUtil;

import java.util.List;

public class LearningRecordAdapter extends BaseMultiItemQuickAdapter<QueryRecordBean> {

    public LearningRecordAdapter(List<QueryRecordBean> data) {
        super(data);
        // Type 1 is the start row, 2 a middle entry and 3 the end row. The switch in convert uses
        // the same numbers.
        addItemType(1, R.layout.item_learntimeline_start);
        addItemType(2, R.layout.item_learntimeline);
        addItemType(3, R.layout.item_learntimeline_end);
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryRecordBean bean) {
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.item_learntimeline_start_title, bean.getCourseMaterialsName());
                holder.setText(R.id.item_learntimeline_start_time, DateFormatUtil.getTimeChineseYMDHms(bean.getCreateDate()));
                break;
            case 2:
                holder.setText(R.id.item_learntimeline_title, bean.getCourseMaterialsName());
                holder.setText(R.id.item_learntimeline_time, DateFormatUtil.getTimeChineseYMDHms(bean.getCreateDate()));
                break;
            // Type 3, the end row, lands here and is left as its layout draws it.
            default:
                break;
        }
    }
}
