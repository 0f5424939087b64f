/*
 * Binds the people invited to a review the user started, each with an avatar, a name, a date and a
 * remind button. The type passed at construction chooses the mode. A type of 1 shows finished rows
 * with the finish date and a disabled button. Any other value shows the invite date and a button
 * whose state comes from canReview and from each row's enable flag. Taps on the button are routed
 * to the adapter's item-child click callback.
 */
package com.torretro.dangjian.adapter.review;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.data.review.result.InitiateReviewResultBean;
import com.torretro.zlibrary.utils.DateFormatUtil;
import com.torretro.zlibrary.utils.Verifier;

import java.util.List;

public class InitiateReviewByMeAdapter extends BaseQuickAdapter<InitiateReviewResultBean.ScheduleBean.PageBean.ContentBean> {
    /**
     * This stays null until setCanReview is called, and the reminder branch treats null like any
     * value other than "1", so every row shows the ended state.
     */
    private String canReview;
    private int type;

    public InitiateReviewByMeAdapter(List<InitiateReviewResultBean.ScheduleBean.PageBean.ContentBean> datas, int type) {
        super(R.layout.item_initiatereviewbyme, datas);
        this.type = type;
    }

    /**
     * This does not refresh rows, so call it before the data is bound or notify the adapter
     * afterwards for the change to show.
     */
    public void setCanReview(String canReview) {
        this.canReview = canReview;
    }

    @Override
    protected void convert(BaseViewHolder holder, InitiateReviewResultBean.ScheduleBean.PageBean.ContentBean model) {
        TextView tv = holder.getView(R.id.iirbm_remindHim);

        //是已完成
         if (type == 1){
             tv.setBackgroundResource(R.drawable.sp_white);
             tv.setTextColor(mContext.getResources().getColor(R.color.gray_5));
             tv.setEnabled(false);
             tv.setText(R.string.finished);
             holder.setText(R.id.iirbm_invite_desc, "完成时间: ");
             holder.setText(R.id.iirbm_invite_time, DateFormatUtil.getTimeYMDHM(model.getFinishDate()));
         }else {
             holder.setText(R.id.iirbm_invite_desc, "邀请时间: ");
             holder.setText(R.id.iirbm_invite_time, DateFormatUtil.getTimeYMDHM(model.getCreateDate()));

             if ("1".equals(canReview)) {
                 if (!model.isEnable()) {
                     tv.setBackgroundResource(R.drawable.sp_white);
                     tv.setText("已提醒");
                     tv.setTextColor(mContext.getResources().getColor(R.color.gray_5));
                 } else {
                     tv.setBackgroundResource(R.drawable.sp_theme_blue_corners4);
                     tv.setText("提醒他");
                     tv.setTextColor(mContext.getResources().getColor(R.color.white));
                 }
                 // The button is enabled only while the row's enable flag is true, so a person
                 // already shown as reminded cannot be tapped again.
                 tv.setEnabled(model.isEnable());
             } else {
                 tv.setTextColor(mContext.getResources().getColor(R.color.gray_5));
                 tv.setBackgroundResource(R.drawable.sp_white);
                 tv.setText("已结束");
                 tv.setEnabled(false);
             }
         }



        GlideLoad.loadHead(holder.getView(R.id.iirbm_useriv), Verifier.existence(model.getImagePath()));
        holder.setText(R.id.iirbm_userName, model.getUserName());
        holder.setOnClickListener(R.id.iirbm_remindHim, new OnItemChildClickListener());
    }

}
