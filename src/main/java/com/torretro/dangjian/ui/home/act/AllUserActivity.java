/*
 * Shows the members of an activity in a five-column grid that pages its data, with pull-to-refresh
 * and load-more, and gives a signed-up member a title button to open or create the activity's
 * discussion group. initData reads the intent extras and picks the button label, CreateView adds
 * the button, and initView wires the grid, loads the first page and fetches the user's groups.
 * queryUserList appends each page and moves pageNumber forward only while the server reports more
 * pages. The button either creates a group through getGroupChatId, then ReNameGroup, then
 * isjoinchat, or goes straight to isjoinchat when a group id is known. isjoinchat opens the chat
 * directly if the id is in myGroupResults, or invites the user first.
 */
package com.torretro.dangjian.ui.home.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.home.UserHeadImageAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.act.ActMemberListBean;
import com.torretro.dangjian.data.act.CreatingGroupBeans;
import com.torretro.dangjian.data.act.CreatingGroupParms;
import com.torretro.dangjian.data.act.QueryActMember;
import com.torretro.dangjian.data.act.actdetail.UserList;
import com.torretro.dangjian.data.node.findmygroup.MyGroupResult;
import com.torretro.dangjian.data.node.groupchat.Invite;
import com.torretro.dangjian.data.node.groupchat.InviteResult;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.ui.user.card.UserCardActivity;
import com.torretro.dangjian.ui.user.chat.ChatRoomActivity;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.zlibrary.base.basetitle.TbaseTitleBar;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部成员
 */
