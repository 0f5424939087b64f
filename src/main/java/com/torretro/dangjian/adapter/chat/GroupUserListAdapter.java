/*
 * Lists team members with avatar, name, a tag for members whose isParty is "0", and a checkbox
 * that setwhether shows or hides. The check state lives in each TeamUserinfoBean: convert reads
 * it, setOnClick toggles it and getchecked collects checked members as Invite.MembersBean of type
 * "U". The current user, whose id is read from shared preferences under "user_id", is forced
 * checked, and so are party members while selectparty is true.
 */
package com.torretro.dangjian.adapter.chat;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.common.DangJianApplication;
import com.torretro.dangjian.data.node.groupchat.Invite;
import com.torretro.dangjian.data.team.TeamUserinfoBean;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Includes: 群组用户列表适配器
 */
public class GroupUserListAdapter extends BaseQuickAdapter<TeamUserinfoBean> {
    /**
     * Static, so every instance shares it and each constructor overwrites it.
     */
    private static int user_id;
    private boolean whether = false;
    private boolean selectparty = false;

    public GroupUserListAdapter(List<TeamUserinfoBean> data) {
        super(R.layout.item_groupuser, data);
        // A stored value that is not a decimal integer makes Integer.parseInt throw
        // NumberFormatException and construction fails.
        user_id = Integer.parseInt(SPUtils.getString(DangJianApplication.getContext(), "user_id"));
    }

    /**
     * No refresh is triggered; the flag takes effect on the next bind.
     */
    public void setSelectparty(boolean selectparty) {
        this.selectparty = selectparty;

    }

    @Override
    protected void convert(BaseViewHolder Holder, TeamUserinfoBean Bean) {

        CircleImageView imageView = Holder.getView(R.id.groupuser_image);
        GlideLoad.loadHead(imageView, Bean.getUserImgUrl());

        Holder.setText(R.id.groupuser_name, Bean.getUserName());

        CheckBox checkBox = ((CheckBox) Holder.getView(R.id.groupuser_clickbox));

        ImageView tag = Holder.getView(R.id.groupuser_image_tag);
        tag.setVisibility(View.GONE);
        if (Verifier.existence(Bean.getIsParty()).equals("0")) {

            tag.setVisibility(View.VISIBLE);
        }

        // INVISIBLE keeps the checkbox's space, so row layout does not shift when selection mode
        // toggles.
        if (whether == false) {
            checkBox.setVisibility(View.INVISIBLE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
        }
        checkBox.setChecked(Bean.ischecked());

        // Forced checks are written back into the bean, so they reach getchecked, but only for
        // rows that have been bound.
        if (user_id == Bean.getId()) {
            checkBox.setChecked(true);
            checkBox.setSelected(false);
            Bean.setIschecked(true);
        } else {
            if (selectparty && Verifier.existence(Bean.getIsParty()).equals("0")) {
                checkBox.setChecked(true);
                checkBox.setSelected(false);
                Bean.setIschecked(true);
            }
        }
    }

    public void setwhether(boolean whether) {
        this.whether = whether;
        notifyDataSetChanged();
    }

    /**
     * Toggles the member at the position, except the current user, who stays checked; the whole
     * list is then redrawn.
     */
    public void setOnClick(int position) {
        if (user_id == getData().get(position).getId()) {
            getData().get(position).setIschecked(true);
        } else {
            getData().get(position).setIschecked(!getData().get(position).ischecked());
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a new list in data order; with nothing checked it is empty.
     */
    public List<Invite.MembersBean> getchecked() {
        List<Invite.MembersBean> membersBeen = new ArrayList<>();
        for (TeamUserinfoBean teamuser : getData()) {
            if (teamuser.ischecked()) {
                Invite.MembersBean bean = new Invite.MembersBean();
                bean.setType("U");
                bean.setRefId(teamuser.getId());
                membersBeen.add(bean);
            }
        }
        return membersBeen;
    }
}
