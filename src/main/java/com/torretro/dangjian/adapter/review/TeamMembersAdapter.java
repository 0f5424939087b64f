/*
 * Lists team members who can be invited to a review and tracks which ones are selected. Members
 * already invited show an invited mark instead of a checkbox. The checked flag lives on each
 * member model: reverseOneItems toggles it for one member and handleBatchItems sets it for all of
 * them. getCheckedList collects the user ids of members who are both uninvited and checked. Party
 * members hide the tag that is shown for ordinary members.
 */
package com.torretro.dangjian.adapter.review;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.data.review.result.InviteReviewTeamMembers;
import com.torretro.zlibrary.utils.Verifier;

import java.util.ArrayList;
import java.util.List;

public class TeamMembersAdapter extends BaseQuickAdapter<InviteReviewTeamMembers.ListBean> {
    public TeamMembersAdapter(List<InviteReviewTeamMembers.ListBean> data) {
        super(R.layout.item_teammembers, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InviteReviewTeamMembers.ListBean model) {
        if ("1".equals(model.getIsInvite())) {//is invited is 1，not is 0
            holder.getView(R.id.itm_invited).setVisibility(View.VISIBLE);
            holder.getView(R.id.itm_clickbox).setVisibility(View.GONE);

        } else {//没邀请
            holder.getView(R.id.itm_invited).setVisibility(View.GONE);
            holder.getView(R.id.itm_clickbox).setVisibility(View.VISIBLE);

        }
        GlideLoad.loadHead(holder.getView(R.id.itm_image), Verifier.existence(model.getImagePath()));
        View partyTags = holder.getView(R.id.itm_image_tag);
        if ("0".equals(model.getIsParty())) {//普通群众
            partyTags.setVisibility(View.VISIBLE);
        } else {//否则为党员
            partyTags.setVisibility(View.GONE);
        }
        holder.setText(R.id.itm_name, Verifier.existence(model.getUserName()));
        CheckBox ck = holder.getView(R.id.itm_clickbox);
        // A checked flag on an invited member is ignored here, so select-all can set the flag on
        // every member without ticking boxes that are hidden.
        if (model.checked() && "0".equals(model.getIsInvite())) {
            ck.setChecked(true);
        } else {
            ck.setChecked(false);
        }


    }

    /**
     * position is not range-checked, so it must index the current data list.
     */
    public void reverseOneItems(int position) {
        if (getData() != null && getData().size() > 0) {//成功获取到全部审议人员
            getData().get(position).setChecked(!getData().get(position).checked());
            notifyDataSetChanged();
        }
    }


    public void handleBatchItems(boolean ischeckedAll) {
        if (getData() != null && getData().size() > 0) {//成功获取到全部审议人员
            for (InviteReviewTeamMembers.ListBean l : getData()) {
                l.setChecked(ischeckedAll);
            }
        }

        notifyDataSetChanged();

    }

    public ArrayList<String> getCheckedList() {
        ArrayList<String> checkedList = new ArrayList<>();
        if (getData() != null && getData().size() > 0) {//成功获取到全部审议人员
            for (InviteReviewTeamMembers.ListBean l : getData()) {
                // Invited members are skipped even when checked, so after select-all only the
                // uninvited ids come back; each id is turned into a string by concatenation.
                if ("0".equals(l.getIsInvite()) && l.checked()) {
                    checkedList.add(l.getUserId() + "");
                }
            }
        }
        return checkedList;
    }
}
