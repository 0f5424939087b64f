/*
 * Binds review tasks into invitation rows. Each row shows either the creator's avatar or a fixed
 * group icon. It then picks one of two text layouts from the review-result status: a personal
 * invitation that names the promoter and review type and carries a completed or pending label, or
 * a system entry that shows only the review type name and publish date. setEmptyView is overridden
 * to pass the empty view through the library's three-argument form.
 */
package com.torretro.dangjian.adapter.review;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.data.review.result.QueryTask;
import com.torretro.zlibrary.utils.DateFormatUtil;
import com.torretro.zlibrary.utils.Verifier;

import java.util.List;

public class InitationAdapter extends BaseQuickAdapter<QueryTask> {
    public InitationAdapter(List<QueryTask> data) {
        super(R.layout.item_invitation, data);
    }

    @Override
    protected void convert(BaseViewHolder Holder, QueryTask Task) {
        ImageView userimage = Holder.getView(R.id.invitation_image);
        ImageView groupimage = Holder.getView(R.id.invitation_groupimage);

        // Both image views are hidden first so a recycled row never shows both; the branch below
        // then makes exactly one of them visible.
        userimage.setVisibility(View.GONE);
        groupimage.setVisibility(View.GONE);

        if (!Verifier.isNull(Task.getCreateImg())) {
            userimage.setVisibility(View.VISIBLE);
            GlideLoad.loadHead(userimage, Verifier.existence(Task.getCreateImg()));
        } else {
            groupimage.setVisibility(View.VISIBLE);
            groupimage.setImageResource(R.mipmap.icon_reviewstop);
        }
        // Any status other than "1" takes the invitation layout; within it, a state of "1" marks
        // the review as finished.
        if (!Verifier.existence(Task.getReviewResultStatus()).equals("1")) {
            //没被邀请审议
            Holder.setText(R.id.invitation_content, Task.getPromoter() + "邀请您参与" + Task.getReviewTypeName())
                    .setText(R.id.invitation_time, "邀请时间：" + DateFormatUtil.getTimeYMD(Task.getCreateDate()));
            if (Task.getState().equals("1")) {
                //审议完成
                Holder.setText(R.id.invitation_type, "已完成");
            } else {
                //未完成
                Holder.setText(R.id.invitation_type, "待评议");
            }

        } else {
            //系统的
            Holder.setText(R.id.invitation_content, Verifier.existence(Task.getReviewTypeName()))
                    .setText(R.id.invitation_time,"发布时间："+ DateFormatUtil.getTimeYMD(Task.getCreateDate()));
            // The status label is cleared explicitly so a recycled row does not keep the label of
            // an earlier invitation.
            Holder.setText(R.id.invitation_type, "");
        }
    }

    @Override
    public void setEmptyView(View emptyView) {
        super.setEmptyView(true,true,emptyView);
    }
}
