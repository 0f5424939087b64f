/*
 * Binds each TeamResultBean into an item_mygroup row: the group image through
 * GlideLoad.loadGroupHead, the team name and description as title and summary, and a logo.
 */
package com.torretro.dangjian.adapter.chat;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.data.team.TeamResultBean;

import java.util.List;

/**
 * Includes: 群组列表适配器
 */
public class GroupListAdapter extends BaseQuickAdapter<TeamResultBean> {

    public GroupListAdapter(List<TeamResultBean> data) {
        super(R.layout.item_mygroup, data);
    }

    @Override
    protected void convert(BaseViewHolder Holder, TeamResultBean bean) {

        ImageView iamgeview = Holder.getView(R.id.mygroup_image);
        GlideLoad.loadGroupHead(iamgeview, bean.getImageUrl());

        Holder.setText(R.id.mygroup_title, bean.getTeamName()).setText(R.id.mygroup_summary, bean.getTeamDesc());

        // The logo shows only for team type 1; the explicit else clears it on recycled rows.
        if (bean.getTeamType() == 1) {

            Holder.setVisible(R.id.mygroup_logo, true);

        } else {
            Holder.setVisible(R.id.mygroup_logo, false);
        }

    }
}
