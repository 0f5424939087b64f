/*
 * Binds reward-type entries into list rows, each with a radio button, the remaining count and the
 * type's introduction. convert draws a row from its entry's count, introduction and checked flag.
 * reSetChecked sets the checked flag on entries whose id matches and clears it on all others, then
 * redraws. getCheckedItem reads back the first checked entry, or null when none is checked.
 */
package com.torretro.dangjian.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Entiy.RewardsType;
import com.torretro.dangjian.R;

/**
 * 打赏类型列表适配器
 */

public class RewardsTypeAdapter extends BaseQuickAdapter<RewardsType.ListBean> {
    public RewardsTypeAdapter() {
        super(R.layout.item_rewards_item,null);
    }

    @Override
    protected void convert(BaseViewHolder holder, RewardsType.ListBean listBean) {
        int count = listBean.getNum();
        RadioButton radiobutton = holder.getView(R.id.iri_radio);
        TextView typeName = holder.getView(R.id.iri_typeName);

        holder.setText(R.id.iri_count,mContext.getString(R.string.surplus)+count);
        // The type name is disabled when nothing remains: a count of 0 greys it out, while 3 keeps
        // it active.
        typeName.setEnabled(count>0);
        typeName.setText(listBean.getIntroduce());


        radiobutton.setChecked(listBean.isChecked());
        // 设置item上的点击事件
        holder.setOnClickListener(R.id.iri_typeName,new OnItemChildClickListener());
    }

    /**
     * 重新设置所有Item的选择状态
     */
    public void reSetChecked(String id) {
        for (RewardsType.ListBean item:getData()) {
            if (item.getId().equals(id)) {
                // 设置为选择
                item.setChecked(true);
            }else {
                item.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取选择的项，注意只有一个选择项
     */
    public RewardsType.ListBean getCheckedItem() {
        RewardsType.ListBean checkedItem = null;
        for (RewardsType.ListBean item:getData()) {
           if (item.isChecked()){
               checkedItem = item;
               break;
           }
        }
        return checkedItem;
    }
}
