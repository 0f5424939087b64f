/*
 * Binds score activities into list rows. Each row shows the creator's name and avatar, the
 * creation time, title, content, a state label and the overdue time, and both times are formatted
 * through DateFormatUtil.
 */
package com.torretro.dangjian.adapter.review;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Entiy.ScoreContentBean;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.zlibrary.utils.DateFormatUtil;
import com.torretro.zlibrary.utils.Verifier;

import java.util.List;

public class ReviewScoreAdapter extends BaseQuickAdapter<ScoreContentBean> {
    public ReviewScoreAdapter(List<ScoreContentBean> l) {
        super(R.layout.item_review_scorelist, l);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScoreContentBean scoreContentBean) {
        baseViewHolder.setText(R.id.irc_createUserName, scoreContentBean.getCreateByUserName());
        // When there is no image object, the avatar is loaded from a null URL. The String cast
        // picks GlideLoad's String overload, since load is also called with resource ids.
        if (scoreContentBean.getCreateByUserImageVo() != null)
            GlideLoad.load(baseViewHolder.getView(R.id.irc_userIcon), scoreContentBean.getCreateByUserImageVo().getMidUrl());
        else
            GlideLoad.load(baseViewHolder.getView(R.id.irc_userIcon), (String) null);
        baseViewHolder.setText(R.id.irc_createTime, DateFormatUtil.getTimeChineseYMDHms(Verifier.existence(scoreContentBean.getCreateDate())));
        baseViewHolder.setText(R.id.irc_scoreTitle, scoreContentBean.getVoteTitle());
        baseViewHolder.setText(R.id.irc_scoreContent, scoreContentBean.getVoteContent());
        // A status of 0 reads as still scoring; every other value, not only 1, reads as ended.
        baseViewHolder.setText(R.id.irc_scoreState, scoreContentBean.getStatus()==0? "评分中":"已结束");
        baseViewHolder.setText(R.id.irc_offOftime, DateFormatUtil.getTimeChineseYMDHms(Verifier.existence(scoreContentBean.getOverdueDay())));

    }


}
