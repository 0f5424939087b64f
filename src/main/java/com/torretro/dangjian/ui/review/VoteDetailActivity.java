/*
 * Shows one vote and lets the user cast a ballot. The intent extras "id" and "type" pick which
 * endpoint loadVoteDetail calls. A successful response is kept in contentBean and drawn in two
 * passes: setContent fills the header, and setVoteData picks a results adapter or a selection
 * adapter for the option list. The vote button runs onClick, which checks the selection count,
 * then sendVote posts it and redraws from the returned data. The title-bar menu opens a text popup
 * whose callback shares the vote to the dynamic feed. initView reads businessId and
 * editTextPopupwindow, so initData must run before it.
 */
package com.torretro.dangjian.ui.review;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.torretro.dangjian.Entiy.VoteDetailBean;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.MultiImageView;
import com.torretro.dangjian.Views.Progress.SVProgressHUD;
import com.torretro.dangjian.Views.imagepager.ViewPagerActivity;
import com.torretro.dangjian.Views.popupwinodw.EditTextPopupwindow;
import com.torretro.dangjian.Views.popupwinodw.TextViewPopupwindow;
import com.torretro.dangjian.Views.popupwinodw.VoteDetailMenuPop;
import com.torretro.dangjian.adapter.VoteSendAdapter;
import com.torretro.dangjian.adapter.user.VotedAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.PostActIdToVote;
import com.torretro.dangjian.data.act.ShareToDynamic;
import com.torretro.dangjian.data.image.ImageResultBean;
import com.torretro.dangjian.data.review.PostVoteTask;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.zlibrary.utils.DateFormatUtil;
import com.torretro.zlibrary.utils.PLOG;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircleImageView;
import com.torretro.zlibrary.views.customview.NestListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class VoteDetailActivity extends BaseActivity {
    /**
     * Values for the "type" extra. They choose between the act-id and vote-id endpoints; any other
     * value builds no request.
     */
    public static final int GET_DETAIL_BY_ACTID = 102;
    public static final int GET_DETAIL_BY_VOTEID = 101;
    @Bind(R.id.voteType)
    TextView voteType;

    @Bind(R.id.avd_userIcon)
    CircleImageView avdUserIcon;
    @Bind(R.id.avd_createUserName)
    TextView avdCreateUserName;
    @Bind(R.id.avd_createTime)
    TextView avdCreateTime;
    @Bind(R.id.avd_title)
    TextView avdTitle;
    @Bind(R.id.avd_content)
    TextView avdContent;
    @Bind(R.id.avd_voteSum)
    TextView avdVoteSum;
    @Bind(R.id.avd_multiimageview)
    MultiImageView avdMultiimageview;
    @Bind(R.id.avd_nestListVIew)
    NestListView avdNestListVIew;
    @Bind(R.id.avd_pushVote)
    Button avdPushVote;
    @Bind(R.id.avd_voteRule)
    TextView avdVoteRule;

    private EditTextPopupwindow editTextPopupwindow;
    private TextViewPopupwindow textViewPopupwindow;
    private VoteSendAdapter voteSendAdapter;
    private VotedAdapter votedAdapter;
    /**
     * Backs VoteSendAdapter. setVoteData only appends to it, so a redraw must clear it first.
     */
    private List<VoteDetailBean.DataBean.VoteOptionListBean> voteOptionList;
    /**
     * Stays null when type matches neither constant, and then nothing is enqueued.
     */
    private Call<VoteDetailBean> voteDetailBeanCall = null;
    private SVProgressHUD mSVProgressHUD;
    private int businessId;
    private int type;
    /**
     * Null until the first successful load. The menu and the share callback check it before using
     * it.
     */
    private VoteDetailBean.DataBean contentBean;


    @Override
    protected void initData() {
        PLOG.printD("VoteDetailActivity", "投票详情");
        // Both extras default to -1 when absent; a type of -1 makes loadVoteDetail issue no
        // request.
        businessId = getIntent().getIntExtra("id", -1);
        type = getIntent().getIntExtra("type", -1);
        voteOptionList = new ArrayList<>();
        mSVProgressHUD = new SVProgressHUD(this);
        editTextPopupwindow = new EditTextPopupwindow(this);
        textViewPopupwindow = new TextViewPopupwindow(this);
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        loadContentView(R.layout.act_votedetail);
    }

    /**
     * Opens the menu only after the details have arrived. The item listener ignores which item was
     * tapped, so every item opens the share text popup.
     */
    private void showMenuPop(Activity activity, View view) {
        if (contentBean != null) {
            VoteDetailMenuPop menuPop = new VoteDetailMenuPop(activity);
            menuPop.showPopupWindow(view);
            menuPop.setOnMenuItemClickListener(menuItemView -> {
                        editTextPopupwindow.showPopupWindow();
                    }
            );
        } else {
            HiToast.showWarning("投票详情加载中");
        }

    }

    private void setContent(VoteDetailBean.DataBean voteBeanList) {
        avdVoteSum.setText(Verifier.existence(voteBeanList.getNumberPeople()) + VoteDetailActivity.this.getString(R.string.signVote));
        avdTitle.setText(Verifier.existence(voteBeanList.getVoteTitle()));
        avdContent.setText(Verifier.existence(voteBeanList.getVoteContent()));
        // The author name is written only while the view is still empty, so a redraw after voting
        // keeps the first name shown.
        if (Verifier.isNull(avdCreateUserName.getText().toString()))
            avdCreateUserName.setText(Verifier.existence(voteBeanList.getCreateByUserName()));
        if (voteBeanList.getCreateByUserImageVo() != null) {
            GlideLoad.load(avdUserIcon, voteBeanList.getCreateByUserImageVo().getMidUrl());
        }
        avdCreateTime.setText(DateFormatUtil.getTimeChineseYMDHms(Verifier.existence(voteBeanList.getCreateDate())));
        // Images are passed on only when the list is non-null and non-empty, so the multi-image
        // view keeps its layout visibility for votes without pictures.
        if (voteBeanList.getImagesList() != null && voteBeanList.getImagesList().size() > 0)
            setDetailImage(voteBeanList.getImagesList());
        // The min/max rule appears only for a multiple-choice vote (voteType 1) that is not
        // finished (status 1) and not yet voted. For example, min 1 and max 3 give "( 1 ~ 3 )". If
        // either bound is null, the text is left as it was.
        if (1 == voteBeanList.getVoteType() && voteBeanList.getStatus() != 1 && !voteBeanList.isVoted()) {
            if (voteBeanList.getMinItem() != null && voteBeanList.getMaxItem() != null)
                avdVoteRule.setText("( " + voteBeanList.getMinItem() + " ~ " + voteBeanList.getMaxItem() + " )");
        } else
            avdVoteRule.setText("");
    }

    @Override
    protected void initView() {
        initLeftTitle(getString(R.string.vote), true);
        VoteDetailActivity activity = this;
        // The right title icon opens the share menu, anchored to the tapped view.
        getTitleBar().setRightImageView(R.mipmap.ic_add_white_24dp, v -> showMenuPop(activity, v));
        loadVoteDetail(businessId, type);
        // Receives the text typed into the popup and shares it together with the loaded vote's id,
        // marked as a vote type. Only response code "10000" posts "1000" on the EventBus and shows
        // a toast; any other code finishes silently.
        editTextPopupwindow.setCallback(content -> {
            if (contentBean != null) {

                ShareToDynamic shareToDynamic = new ShareToDynamic(content, contentBean.getId());
                shareToDynamic.changToVoteType();
                RetrofitUtils.getInstance().getDangJianService().ShareToDynamic(shareToDynamic).enqueue(new CallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        if (Verifier.existence(response.getCode()).equals("10000")) {
                            EventBus.getDefault().post("1000");
                            HiToast.showSuccess("分享成功");
                        }

                    }
                });
            } else {
                HiToast.showWarning("缺失投票内容，分享失败");
            }
        });
    }

    /**
     * The loading animation starts before the endpoint is chosen. By vote id the id goes in
     * directly; by act id it is wrapped in PostActIdToVote.
     */
    private void loadVoteDetail(int buisnessId, int type) {
        PLOG.printD("VoteDetailActivity", "buisnessId = " + buisnessId);
        PLOG.printD("VoteDetailActivity", "type = " + type);
        startLoadAnim();
        if (type == GET_DETAIL_BY_VOTEID)
            voteDetailBeanCall = RetrofitUtils.getInstance().getDangJianService().getVoteDetailByVoteId(buisnessId);
        else if (type == GET_DETAIL_BY_ACTID) {
            PostActIdToVote postActIdToVote = new PostActIdToVote(buisnessId);
            voteDetailBeanCall = RetrofitUtils.getInstance().getDangJianService().getVoteDetailByActId(postActIdToVote);
        }
        if (voteDetailBeanCall != null) {
            voteDetailBeanCall.enqueue(new CallBack<VoteDetailBean>() {
                @Override
                protected void onSuccess(VoteDetailBean response) {
                    stopLoadAnim();
                    // The data is stored before rendering so the menu, the share callback and
                    // onClick can read it afterwards.
                    contentBean = response.getData();
                    setContent(contentBean);
                    setVoteData(contentBean.getVoteOptionList(), contentBean.getVoteType(),
                            contentBean.isVoted(), contentBean.getVoteTotal(), contentBean.getStatus());
                }

                @Override
                protected void onFail(String error) {
                    super.onFail(error);
                    stopLoadAnim();
                    // After a failed load the button is disabled and shows the error text on a
                    // grey background, so no vote can be sent without details.
                    avdPushVote.setEnabled(false);
                    avdPushVote.setText(error);
                    avdPushVote.setBackgroundColor(0xFF888888);
                }
            });
        }
    }

    private void setDetailImage(List<ImageResultBean> imageBeanList) {
        if (imageBeanList != null && imageBeanList.size() > 0) {
            avdMultiimageview.setVisibility(View.VISIBLE);
            avdMultiimageview.setList(imageBeanList);
            // Tapping a thumbnail opens the gallery at that position over the same list.
            avdMultiimageview.setOnItemClickListener((view, position) -> ViewPagerActivity.toGallery(VoteDetailActivity.this, position, imageBeanList));
        }
    }

    /**
     * Renders the option list and the button state. A voted or finished vote uses VotedAdapter
     * with voteTotal and a disabled button. Otherwise VoteSendAdapter works over voteOptionList
     * with an enabled button. voteType 0 is labelled single choice and any other value multiple
     * choice.
     */
    private void setVoteData(List<VoteDetailBean.DataBean.VoteOptionListBean> list, int voteType, boolean isVoted, int voteTotal, int status) {
        voteOptionList.addAll(list);
        this.voteType.setText(voteType == 0 ? R.string.voteType_OneChioce : R.string.voteType_multipleChioce);
        // status 1: the vote has finished
        if (isVoted || status == 1) {
            // When a vote is both finished and already voted, the finished label wins because
            // status is checked first.
            if (status == 1)
                avdPushVote.setText(R.string.vote_finish);
            else
                avdPushVote.setText(R.string.voted);
            avdPushVote.setEnabled(false);
            avdPushVote.setBackgroundResource(R.color.gray_5);
            avdPushVote.setTextColor(Color.GRAY);
            // VotedAdapter's constructor declares ExecutionException. If it throws, the trace is
            // printed and the list is left without a new adapter.
            try {
                votedAdapter = new VotedAdapter(this, list, voteTotal);
                avdNestListVIew.setAdapter(votedAdapter);
                votedAdapter.setCallBack(new VoteDetailActivity.VoteAdapterCallBack());
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        } else {
            avdPushVote.setText(R.string.vote);
            avdPushVote.setEnabled(true);
            avdPushVote.setBackgroundResource(R.drawable.click_btn_theme_color);
            avdPushVote.setTextColor(Color.WHITE);
            VoteDetailActivity activity = VoteDetailActivity.this;
            // The selection adapter gets the shared voteOptionList, while the results branch
            // receives the list argument directly.
            VoteDetailActivity.this.voteSendAdapter = new VoteSendAdapter(this, activity.voteOptionList, voteType);
            voteSendAdapter.setCallBack(new VoteDetailActivity.SendVoteAdapterCallBack());
            avdNestListVIew.setAdapter(voteSendAdapter);
        }
    }

    /**
     * Both adapter callbacks show the given text in the same text popup.
     */
    private class VoteAdapterCallBack implements VotedAdapter.CallBack {

        @Override
        public void showDetail(String result) {
            textViewPopupwindow.setdata(result);
            textViewPopupwindow.showPopupWindow();
        }
    }

    private class SendVoteAdapterCallBack implements VoteSendAdapter.CallBack {

        @Override
        public void showDetail(String result) {
            textViewPopupwindow.setdata(result);
            textViewPopupwindow.showPopupWindow();
        }
    }

    /**
     * An empty selection is rejected for every vote type. For voteType 1 the count is checked
     * against maxItem first, then minItem, each only when present. For example, with a maximum of
     * 3 and 4 selected, a warning appears and nothing is sent. A valid click logs the Umeng event
     * "click_list_10" before posting.
     */
    @OnClick(R.id.avd_pushVote)
    public void onClick() {
        if (voteSendAdapter.getSelectItem().length == 0) {
            HiToast.showWarning(getString(R.string.please_chioceOne));
            return;
        } else if (contentBean.getVoteType() == 1) {
            // 如果值大于最大选择项
            if (contentBean.getMaxItem() != null && voteSendAdapter.getSelectItem().length > contentBean.getMaxItem()) {
                HiToast.showWarning("最多选择" + contentBean.getMaxItem() + "项");
                return;
            }
            // 如果值小于最小选择项
            else if (contentBean.getMinItem() != null && voteSendAdapter.getSelectItem().length < contentBean.getMinItem()) {
                HiToast.showWarning("最少选择" + contentBean.getMinItem() + "项");
                return;
            }
        }
        MobclickAgent.onEvent(this,"click_list_10");
        sendVote(voteSendAdapter.getSelectItem(), contentBean.getId());
    }

    /**
     * Shows the progress HUD, then posts the vote id as a string, the selected option ids and
     * anonymity 0. On code "10000" it redraws from the returned data the same way loadVoteDetail
     * does. If that data marks the vote as voted or finished, the list switches to the results
     * adapter and the button is disabled.
     */
    private void sendVote(Integer[] resultList, int voteId) {
        showProgress(mSVProgressHUD, "正在提交...");
        PostVoteTask task = new PostVoteTask();
        task.setId(voteId + "");
        task.setVoteOpionIdArr(resultList);
        task.setAnonymity(0);
        RetrofitUtils.getInstance().getDangJianService().postVote(task)
                .enqueue(new CallBack<VoteDetailBean>() {
                    @Override
                    protected void onSuccess(VoteDetailBean response) {
                        if (response.getCode().equals("10000")) {
                            // Clearing is needed because setVoteData appends; without it the
                            // selection list would hold every option twice.
                            voteOptionList.clear();
                            contentBean = response.getData();
                            setContent(contentBean);
                            // 刷新投票数据和布局,见loadVoteDetail
                            setVoteData(response.getData().getVoteOptionList(), response
                                            .getData().getVoteType(), response.getData().isVoted(),
                                    response.getData().getVoteTotal(), response.getData().getStatus());
                            VoteDetailActivity.this.showSuccessWithStatus(mSVProgressHUD, "投票成功");
                        } else {
                            // A reply with any code other than "10000" counts as a failure, the
                            // same as a network failure.
                            VoteDetailActivity.this.showErrorWithStatus(mSVProgressHUD, "失败");
                        }
                    }

                    @Override
                    protected void onFail(String error) {
                        super.onFail(error);
                        VoteDetailActivity.this.showErrorWithStatus(mSVProgressHUD, "失败");
                    }
                });
    }
}
