/*
 * Binds vote activities into list rows. Each row shows the creator's name and avatar, a background
 * image, the title, an open or ended state and the overdue time. A cover image URL is used when
 * present. Otherwise the background is a fixed default for older vote sub-types, or, for sub-type
 * "99", one of three backgrounds chosen from the vote id.
 */
package com.torretro.dangjian.adapter.review;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Entiy.VoteListBean;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.zlibrary.utils.DateFormatUtil;
import com.torretro.zlibrary.utils.Verifier;

import java.util.List;

public class VoteListAdapter extends BaseQuickAdapter<VoteListBean.DataBean.ContentBean> {
    public VoteListAdapter(List<VoteListBean.DataBean.ContentBean> l) {
        super(R.layout.item_votelist, l);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VoteListBean.DataBean.ContentBean contentBean) {
        baseViewHolder.setText(R.id.irc_createUserName, contentBean.getCreateByUserName());
        if (contentBean.getCreateByUserImageVo() != null)
            GlideLoad.load(baseViewHolder.getView(R.id.irc_userIcon), contentBean.getCreateByUserImageVo().getMidUrl());
        else
            GlideLoad.load(baseViewHolder.getView(R.id.irc_userIcon), (String) null);

        if(Verifier.isNotNUll(contentBean.getCoverImageUrl())){
            GlideLoad.loadBanner(baseViewHolder.getView(R.id.irc_bg), contentBean.getCoverImageUrl());
        }
        else {//图片为空
            if (!"99".equals(contentBean.getSubType())){//老的投票类型
                GlideLoad.load(baseViewHolder.getView(R.id.irc_bg),R.mipmap.vote_normal_default_bg);
            }else {//新的投票背景图策略
                // The last decimal digit of the id picks the background: 9 or 0 gives bg1, other
                // odd digits give bg2 and other even digits give bg3. For example, id 40 gives
                // bg1, 23 gives bg2 and 46 gives bg3. A negative id such as -23 leaves -3, which
                // is odd and gives bg2.
                int id = contentBean.getId()%10;
                switch (id){
                    case 9:
                    case 0:
                        GlideLoad.load(baseViewHolder.getView(R.id.irc_bg),R.mipmap.vote_normal_bg1);
                        break;
                    default:
                        if (id%2 != 0){
                            GlideLoad.load(baseViewHolder.getView(R.id.irc_bg),R.mipmap.vote_normal_bg2);
                        }else {
                            GlideLoad.load(baseViewHolder.getView(R.id.irc_bg),R.mipmap.vote_normal_bg3);
                        }
                }
            }
        }

        baseViewHolder.setText(R.id.irc_scoreTitle, contentBean.getVoteTitle());
        // A status of 0 reads as voting; any other value reads as ended.
        baseViewHolder.setText(R.id.irc_scoreState, contentBean.getStatus()== 0 ? "投票中":"已结束");
        baseViewHolder.setText(R.id.irc_offOftime, DateFormatUtil.getTimeChineseYMDHms(Verifier.existence(contentBean.getOverdueDay())));
    }
}
