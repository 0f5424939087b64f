/*
 * Fills item_teamusermanagement rows with a member's avatar and name, and makes both of those
 * views clickable.
 */
package com.torretro.dangjian.adapter.team;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.data.team.TeamUserinfoBean;
import com.torretro.zlibrary.utils.Verifier;

import java.util.List;

public class TeamUserManagementAdapter extends BaseQuickAdapter<TeamUserinfoBean> {


    public TeamUserManagementAdapter(List<TeamUserinfoBean> data) {
        super(R.layout.item_teamusermanagement, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeamUserinfoBean bean) {
        GlideLoad.loadHead((ImageView) holder.getView(R.id.item_teamusermanagement_iv), bean.getUserImgUrl());
        holder.setText(R.id.item_teamusermanagement_name, Verifier.existence(bean.getUserName()));
        // Both views get a BaseQuickAdapter.OnItemChildClickListener, so taps on the avatar or the
        // name are reported through the adapter's item-child click handling together with the
        // row's position, not as whole-row clicks.
        holder.setOnClickListener(R.id.item_teamusermanagement_iv, new BaseQuickAdapter.OnItemChildClickListener())
                .setOnClickListener(R.id.item_teamusermanagement_name, new BaseQuickAdapter.OnItemChildClickListener());
    }
}
