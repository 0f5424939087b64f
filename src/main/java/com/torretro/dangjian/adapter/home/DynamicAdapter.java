/*
 * Binds each DynamicBean post to an item_dynamic row: author, formatted time, content, an optional
 * link, an image grid, a praise list with its count, a comment list that folds to five entries,
 * and a card for forwarded activities or votes. Whether a post's comments are expanded is kept on
 * the bean itself through isopen and setIsopen. The toggle redraws the whole list with
 * notifyDataSetChanged, so the flag survives view recycling. Image, praise, comment, comment
 * long-press and reply-name taps go to the CallBack set with setCallback, which must be registered
 * before any of them fire. The share card, name, head image, like and comment buttons use the base
 * adapter's child-click listener.
 */
package com.torretro.dangjian.adapter.home;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.CommentListView;
import com.torretro.dangjian.Views.ExpandTextView;
import com.torretro.dangjian.Views.MultiImageView;
import com.torretro.dangjian.Views.PraiseListView;
import com.torretro.dangjian.data.dynamic.DynamicBean;
import com.torretro.dangjian.data.dynamic.comment.CommentResultBean;
import com.torretro.dangjian.data.dynamic.praise.PraiseBean;
import com.torretro.dangjian.data.image.ImageResultBean;
import com.torretro.zlibrary.utils.DateFormatUtil;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircleImageView;

