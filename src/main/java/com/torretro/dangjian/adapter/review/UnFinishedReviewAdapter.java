/*
 * Binds reviews the user was invited to into rows with an action area, a date, the inviter's
 * avatar and name, and the review type. A type of 1 at construction shows finished rows with the
 * finish time. Any other type shows the invite time and, per row, either a do-it-now button or an
 * ended label. With the button, a tap on the row is routed to the item-child click callback; the
 * ended label appears when isCan is not "1". Review type 9 is treated as a system review.
 */
package com.torretro.dangjian.adapter.review;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.data.review.result.UnFinishedReviewListBean;
import com.torretro.zlibrary.utils.DateFormatUtil;
import com.torretro.zlibrary.utils.Verifier;

import java.util.List;

public class UnFinishedReviewAdapter extends BaseQuickAdapter<UnFinishedReviewListBean.ContentBean> {
    private int type;

    public UnFinishedReviewAdapter(List<UnFinishedReviewListBean.ContentBean> data, int type) {
        super(R.layout.item_unfinishedreview, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UnFinishedReviewListBean.ContentBean model) {
        TextView btnDoNow = (TextView) baseViewHolder.getView(R.id.iur_doItRightNow);
        TextView btnOverdue = (TextView) baseViewHolder.getView(R.id.iur_overdue);

        if (type == 1) {//已完成
            btnDoNow.setVisibility(View.GONE);
            btnOverdue.setText("已完成");
            btnOverdue.setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.iur_invite_desc, "完成时间: ");
            baseViewHolder.setText(R.id.iur_invite_time, DateFormatUtil.getTimeYMDHM(Verifier.existence(model.getFinishDate())));
        } else {
            if ("1".equals(model.getIsCan())) {
                baseViewHolder.setOnClickListener(R.id.iur_root, new OnItemChildClickListener());
                btnDoNow.setVisibility(View.VISIBLE);
                btnOverdue.setVisibility(View.GONE);
            } else {
                // The listener is cleared because a recycled row may still carry the click routing
                // that was set for a row that could be reviewed.
                baseViewHolder.getView(R.id.iur_root).setOnClickListener(null);
                btnDoNow.setVisibility(View.GONE);
                btnOverdue.setText("已结束");
                btnOverdue.setVisibility(View.VISIBLE);

            }
            baseViewHolder.setText(R.id.iur_invite_time, DateFormatUtil.getTimeYMDHM(Verifier.existence(model.getCreateDate())));
        }


        GlideLoad.loadHead(baseViewHolder.getView(R.id.iur_useriv), model.getCreateImg());
        TextView tv = baseViewHolder.getView(R.id.iur_inviteReViewName);
        tv.setText(model.getReviewTypeNameDesc());
        // For type 9 the type name is red and the inviter view is made INVISIBLE rather than GONE,
        // so it still takes up its space in the row.
        if (model.getReviewType() == 9) {
            tv.setTextColor(Color.RED);
            baseViewHolder.setText(R.id.iur_userName, ""); //系统默认不显示邀请人
            baseViewHolder.getView(R.id.iur_userName).setVisibility(View.INVISIBLE);
        } else {
            baseViewHolder.getView(R.id.iur_userName).setVisibility(View.VISIBLE);
            tv.setTextColor(Color.parseColor("#5d5d5d"));
            baseViewHolder.setText(R.id.iur_userName, model.getPromoter());
        }

    }


}