public class AllUserActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.alluser_recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.alluser_SwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * pageSize is sent with every query and also handed to openLoadMore; pageNumber is the next
     * page to ask for, reset to 1 by onRefresh.
     */
    private int pageSize = 10;
    private int pageNumber = 1;
    private boolean isGroup = false;
    /**
     * Both default to -1 when the extras are missing.
     */
    private int actId, isSignUp;
    private UserHeadImageAdapter mAdapter;
    private List<UserList> mlist;
    private String groupChatId, titleName;
    /**
     * Starts empty so that isjoinchat can loop over it before findMyGroup has answered.
     */
    List<MyGroupResult> myGroupResults;
    AlertDialog.Builder nameDialog;
    private String titleRight;

    @Override
    protected void initData() {
        startLoadAnim();
        mlist = new ArrayList<>();
        myGroupResults = new ArrayList<>();
        mAdapter = new UserHeadImageAdapter(mlist);
        Intent intent = getIntent();
        if (intent != null) {
            actId = intent.getIntExtra("actId", -1);
            isSignUp = intent.getIntExtra("isSignUp", -1);
            groupChatId = intent.getStringExtra("groupChatId");
            titleName = intent.getStringExtra("titleName");
        }
        // With no group id passed in, the button creates a group; with one, it enters the existing
        // chat.
        if (groupChatId == null) {
            titleRight = "创建讨论组";
        } else {
            titleRight = "进入群聊";
        }
    }

    /**
     * The final parameter keeps the page this request was made for, so the first-page check below
     * is not affected by the field being incremented.
     */
    private void queryUserList(int actId, final int pageNumber, int pageSize) {
        RetrofitUtils.getInstance().getDangJianService().queryActMember(new QueryActMember(actId, pageSize, pageNumber)).enqueue(new CallBack<ActMemberListBean>() {
            @Override
            protected void onSuccess(ActMemberListBean response) {
                stopRefreshAnim();
                // A null or empty page leaves the adapter and pageNumber unchanged.
                if (response.getContent() != null && response.getContent().size() > 0) {
                    // On the last page, false is passed to turn further load-more off.
                    if (response.isLast())
                        mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), false);
                    else {
                        mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                        // This increments the field, not the parameter: a request for page 1 with
                        // more pages left sets the field to 2, so the next load-more asks for page
                        // 2.
                        AllUserActivity.this.pageNumber++;
                    }
                }
                // The empty view is attached on every first-page response, whether or not it
                // brought data.
                if (pageNumber == 1) {
                    mAdapter.setEmptyView(LayoutInflater.from(AllUserActivity.this).inflate(R.layout.view_isempty, (ViewGroup) recyclerView.getParent(), false));
                }
            }

            @Override
            protected void onFail(String error) {
                super.onFail(error);
                // Stops the spinner on failure too, so a failed request does not leave it running.
                stopRefreshAnim();
            }
        });
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        initLeftTitle("全部成员", true);
        // The right button is added only when Verifier.existence(isSignUp) returns 1; otherwise
        // the title has no button.
        if (Verifier.existence(isSignUp) == 1)
            getTitleBar().setRightNormalButton(titleRight, new TbaseTitleBar.OnTbaseTitleRightViewClickListener() {
                @Override
                public void onClick(View v) {
                    if (Verifier.isNull(groupChatId)) {
                        getGroupChatId();
                    } else {
                        isjoinchat(v);
                    }
                }
            });
        loadContentView(R.layout.activity_all_user);
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Five user heads per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadMore(pageSize, true);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.openLoadAnimation(3);
        // Opens the card of the clicked user, passing the user id as a string; any exception from
        // the lookup or the start is printed and swallowed.
        mAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            try {
                Intent intent = new Intent(AllUserActivity.this, UserCardActivity.class);
                intent.putExtra("ID", "" + mAdapter.getData().get(position).getUserId());
                intent.putExtra("CARD_TAG", 931101);
                CircularAnimUtil.startActivity(this, intent, view, R.color.white);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        // The member query and the group lookup run side by side, and the load animation started
        // in initData is stopped by findMyGroup's callbacks rather than by the member list.
        onRefresh();
        findMyGroup();
    }

    public void findMyGroup() {
        RetrofitUtils.getInstance().getNodeService().FindMyGroup().enqueue(new CallBack<List<MyGroupResult>>() {
            @Override
            protected void onSuccess(List<MyGroupResult> response) {
                // A null response keeps the previous list, which starts out empty.
                if (response != null)
                    myGroupResults = response;
                stopLoadAnim();
            }

            @Override
            protected void onFail(String error) {
                super.onFail(error);
                stopLoadAnim();
            }
        });
    }


    /**
     * Compares each group's id with groupChatId and returns at the first match; if none matches,
     * the user is invited first through addGroupChat.
     */
    public void isjoinchat(View v) {
        for (MyGroupResult b : myGroupResults) {
            if (b.get_id().equals(Verifier.existence(groupChatId))) {
                joinchat(b, v);
                return;
            }
        }
        addGroupChat(v);
    }

    /**
     * Builds a discussion-type InviteResult from the known group and sends it with the same extras
     * as addGroupChat, so ChatRoomActivity receives the same shape on both paths.
     */
    public void joinchat(MyGroupResult bean, View v) {
        InviteResult inviteResult = new InviteResult();
        inviteResult.set_id(bean.get_id());
        inviteResult.setIsDiscussion(true);
        inviteResult.setName(bean.getName());
        inviteResult.setFounder(bean.getFounder());
        Intent intent = new Intent(this, ChatRoomActivity.class);
        intent.putExtra("10000", 1003);
        intent.putExtra("bean", inviteResult);
        CircularAnimUtil.startActivity(this, intent, v, R.color.white);
    }

    public void addGroupChat(View v) {
        List<Invite.MembersBean> membersBeen = new ArrayList<>();
        Invite.MembersBean membersBean = new Invite.MembersBean();
        membersBean.setType("U");
        // The current user's id is read from the "user_id" preference; if the stored value is not
        // numeric, Integer.parseInt throws.
        membersBean.setRefId(Integer.parseInt(SPUtils.getString(this, "user_id")));
        membersBeen.add(membersBean);
        // There is no onFail override here, so on failure the base CallBack handles it and no chat
        // opens.
        RetrofitUtils.getInstance().getNodeService().Invite(new Invite(groupChatId, membersBeen)).enqueue(new CallBack<InviteResult>() {
            @Override
            protected void onSuccess(InviteResult response) {
                Intent intent = new Intent(AllUserActivity.this, ChatRoomActivity.class);
                intent.putExtra("10000", 1003);
                intent.putExtra("bean", response);
                CircularAnimUtil.startActivity(AllUserActivity.this, intent, v, R.color.white);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Turns the spinner on when refresh is triggered from code (initView), where the swipe
        // gesture has not already shown it.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
        // After 300 ms the page is reset to 1, mlist (the list the adapter was built with) is
        // cleared and the adapter is told, then page 1 is queried.
        recyclerView.postDelayed(() -> {
            AllUserActivity.this.pageNumber = 1;
            AllUserActivity.this.mlist.clear();
            AllUserActivity.this.mAdapter.notifyDataSetChanged();
            AllUserActivity.this.queryUserList(actId, pageNumber, pageSize);
        }, 300);
    }

    private void stopRefreshAnim() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the field pageNumber, which queryUserList advanced after the previous page that was
        // not the last.
        queryUserList(actId, pageNumber, pageSize);
    }

    public void getGroupChatId() {
        // Creates the group for actId, sending the stored "password" preference; actId goes
        // through a string to become a long, so a missing extra sends -1.
        RetrofitUtils.getInstance().getDangJianService().creatingGroup(new CreatingGroupParms(Long.parseLong(actId + ""), SPUtils.getString(this, "password"))).enqueue(new CallBack<CreatingGroupBeans>() {
            @Override
            protected void onSuccess(CreatingGroupBeans response) {
                // Only code "10000" counts as success; any other code is shown in an error toast.
                if ("10000".equals(response.getCode())) {
                    groupChatId = response.getGroupChatId();
                    // The button is relabelled; since groupChatId is now set, a press goes to
                    // isjoinchat.
                    getTitleBar().setRightNormalButton("进入讨论组", new TbaseTitleBar.OnTbaseTitleRightViewClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Verifier.isNull(groupChatId)) {
                                getGroupChatId();
                            } else {
                                isjoinchat(v);
                            }
                        }
                    });
                    // The rename step is what leads on to joining the chat.
                    ReNameGroup(groupChatId);
                } else {
                    HiToast.showErroe("错误代码:" + response.getCode());
                }
            }
        });
    }

    public void ReNameGroup(String groupChatId) {
        // With no titleName, neither the rename nor the automatic isjoinchat happens, and the user
        // must press the button.
        if (!Verifier.isNull(titleName))
            RetrofitUtils.getInstance().getNodeService().RenameGroup(groupChatId, titleName).enqueue(new CallBack<BaseBean>() {
                @Override
                protected void onSuccess(BaseBean response) {
                    // myGroupResults is fetched once in initView, so a group created in this
                    // session is normally not in it, and isjoinchat falls through to addGroupChat.
                    isjoinchat(null);
                }
            });
    }
}