import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<DynamicBean> {

    private CallBack mCallback;

    public DynamicAdapter(List<DynamicBean> data) {
        super(R.layout.item_dynamic, data);
    }


    @Override
    protected void convert(BaseViewHolder Holder, DynamicBean resultBean) {


        CircleImageView useriv = (CircleImageView) Holder.getView(R.id.item_dynamic_useriv);
        GlideLoad.loadHead(useriv, Verifier.existence(resultBean.getUserImageUrl()));
        Holder.setText(R.id.item_dynamic_nametv, Verifier.existence(resultBean.getUserName()));
        Holder.setText(R.id.item_dynamic_time, DateFormatUtil.formatDateTime(resultBean.getCreateDate()));

        ExpandTextView content = (ExpandTextView) Holder.getView(R.id.item_dynamic_content);
        content.setText(Verifier.existence(resultBean.getContent()));

        View linkView = Holder.getView(R.id.item_dynamic_linkLayout);
        // The link layout is shown only when Verifier.isNotNUll accepts the link. Otherwise it is
        // hidden so a recycled row never shows an earlier post's link.
        if (Verifier.isNotNUll(resultBean.getThirdLink())) {
            linkView.setVisibility(View.VISIBLE);
            TextView linkTv = (TextView) Holder.getView(R.id.item_dynamic_share_url);
            linkTv.setText(resultBean.getThirdLink());
        } else {
            linkView.setVisibility(View.GONE);
        }


        MultiImageView multiImageView = (MultiImageView) Holder.getView(R.id.item_dynamic_multiimageview);
        // Hidden first for recycled rows, then shown only for a non-empty list. getImageList must
        // not return null, because size() is called on it.
        multiImageView.setVisibility(View.GONE);
        if (resultBean.getImageList().size() > 0) {
            multiImageView.setList(resultBean.getImageList());
            multiImageView.setVisibility(View.VISIBLE);
        }
        PraiseListView praise = (PraiseListView) Holder.getView(R.id.item_dynamic_praise);
        praise.setDatas(resultBean.getPraiseList());
        Holder.setText(R.id.item_dynamic_praiseCount, resultBean.getPraiseList().size() + "");
        CommentListView comment = (CommentListView) Holder.getView(R.id.item_dynamic_comment);
        TextView opencomment = (TextView) Holder.getView(R.id.item_dynamic_allcommit);
        List<CommentResultBean> commentlist = resultBean.getCommentList();
        // With more than five comments the toggle button appears. For example, 8 comments show
        // only the first five until opened, then all 8, with the button text switching between its
        // two labels. Five or fewer show everything and hide the button.
        if (commentlist.size() > 5) {
            opencomment.setVisibility(View.VISIBLE);
            if (resultBean.isopen()) {
                opencomment.setText("收起");
                comment.setDatas(resultBean.getCommentList());
            } else {
                opencomment.setText("全部评论");
                // subList(0, 5) is a view over the bean's list, not a copy.
                comment.setDatas(commentlist.subList(0, 5));
            }
            // The handler flips the bean's flag and refreshes every row, so this row binds again
            // through the other branch.
            opencomment.setOnClickListener(v -> {
                resultBean.setIsopen(!resultBean.isopen());
                notifyDataSetChanged();
            });

        } else {
            opencomment.setVisibility(View.GONE);
            comment.setDatas(resultBean.getCommentList());
        }

        LinearLayout share = (LinearLayout) Holder.getView(R.id.item_dynamic_share);
        LinearLayout share_activty = (LinearLayout) Holder.getView(R.id.share_activty);
        LinearLayout share_other = (LinearLayout) Holder.getView(R.id.share_other);
        TextView tip = (TextView) Holder.getView(R.id.item_dynamic_tip);
        TextView sharecontent = (TextView) Holder.getView(R.id.item_dynamic_share_content);
        TextView sharetip = (TextView) Holder.getView(R.id.item_dynamic_share_title);
        ImageView item_homeactivity_image = (ImageView) Holder.getView(R.id.item_homeactivity_image);
        TextView item_homeactivity_title = (TextView) Holder.getView(R.id.item_homeactivity_title);
        TextView item_homeactivity_address = (TextView) Holder.getView(R.id.item_homeactivity_address);
        DynamicBean.DynamicForwardVoBean dynamicForwardVoBean = resultBean.getDynamicForwardVo();
        // The share card appears only when the post carries forward data. Otherwise the tip is
        // cleared and the card is hidden below.
        if (dynamicForwardVoBean != null) {
            share.setVisibility(View.VISIBLE);
            sharetip.setText(Verifier.existence(dynamicForwardVoBean.getForwardTitle()));
            // 转发类型：1 活动，3 投票
            switch (dynamicForwardVoBean.getReplyType()) {
                case "1":
                    tip.setText("分享了一个【活动】");
                    // Forwarded activity content is rendered as HTML, while vote content further
                    // down is shown as plain text.
                    sharecontent.setText(Html.fromHtml(Verifier.existence(dynamicForwardVoBean.getForwardContent())));
                    sharecontent.setGravity(Gravity.LEFT);
                    share_other.setVisibility(View.GONE);
                    share_activty.setVisibility(View.VISIBLE);
                    // This branch reads getActivityVo without a null check, so type "1" posts need
                    // it set.
                    GlideLoad.load(item_homeactivity_image, resultBean.getActivityVo().getImage());
                    item_homeactivity_address.setText(resultBean.getActivityVo().getAddress());
                    item_homeactivity_title.setText(resultBean.getActivityVo().getTitleName());
                    break;
                case "3":
                    share_other.setVisibility(View.VISIBLE);
                    share_activty.setVisibility(View.GONE);
                    tip.setText("分享了一个【投票】");
                    sharecontent.setText(Verifier.existence(dynamicForwardVoBean.getForwardContent()));
                    break;
            }


        } else {
            tip.setText("");
            share.setVisibility(View.GONE);
        }


        // Listeners are set again on every bind so they capture the current post rather than one
        // from a recycled row.
        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mCallback.workImage(resultBean.getImageList(), position);
            }
        });

        // The praise index refers to the full praise list that was handed to the view.
        praise.setOnItemClickListener(position -> {
            mCallback.onPraiseItemClick(position, resultBean.getPraiseList().get(position));
        });


        comment.setOnItemClickListener(new CommentListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the post's row position with the tapped comment. Indices line up with the
                // full list even when collapsed, because the shown sublist starts at index 0.
                mCallback.workCommentItemClick(Holder.getPosition(), resultBean.getCommentList().get(position));
            }
        });

        comment.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position) {
                mCallback.workCommentItemLongClick(Holder.getPosition(), resultBean.getCommentList().get(position));
            }
        });

        comment.setOnReplyNameClcik(new CommentListView.onReplyNameClcik() {
            @Override
            public void onItemLongClick(String userName, int userid) {
                // Logs the reply user's id before handing the name and id to the callback.
                KLog.i("CARD_ID1", userid);
                mCallback.workReplyNameClcik(userName, userid);
            }
        });

        ImageView like = (ImageView) Holder.getView(R.id.item_dynamic_like_isbtn);
        // isPraise 1 picks the icon_zan image, and any other value picks btn_zan.
        if (resultBean.getIsPraise() == 1) {
            like.setImageResource(R.mipmap.icon_zan);
        } else {
            like.setImageResource(R.mipmap.btn_zan);
        }
        Holder.setOnClickListener(R.id.item_dynamic_share, new OnItemChildClickListener())
                .setOnClickListener(R.id.item_dynamic_nametv, new OnItemChildClickListener())
                .setOnClickListener(R.id.item_dynamic_useriv, new OnItemChildClickListener())
                .setOnClickListener(R.id.item_dynamic_like_isbtn, new OnItemChildClickListener())
                .setOnClickListener(R.id.item_dynamic_comment_isbtn, new OnItemChildClickListener());
    }


    /**
     * The host screen implements this to handle image, reply-name, comment click and long-press,
     * and praise-entry events. Comment events carry the post's row position.
     */
    public interface CallBack {
        void workImage(List<ImageResultBean> imageList, int position);

        void workReplyNameClcik(String username, int cardid);

        void workCommentItemClick(int position, CommentResultBean commentResultBean);

        void workCommentItemLongClick(int position, CommentResultBean commentResultBean);

        void onPraiseItemClick(int position, PraiseBean praiseItem);
    }

    public void setCallback(CallBack callback) {
        mCallback = callback;
    }
}
