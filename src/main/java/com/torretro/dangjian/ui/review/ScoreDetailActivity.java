/*
 * Shows one scoring topic and lets the user rate each of its options. The topic arrives in the
 * launching intent. initView shows its title, content, author and date, then requestScoreInfoList
 * loads the options and decides whether the commit button can be used. The adapter holds the
 * per-option values the user sets. onClick reads them back and refuses to send while any value is
 * 0; postScore submits them and reloads the detail on success.
 */
package com.torretro.dangjian.ui.review;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.torretro.dangjian.Entiy.ScoreContentBean;
import com.torretro.dangjian.Entiy.ScoreListBean;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.Progress.SVProgressHUD;
import com.torretro.dangjian.adapter.review.ScoreOptionsAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.act.PostAllScore;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.zlibrary.utils.DateFormatUtil;
import com.torretro.zlibrary.utils.PLOG;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircleImageView;
import com.torretro.zlibrary.views.customview.NestListView;

import java.util.ArrayList;
import java.util.List;

public class ScoreDetailActivity extends BaseActivity {
    @Bind(R.id.asd_commit)
    Button asdCommit;
    @Bind(R.id.asd_title)
    TextView asdTitle;
    @Bind(R.id.asd_userIcon)
    CircleImageView asdUserIcon;
    @Bind(R.id.asd_createUserName)
    TextView asdCreateUserName;
    @Bind(R.id.asd_createTime)
    TextView asdCreateTime;
    @Bind(R.id.asd_content)
    TextView asdContent;
    @Bind(R.id.asd_nodata)
    TextView asdNodata;
    @Bind(R.id.asd_nestListView)
    NestListView asdNestListView;
    @Bind(R.id.asd_scroSum)
    TextView scoreSum;
    private ScoreContentBean contentBean;
    private SVProgressHUD mSVProgressHUD;

    ScoreOptionsAdapter adapter;
    private List<ScoreListBean.Data.VoteOptionVosBean> mList = new ArrayList<>();

    @Override
    protected void initData() {
        // The launching intent must carry a ScoreContentBean under the key contentBean, because
        // initView and onClick read it directly.
        contentBean = (ScoreContentBean) getIntent().getSerializableExtra("contentBean");
        adapter = new ScoreOptionsAdapter(this, mList);
        mSVProgressHUD = new SVProgressHUD(this);
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        loadContentView(R.layout.act_scoredetail);
    }

    @Override
    protected void initView() {
        initLeftTitle(getString(R.string.score_detail), true);

        // Each text field passes through Verifier.existence before display, and the author image
        // loads only when an image object is present.
        asdTitle.setText(Verifier.existence(contentBean.getVoteTitle()));//主题
        asdContent.setText(Verifier.existence(contentBean.getVoteContent()));//内容
        asdCreateUserName.setText(Verifier.existence(contentBean.getCreateByUserName()));
        if (contentBean.getCreateByUserImageVo() != null) {
            GlideLoad.load(asdUserIcon, contentBean.getCreateByUserImageVo().getMidUrl());
        }
        asdCreateTime.setText(DateFormatUtil.getTimeChineseYMDHms(Verifier.existence(contentBean.getCreateDate())));
        asdNestListView.setAdapter(adapter);
        // The load animation started here is stopped in both request callbacks. The id is turned
        // into a string for the request.
        startLoadAnim();
        requestScoreInfoList(contentBean.getId() + "");
    }

