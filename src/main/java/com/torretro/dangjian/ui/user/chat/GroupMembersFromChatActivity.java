/*
 * Shows a group's members page by page from the GetMember service and lets the user select members
 * to start a group chat. The text of Sendchat acts as the mode state. With "发起群聊" shown, tapping
 * an item opens that user's card. With "进入群聊" shown, selection mode is active: tapping toggles a
 * check, the title bar offers select-all and cancel, and a second tap on Sendchat invites the
 * checked members. pagenumber and countitem are shared between the paging callback,
 * pull-to-refresh and the switch into selection mode.
 */
package com.torretro.dangjian.ui.user.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.chat.GroupUserListAdapter;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.node.groupchat.Invite;
import com.torretro.dangjian.data.node.groupchat.InviteResult;
import com.torretro.dangjian.data.team.GetTeamUserList;
import com.torretro.dangjian.data.team.ListResultBean;
import com.torretro.dangjian.data.team.TeamUserinfoBean;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.ui.user.card.GroupCardActivity;
import com.torretro.dangjian.ui.user.card.UserCardActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupMembersFromChatActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.groupmemberfromchat_recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.groupmemberfromchat_swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.groupmemberfromchat_sendchat)
    TextView Sendchat;
    /**
     * This list is handed to the adapter, and the click handlers read members from it by position.
     */
    List<TeamUserinfoBean> list;
    GroupUserListAdapter adapter;

    private String id;
    private int pagesize = 10;
    /**
     * Starts at 1 and is only advanced by a successful response that is not the last page, so it
     * always names the next page to request.
     */
    private int pagenumber = 1;
    /**
     * Total member count from the latest response; it stays 0 until the first response arrives.
     */
    private int countitem = 0;

    @Override
    protected void initData() {
        // The loading animation is stopped only in getGroupMembers' success callback.
        startLoadAnim();
        id = getIntent().getStringExtra("id");
        list = new ArrayList<>();
        adapter = new GroupUserListAdapter(list);
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        initLeftTitle(getIntent().getStringExtra("name"), true);
        loadContentView(R.layout.activity_group_members_from_chat);
    }

    @Override
    protected void initView() {
        // Puts the screen into normal mode before the first load; this needs the adapter created
        // in initData.
        close();
        swiperefreshlayout.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new CustomLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(3);
        adapter.openLoadMore(pagesize, true);
        adapter.setOnLoadMoreListener(this);
        getGroupMembers(new PageInfo(pagenumber, pagesize));
    }

    /**
     * Restores normal mode: it resets the button text, turns off the adapter's selection state,
     * puts back the back and group-card title actions, and makes item taps open a user card. It
     * runs both at startup and from the cancel button.
     */
    public void close() {
        Sendchat.setText("发起群聊");
        adapter.setwhether(false);
        getTitleBar().setLeftImageView(R.mipmap.icon_head_back, view -> {
            finish();
        });
        getTitleBar().setRightImageView(R.mipmap.icon_groupdetail, view -> {
            // Any exception while opening the group card is swallowed, so a failure leaves the
            // user on this screen with no message.
            try {
                Intent intent = new Intent(this, GroupCardActivity.class);
                intent.putExtra("ID", id);
                intent.putExtra("CARD_TAG", 931102);
                CircularAnimUtil.startActivity(this, intent, view, R.color.white);
            } catch (Exception e) {

            }
        });
        adapter.setOnRecyclerViewItemClickListener((view1, i) -> {
            try {
                Intent intent = new Intent(this, UserCardActivity.class);
                // The member id is turned into a string by concatenating it with an empty string.
                intent.putExtra("ID", "" + list.get(i).getId());
                intent.putExtra("CARD_TAG", 931101);
                CircularAnimUtil.startActivity(this, intent, view1, R.color.white);
            } catch (Exception e) {
            }
        });
    }

    public void chat(View v) {
        // Fewer than two checked members are refused; the warning asks for at least one member other
        // than oneself.
        if (adapter.getchecked().size() <= 1) {
            HiToast.showWarning("至少需要选择一名除自己以外成员");
        } else {
            // Only the success path is handled here: it opens ChatRoomActivity with the
            // InviteResult as "bean" and 1003 under the key "10000".
            RetrofitUtils.getInstance().getNodeService().Invite(new Invite(adapter.getchecked())).enqueue(new CallBack<InviteResult>() {
                @Override
                protected void onSuccess(InviteResult response) {
                    Intent intent = new Intent(GroupMembersFromChatActivity.this, ChatRoomActivity.class);
                    intent.putExtra("10000", 1003);
                    intent.putExtra("bean", response);
                    CircularAnimUtil.startActivity(GroupMembersFromChatActivity.this, intent, v, R.color.white);
                }
            });

        }
    }

    public void getGroupMembers(PageInfo pageInfo) {
        RetrofitUtils.getInstance().getDangJianService().GetMember(new GetTeamUserList(id, pageInfo)).enqueue(new CallBack<ListResultBean<TeamUserinfoBean>>() {
            @Override
            protected void onSuccess(ListResultBean<TeamUserinfoBean> response) {
                // countitem is refreshed on every response, and onClick uses it to decide whether
                // the whole group must be reloaded.
                countitem = response.getTotalElements();
                // Worked example with pagesize 10 and 25 members: page 1 returns 10 items, so
                // pagenumber becomes 2 and load-more stays on; page 2 does the same, moving
                // pagenumber to 3; page 3 returns 5 items marked last, so load-more is turned off.
                // An empty or null content on any page sets the empty view instead of appending.
                if (response.getContent() != null && response.getContent().size() > 0) {
                    if (response.isLastPage()) {
                        adapter.notifyDataChangedAfterLoadMore(response.getContent(), false);
                    } else {
                        pagenumber++;
                        adapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                    }
                } else {
                    adapter.setEmptyView(LayoutInflater.from(GroupMembersFromChatActivity.this).inflate(R.layout.view_isempty,
                            (ViewGroup) recyclerView.getParent(), false));
                }
                stopLoadAnim();
            }
        });
    }


    @Override
    public void onRefresh() {
        // After a one-second delay the list is cleared and paging restarts at page 1; the spinner
        // is hidden as soon as the request is queued, not when the response arrives.
        new Handler().postDelayed(() -> {
            startLoadAnim();
            list.clear();
            adapter.notifyDataSetChanged();
            pagenumber = 1;
            getGroupMembers(new PageInfo(pagenumber, pagesize));
            if (swiperefreshlayout != null) {
                swiperefreshlayout.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // The request is posted to the RecyclerView's queue rather than made inside the adapter
        // callback, and it asks for whatever page pagenumber currently names.
        recyclerView.post(() -> {
            getGroupMembers(new PageInfo(pagenumber, pagesize));
        });
    }

    @OnClick(R.id.groupmemberfromchat_sendchat)
    public void onClick(View view) {
        // The displayed text chooses the action, so these case labels must match the strings set
        // in close and in the first case.
        switch (Sendchat.getText().toString()) {
            case "发起群聊":
                Sendchat.setText("进入群聊");
                // Select-all marks only the members already in the list, which is why the reload
                // below fetches everyone.
                getTitleBar().setRightNormalButton("全选", view1 -> {
                    for (TeamUserinfoBean bean : list) {
                        bean.setIschecked(true);
                    }
                    adapter.notifyDataSetChanged();
                });
                // Cancel unchecks every loaded member before close switches item taps back to
                // opening user cards.
                getTitleBar().setLeftNormalButton("取消", view12 -> {
                    for (TeamUserinfoBean bean : list) {
                        bean.setIschecked(false);
                    }
                    close();
                });
                adapter.setwhether(true);
                adapter.setOnRecyclerViewItemClickListener((view13, i) -> {
                    adapter.setOnClick(i);
                });
                // If fewer members are loaded than the reported total, all of them are fetched as
                // a single page, so that select-all covers the whole group; for example, with 10
                // of 25 loaded, page 1 is requested with a size of 25.
                if (adapter.getItemCount() < countitem) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    getGroupMembers(new PageInfo(1, countitem));
                }
                break;
            case "进入群聊":
                chat(view);
                break;
        }
    }
}
