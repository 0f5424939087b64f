/*
 * Lists prizes with logo, name and description, then picks one of two states from isReceive. A
 * received prize (value 1) shows its code and a copy button; any other value shows a receive
 * button, grayed and disabled when isBeOverdue is true. Each branch registers its own button for
 * item-child clicks.
 */
package com.torretro.dangjian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Entiy.RewardsListBean;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.zlibrary.utils.Verifier;

public class RewardsAdapter extends BaseQuickAdapter<RewardsListBean.ContentBean> {


    public RewardsAdapter() {
        super(R.layout.item_user_rewards, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, RewardsListBean.ContentBean contentBean) {
        GlideLoad.load((ImageView) holder.getView(R.id.iur_img), contentBean.getPrizeTypeLogoUrl());
        holder.setText(R.id.iur_title, Verifier.existence(contentBean.getPrizeTypeName()));
        holder.setText(R.id.iur_rewards_description, contentBean.getPrizeTypeIntroduce());
        TextView key = holder.getView(R.id.iur_key);
        TextView copy = holder.getView(R.id.iur_copyKey);
        TextView receive_now = holder.getView(R.id.iur_receive_now);
        // Every branch sets visibility on key, copy and receive_now, since rows are recycled and
        // must not keep the previous prize's state.
        if (contentBean.getIsReceive() == 1) {
            receive_now.setVisibility(View.GONE);
            key.setText(contentBean.getCodeX());
            key.setVisibility(View.VISIBLE);
            copy.setVisibility(View.VISIBLE);
            holder.setOnClickListener(R.id.iur_copyKey,new OnItemChildClickListener());
        } else {
            //判断是否过期
            if(contentBean.isBeOverdue()){
                receive_now.setText(R.string.receive_BeOverdue);
                receive_now.setBackgroundResource(R.drawable.sp_gray5_corners4);
                receive_now.setEnabled(false);
            }else{
                // Enabled state and background are reset here because a recycled row may come from
                // an overdue prize.
                receive_now.setEnabled(true);
                receive_now.setText(R.string.receive_now);
                receive_now.setBackgroundResource(R.drawable.btn_bg);
            }
            receive_now.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the code and copy views' space in the layout, unlike GONE used for
            // the receive button in the other branch.
            key.setVisibility(View.INVISIBLE);
            copy.setVisibility(View.INVISIBLE);
            holder.setOnClickListener(R.id.iur_receive_now,new OnItemChildClickListener());
        }
    }
}
