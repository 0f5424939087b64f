/*
 * Binds service detail items as either vote rows or score rows, chosen once by the type given to
 * the constructor. When operationed is false, each row's checkbox or rating bar writes the user's
 * choice straight back into its item bean; when true, rows show stored results without input.
 * getCommitData later walks all items and turns those stored choices into a PostCommentService,
 * and image taps are forwarded to the CallBack.
 */
package com.torretro.dangjian.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Entiy.BaskServiceListBean;
import com.torretro.dangjian.Entiy.PostCommentService;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.MultiImageView;
import com.torretro.dangjian.Views.SimpleRatingBar;
import com.torretro.dangjian.data.image.ImageResultBean;
import com.torretro.zlibrary.utils.Verifier;

import java.util.ArrayList;
import java.util.List;

public class BaskServiceAdapter extends BaseQuickAdapter<BaskServiceListBean.DetailBean.DetailListBean> {

    public static final int TYPE_SCORE = 1;
    public static final int TYPE_VOTE = 2;

    /**
     * Either TYPE_SCORE or TYPE_VOTE; any other value leaves both the vote and score layouts at
     * whatever visibility they already had.
     */
    private int mType;
    /**
     * When true, rows show stored results and offer no input; when false, they show the checkbox
     * or rating input.
     */
    private boolean mOperationed;
    private CallBack mCallBack;

    public BaskServiceAdapter( int type, boolean operationed,CallBack callBack) {
        super(R.layout.item_service_list, null);
        this.mType = type;
        this.mOperationed = operationed;
        this.mCallBack=callBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, BaskServiceListBean.DetailBean.DetailListBean detailListBean) {
        holder.setText(R.id.isl_title, detailListBean.getContent());
        MultiImageView multiImageView = holder.getView(R.id.isl_multiimageview);
        // Hidden first because the holder may be recycled from a row that had images.
        multiImageView.setVisibility(View.GONE);
        if (detailListBean.getImageList() != null && detailListBean.getImageList().size() > 0) {
            multiImageView.setList(detailListBean.getImageList());
            multiImageView.setVisibility(View.VISIBLE);
        }

        View voteLayout = holder.getView(R.id.isl_voteLayout);
        View scoreLayout = holder.getView(R.id.isl_scoreLayout);
        if (mType == TYPE_VOTE) {
            voteLayout.setVisibility(View.VISIBLE);
            scoreLayout.setVisibility(View.GONE);
            ProgressBar progressBar = (ProgressBar) holder.getView(R.id.isl_supportRange);
            // Turns the rate into a whole number with the fraction dropped: 0.4567 × 1000 = 456.7,
            // rounds to 457, and integer division by 10 gives 45.
            progressBar.setProgress((int) (Math.round(detailListBean.getSupportRate() * 1000) / 10));
            holder.setText(R.id.isl_supportNum, detailListBean.getPraiseNum()+"");
            if(mOperationed) {
                holder.getView(R.id.isl_checkbox).setVisibility(View.INVISIBLE);
            } else {
                CheckBox checkBox=holder.getView(R.id.isl_checkbox);
                checkBox.setVisibility(View.VISIBLE);
                // Clears the old listener first so that setChecked on a recycled view does not
                // write into the bean of the row it showed before.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(detailListBean.isChecked());
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> detailListBean.setChecked(isChecked));
            }
        } else if (mType == TYPE_SCORE) {
            voteLayout.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.VISIBLE);
            SimpleRatingBar ratingBar = holder.getView(R.id.isl_rating);
            TextView average = holder.getView(R.id.isl_scoreAverage);

            View dontRating=holder.getView(R.id.isl_dontRating);
            // An empty click handler still makes the view clickable, so it consumes taps on it.
            dontRating.setOnClickListener((view)->{});
            if (mOperationed) {
                dontRating.setVisibility(View.VISIBLE);
                average.setVisibility(View.VISIBLE);
                // getCount supplies both the displayed number and the bar's rating.
                average.setText(detailListBean.getCount() + "");
                ratingBar.setRating(detailListBean.getCount());
            } else {
                dontRating.setVisibility(View.GONE);
                average.setVisibility(View.INVISIBLE);
                ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                        // Keeps the user's rating on the bean so getCommitData can read it after
                        // scrolling recycles the view.
                        detailListBean.setRating(rating);
                    }
                });
                ratingBar.setRating(detailListBean.getRating());
            }
        }
        //查看图片大图
        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mCallBack!=null){
                    mCallBack.workImage(detailListBean.getImageList(),position);
                }
            }
        });

    }

    public int getmType() {
        return mType;
    }

    /**
     * Returns null when nothing was picked, so callers must check before submitting. A score item
     * is included only when its rating is at least 0.5, sent as text: ratings 0, 3.5 and 0.5 give
     * two entries with values "3.5" and "0.5". A vote item is included only when checked, so its
     * isPraise is always 1.
     */
    public PostCommentService getCommitData(String serviceId) {
        PostCommentService pcs = new PostCommentService();
        List<PostCommentService.UserQoListBean> list = new ArrayList<>();
        pcs.setServiceId(serviceId);
        for (BaskServiceListBean.DetailBean.DetailListBean bean : mData) {
            if (TYPE_SCORE == mType && Verifier.isNotNUll(bean.getRating() + "") && bean.getRating() >= 0.5) {
                PostCommentService.UserQoListBean userQoListBean = new PostCommentService.UserQoListBean();
                userQoListBean.setOptionValue(bean.getRating() + "");
                userQoListBean.setDetailId(bean.getId());
                list.add(userQoListBean);
            } else if (TYPE_VOTE == mType && bean.isChecked()) {
                PostCommentService.UserQoListBean userQoListBean = new PostCommentService.UserQoListBean();
                userQoListBean.setIsPraise(bean.isChecked() ? 1 : 0);
                userQoListBean.setDetailId(bean.getId());
                list.add(userQoListBean);
            }
        }
        if (list.size() == 0) return null;
        pcs.setUserQoList(list);
        return pcs;
    }

    public interface CallBack {
        void workImage(List<ImageResultBean> lists, int position);
    }

}
