/*
 * Shows one activity's scoring item and sends the user's per-option scores back to the service.
 * initData takes the ActDetailBean passed under the extra "bean" and builds the adapter over an
 * empty list; initView needs both, so it attaches the adapter and requests the score list by the
 * bean's id. A successful response stores the item id and, through boundData, decides whether the
 * commit button can be used. onClick builds a PostAllScore from the adapter's current options, and
 * postScore sends it. On success the screen closes with result code 1.
 */
package com.torretro.dangjian.ui.home.act;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torretro.dangjian.Entiy.ScoreListBean;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.review.ScoreOptionsAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.act.ActDetailBean;
import com.torretro.dangjian.data.act.PostAllScore;
import com.torretro.dangjian.data.act.RequestScoreLlist;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.zlibrary.utils.PLOG;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircleImageView;
import com.torretro.zlibrary.views.customview.NestListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：活动评分详情
 */
public class ActScoreActivity extends BaseActivity {

    @Bind(R.id.asd_topLayout)
    RelativeLayout asdTopLayout;
    @Bind(R.id.asd_content)
    TextView asdContent;
    @Bind(R.id.asd_nestListView)
    NestListView asdNestListView;
    @Bind(R.id.asd_commit)
    Button asdCommit; //提交

    @Bind(R.id.asd_title)
    TextView asdTitle;  //标题
    @Bind(R.id.asd_nodata)
    TextView asdNodata;  //没有数据时文案
    @Bind(R.id.asd_scroSum)   //评价人数
    TextView scoreSum;

    @Bind(R.id.asd_userIcon)
    CircleImageView asdUserIcon;         //头像

    @Bind(R.id.asd_createUserName)
    TextView asdCreateUserName;   //创建人名字

    @Bind(R.id.asd_createTime)
    TextView asdCreateTime;   //创建日期

    private ActDetailBean actDetailBean;   //上个界面传递的对象
    /**
     * Stays empty until the list request succeeds. onClick checks it, so nothing is submitted
     * before data arrives or after a failed request.
     */
    private String scoreListBeanId = "";  //请求数据后 存储评分列表对象的ID

    ScoreOptionsAdapter adapter;
    /**
     * Starts empty and is handed to the adapter when the adapter is created.
     */
    private List<ScoreListBean.Data.VoteOptionVosBean> mList = new ArrayList<>();


    @Override
    protected void initData() {

        // The caller must put the extra "bean", because initView reads its id.
        actDetailBean = (ActDetailBean) getIntent().getSerializableExtra("bean");
        adapter = new ScoreOptionsAdapter(ActScoreActivity.this, mList);

    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        initLeftTitle("活动评分", true);
        loadContentView(R.layout.act_scoredetail);
        // The loading animation runs until the list request reaches either onSuccess or onFail.
        startLoadAnim();
    }

    /**
     * 请求评分内容  使用id去请求
     *
     * @param id
     */
    public void requestScoreInfoList(int id) {

        // The int id is turned into a string by concatenation, so 42 becomes "42".
        RequestScoreLlist score = new RequestScoreLlist(id + "");  //对象  id也就是 待请求的评分的id
        RetrofitUtils.getInstance().getDangJianService().getActScoreDetail(score).enqueue(new CallBack<ScoreListBean>() {
            @Override
            protected void onSuccess(ScoreListBean response) {

                stopLoadAnim();
                PLOG.printD("ScoreDetailActivity", "response=" + response.getMsg());
                PLOG.printD("ScoreDetailActivity", "response=" + response.getCode());
                // Saved as a string (for example, id 7 becomes "7") and sent back later as the
                // PostAllScore id.
                scoreListBeanId = response.getData().getId() + "";
                boundData(response);

            }

            @Override
            protected void onFail(String error) {
                super.onFail(error);
                stopLoadAnim();

                //提交按钮禁用灰显
                asdCommit.setEnabled(false);
                // The button shows the error text itself in place of a label, so the user sees why
                // scoring is unavailable.
                asdCommit.setText(error);
                asdCommit.setBackgroundColor(Color.GRAY);

            }
        });

    }

