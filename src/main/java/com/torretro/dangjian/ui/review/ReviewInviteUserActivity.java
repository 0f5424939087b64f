/*
 * Lets the user pick team members to invite as reviewers for one review type, then submits the
 * invitation. The review type arrives as the "bean" extra. initView uses its type to load the
 * members, pull-to-refresh reloads them, and the title-bar button toggles select-all. onClick
 * counts the checked party members and others, requires at least 20 party members, and asks for
 * confirmation in a dialog. initiateReviewTask then posts the request, broadcasts two EventBus
 * refresh strings and closes the activity.
 */
package com.torretro.dangjian.ui.review;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.Progress.SVProgressHUD;
import com.torretro.dangjian.adapter.review.TeamMembersAdapter;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.review.GetTeamMembers;
import com.torretro.dangjian.data.review.POSTAddTask;
import com.torretro.dangjian.data.review.result.InviteReviewTeamMembers;
import com.torretro.dangjian.data.review.result.ReviewType;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.zlibrary.utils.PLOG;
import com.torretro.zlibrary.utils.Verifier;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReviewInviteUserActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.review_invite_user_recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.review_invite_user_send)
    TextView send;

    @Bind(R.id.review_invite_user_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    TeamMembersAdapter adapter;
    /**
     * Replaced by the response list on each load and handed to the adapter, so onClick reads the
     * same rows the adapter shows.
     */
    List<InviteReviewTeamMembers.ListBean> list;
    ReviewType reviewType;
    SVProgressHUD mSVProgressHUD;

    @Override
    protected void initData() {
        startLoadAnim();
        list = new ArrayList<>();
        adapter = new TeamMembersAdapter(list);
        // initView, onRefresh and the send confirmation all dereference reviewType, so the
        // activity expects "bean" to be a ReviewType.
        reviewType = (ReviewType) getIntent().getSerializableExtra("bean");
        mSVProgressHUD = new SVProgressHUD(this);
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        initLeftTitle("邀请评议成员", true);
        setRightBtn(true);
        loadContentView(R.layout.activity_review_invite_user);

    }

    /**
     * Each tap swaps the button: "select all" checks every item and installs "cancel", which
     * unchecks them all and restores "select all".
     */
    public void setRightBtn(boolean isSelect) {
        if (isSelect) {
            getTitleBar().setRightNormalButton("全选", v -> {
                setRightBtn(false);
                adapter.handleBatchItems(true);
            });
        } else {
            getTitleBar().setRightNormalButton("取消", v -> {
                setRightBtn(true);
                adapter.handleBatchItems(false);
            });
        }
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new CustomLayoutManager(ReviewInviteUserActivity.this));
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(3);
        // A tap on a row flips only that row's checked state.
        adapter.setOnRecyclerViewItemClickListener((view, position) -> adapter.reverseOneItems(position));
        getTeamMembers(reviewType.getType());
    }

    private void getTeamMembers(String reviewType) {
        GetTeamMembers getTeamMembers = new GetTeamMembers();
        getTeamMembers.setReviewType(reviewType);
        RetrofitUtils.getInstance().getDangJianService().GetReviewTeamMember(getTeamMembers).enqueue(new CallBack<InviteReviewTeamMembers>() {
            @Override
            protected void onSuccess(InviteReviewTeamMembers response) {
                stopLoadAnim();
                // When the list passes Verifier.isNotNUll, the field is reassigned and the adapter
                // switches to it; otherwise the empty view is shown.
                if (Verifier.isNotNUll(response.getList())) {
                    list = response.getList();
                    adapter.setNewData(list);
                } else {
                    adapter.setEmptyView(LayoutInflater.from(ReviewInviteUserActivity.this)
                            .inflate(R.layout.view_isempty, (ViewGroup) recyclerView.getParent(), false));
                }
                PLOG.printD("ReviewIniteUserActivity", "size=" + adapter.getData().size());
            }

            @Override
            protected void onFail(String tag) {
                super.onFail(tag);
                stopLoadAnim();
            }
        });
    }

    @Override
    public void onRefresh() {
        // After 1 s the rows are cleared and reloaded. The indicator is switched off right after
        // the request is queued, while the loading animation stays until the response.
        recyclerView.postDelayed(() -> {
            startLoadAnim();
            list.clear();
            adapter.notifyDataSetChanged();
            getTeamMembers(reviewType.getType());
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
        }, 1000);
    }

    @OnClick({R.id.review_invite_user_send})
    public void onClick(View view) {
        if (adapter.getCheckedList().size() == 0) {//是否有勾选的人员
            showErrorWithStatus(mSVProgressHUD, "请选择评议人员");
            return;
        }
        int ispartySize = 0;
        int isnotPartySize = 0;
        StringBuffer stringBuffer = new StringBuffer();
        // Checked ids are held as strings, so userId becomes text through "" + before contains.
        // IsParty "0" counts as a party member and any other value as a non-member. Example: 25
        // checked with 21 marked "0" gives 21 and 4, which passes the check below.
        for (int i = 0; i < list.size(); i++) {
            InviteReviewTeamMembers.ListBean bean = list.get(i);
            if (adapter.getCheckedList().contains("" + bean.getUserId())) {
                stringBuffer.append(bean.getUserName()).append("、");
                if ("0".equals(bean.getIsParty())) {
                    ispartySize++;
                } else {
                    isnotPartySize++;
                }
            }
        }
        if (ispartySize < 20) {//参加评议的党员人数是否低于20
            showErrorWithStatus(mSVProgressHUD, "参加评议的党员人数不能少于20人！");
            return;
        }
        // users ends with a trailing 、 separator, which substring drops. users is never empty
        // here, because at least 20 names have been appended.
        String users = stringBuffer.toString();
        String show = "您一共选择" + adapter.getCheckedList().size() + "人对您进行评议，" +
                "其中党员" + ispartySize + "人，群众" + isnotPartySize + "人，" +
                "请核对邀请评议的人员：" + users.substring(0, users.length() - 1);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("邀请评议提示");
        alertDialog.setMessage(show);
        alertDialog.setCancelable(false);
        alertDialog.setNegativeButton("取消", null);
        // Confirming sends the checked ids and the review type; the negative button only closes
        // the dialog.
        alertDialog.setPositiveButton("确定", (dialog, which) -> {
            showProgress(mSVProgressHUD, "请稍后...");
            POSTAddTask postAddTask = new POSTAddTask();
            postAddTask.setUserList(adapter.getCheckedList());
            postAddTask.setReviewType(reviewType.getType());
            initiateReviewTask(postAddTask);
        });
        alertDialog.show();
    }

    /**
     * On success, waits 600 ms after the success message, then posts "PostReviewActivity" and
     * "d_r_r_f_refreshall" on the EventBus and finishes.
     */
    private void initiateReviewTask(POSTAddTask postAddTask) {
        RetrofitUtils.getInstance().getDangJianService().initiateReviewTask(postAddTask).enqueue(new CallBack<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                showSuccessWithStatus(mSVProgressHUD,"发起成功");
                recyclerView.postDelayed(() -> {
                    EventBus.getDefault().post("PostReviewActivity");
                    EventBus.getDefault().post("d_r_r_f_refreshall");
                    finish();
                }, 600);
            }

            @Override
            protected void onFail(String tag) {
                super.onFail(tag);
                // On failure the base handling runs first, then a failure message is shown and the
                // activity stays open for another attempt.
                showErrorWithStatus(mSVProgressHUD,"失败");
            }
        });
    }
}