    /***
     *  请求评分详情及评分项
     */
    public void requestScoreInfoList(String scoreId) {
        RetrofitUtils.getInstance().getDangJianService().getScoreDetail(scoreId).enqueue(new CallBack<ScoreListBean>() {
            @Override
            protected void onSuccess(ScoreListBean response) {
                // The animation stops first, so it ends whichever branch follows.
                stopLoadAnim();
                scoreSum.setText(Verifier.existence(response.getData().getNumberPeople()) + getString(R.string.sign_score));
                PLOG.printD("ScoreDetailActivity", "response=" + response.getMsg());
                PLOG.printD("ScoreDetailActivity", "response=" + response.getCode());
                // The button state is chosen in priority order. A closed topic (status 1) wins
                // over an existing grade (gradeStatus 1), which wins over an empty option list.
                // Only an open, ungraded topic with options gets an enabled commit button. In the
                // first two cases the adapter is also told to lock scoring.
                if (response.getData().getStatus() == 1) {//已结束
                    asdCommit.setEnabled(false);
                    asdCommit.setText(R.string.score_finish);
                    asdCommit.setBackgroundResource(R.color.gray_5);
                    asdCommit.setTextColor(Color.GRAY);
                    adapter.scoreOverdueOrScored(true);
                } else {
                    if (response.getData().getGradeStatus() == 1) {//已打过分了
                        asdCommit.setEnabled(false);
                        asdCommit.setText(R.string.isScoreD);
                        adapter.scoreOverdueOrScored(true);
                        asdCommit.setBackgroundResource(R.color.gray_5);
                        asdCommit.setTextColor(Color.GRAY);
                    } else {
                        // With no options, the button is hidden as well as disabled, and a
                        // no-items message is shown instead.
                        if (response.getData().getVoteOptionVos() == null || response.getData().getVoteOptionVos().size() == 0) {
                            asdCommit.setEnabled(false);
                            asdCommit.setVisibility(View.INVISIBLE);
                            asdNodata.setText(R.string.noScoreItem);
                            asdNodata.setVisibility(View.VISIBLE);
                            asdCommit.setBackgroundResource(R.color.gray_5);
                            asdCommit.setTextColor(Color.GRAY);
                        } else {
                            asdCommit.setEnabled(true);
                            asdCommit.setText(R.string.commit);
                        }
                    }
                }
                // The options reach the adapter in every branch, including closed or already
                // graded topics, so they are still listed.
                adapter.setDatas(response.getData().getVoteOptionVos());
            }

            // When the request fails, the button is disabled and shows the error text in place of
            // its label.
            @Override
            protected void onFail(String error) {
                stopLoadAnim();
                asdCommit.setEnabled(false);
                asdCommit.setText(error);
                asdCommit.setBackgroundResource(R.color.gray_5);
                asdCommit.setTextColor(Color.GRAY);
            }
        });
    }


    /**
     * Shows a progress dialog and posts all option scores. On success it reports the result and
     * calls requestScoreInfoList again, so the button and options are redrawn from the server's
     * new state. On failure the dialog shows the error.
     */
    private void postScore(PostAllScore postAllScore) {
        showProgress(mSVProgressHUD, "请稍等...");
        RetrofitUtils.getInstance().getDangJianService()
                .postScore(postAllScore)
                .enqueue(new CallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        showSuccessWithStatus(mSVProgressHUD, "评分成功");
                        requestScoreInfoList(contentBean.getId() + "");
                    }

                    @Override
                    protected void onFail(String error) {
                        showErrorWithStatus(mSVProgressHUD, error);
                    }
                });
    }

    @OnClick(R.id.asd_commit)
    public void onClick() {
        MobclickAgent.onEvent(this, "click_list_07");
        List<ScoreListBean.Data.VoteOptionVosBean> vl = adapter.getList();
        PostAllScore postAllScore = new PostAllScore();
        postAllScore.setId(contentBean.getId() + "");
        List<PostAllScore.VoteOptionListBean> optionList = new ArrayList<>();

        // A value of 0 counts as not yet scored, and the first such option stops the whole submit
        // with a warning. For example, values 4, 0, 5 give a warning at the second option and send
        // nothing. An empty list adds nothing, so an empty option list is posted.
        for (int i = 0; i < vl.size(); i++) {
            if (vl.get(i).getOptionValue() == 0) {
                HiToast.showWarning(getResources().getString(R.string.hasItemNoScore));
                return;
            }
            PostAllScore.VoteOptionListBean model = new PostAllScore.VoteOptionListBean();
            // Ids and values are sent as strings.
            model.setId(vl.get(i).getId() + "");
            model.setOptionValue(vl.get(i).getOptionValue() + "");
            optionList.add(model);
        }
        postAllScore.setVoteOptionList(optionList);
        postScore(postAllScore);
    }
}