    private void boundData(ScoreListBean response) {
        // Shows the number of people followed by the sign_score string resource.
        scoreSum.setText(Verifier.existence(response.getData().getNumberPeople()) + getString(R.string.sign_score));
        // The branches are checked in order: expired, then already scored, then options present,
        // else no items. An item that is both expired (status 1) and scored (gradeStatus 1)
        // therefore shows the overdue text.
        if (response.getData().getStatus() == 1) {  //已过期
            asdCommit.setEnabled(false);
            asdCommit.setText(R.string.scoreIsOverdue);
            asdCommit.setBackgroundColor(Color.GRAY);
            //点选框不能选
            adapter.scoreOverdueOrScored(true);

        } else if (response.getData().getGradeStatus() == 1) {  //已打分
            asdCommit.setEnabled(false);  //提交按钮禁用灰显
            adapter.scoreOverdueOrScored(true);
            asdCommit.setText(R.string.isScoreD);
            asdCommit.setBackgroundColor(Color.GRAY);

        } else if (response.getData().getVoteOptionVos() != null && response.getData().getVoteOptionVos().size() != 0) {
            //未打分
            //点选框可选   //提交按钮可点击
            asdCommit.setEnabled(true);
            // This is the only branch that enables the button.
            asdCommit.setText(R.string.commit);

        } else {
            // With no options, the button is hidden and the no-data text is shown instead.
            asdCommit.setEnabled(false);
            asdCommit.setVisibility(View.INVISIBLE);
            asdNodata.setText(R.string.noScoreItem);
            asdNodata.setVisibility(View.VISIBLE);
            asdCommit.setBackgroundResource(R.color.gray);
        }
        // The options reach the adapter in every branch, after the button state has been set.
        adapter.setDatas(response.getData().getVoteOptionVos());
        asdContent.setText(Verifier.existence(response.getData().getVoteContent()));
        asdTitle.setText(Verifier.existence(response.getData().getVoteTitle()));

    }

    @Override
    protected void initView() {

        asdNestListView.setAdapter(adapter);
        requestScoreInfoList(actDetailBean.getId());

    }


    @OnClick(R.id.asd_commit)
    public void onClick() {
        //点击时验证是否点选未点选
        //是 弹吐司提示
        //否 拼接数据
        if (Verifier.isNull(scoreListBeanId)) {
            // An empty id means the list request never succeeded, so there is nothing to score
            // against.
            HiToast.showWarning("未知错误");
            return;
        }
        // The adapter's list holds the values the user picked.
        List<ScoreListBean.Data.VoteOptionVosBean> vl = adapter.getList();
        PostAllScore postAllScore = new PostAllScore();
        postAllScore.setId(scoreListBeanId);
        List<PostAllScore.VoteOptionListBean> optionList = new ArrayList<>();
        for (int i = 0; i < vl.size(); i++) {
            // A value of 0 means the option has not been scored. The loop stops at the first such
            // option and sends nothing; for values 4, 0, 5 the warning comes at the second option
            // and no request is made.
            if (vl.get(i).getOptionValue() == 0) {
                HiToast.showWarning(getResources().getString(R.string.hasItemNoScore));
                return;
            }
            PostAllScore.VoteOptionListBean model = new PostAllScore.VoteOptionListBean();
            // Both the option id and the chosen value are sent as strings.
            model.setId(vl.get(i).getId() + "");
            model.setOptionValue(vl.get(i).getOptionValue() + "");
            optionList.add(model);
        }
        postAllScore.setVoteOptionList(optionList);
        postScore(postAllScore);
    }


    private void postScore(PostAllScore postAllScore) {
        RetrofitUtils.getInstance().getDangJianService().postScore(postAllScore).enqueue(new CallBack<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {

                HiToast.showSuccess("评分成功");

                // Result code 1 tells the calling screen that a score was submitted, and finish
                // returns to it.
                setResult(1);
                finish();
            }

            @Override
            protected void onFail(String error) {
                // On failure the screen stays open with its choices, so the user can press commit
                // again.
                HiToast.showWarning(error);
            }
        });
    }
}
