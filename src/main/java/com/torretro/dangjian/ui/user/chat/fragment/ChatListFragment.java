/*
 * Lists the current user's chat sessions from the node service in a pull-to-refresh RecyclerView,
 * and opens the chat room for a tapped session. The list is fetched again on each resume, on each
 * pull and on each outside call to HistorySession, and every load replaces the adapter's data as a
 * whole. Dragging off a session's unread badge asks the server to reset that session's count. When
 * the server accepts, the count on the local item is set to zero.
 */
package com.torretro.dangjian.ui.user.chat.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.chat.HistorySessionAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.node.HistorySessionResult;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.ui.user.chat.ChatRoomActivity;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.zlibrary.views.badgeview.BGABadgeable;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat sessions, newest first. JPushReceiver reloads the list through chatlistInstance while
 * isRun is true (between onResume and onPause).
 */
public class ChatListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, HistorySessionAdapter.CallBack {

    /**
     * Static, so it is shared by every instance and tracks whichever one resumed or paused last.
     */
    public static boolean isRun = false;
    /**
     * Replaced each time initData runs, so it points at the most recently initialised fragment.
     */
    public static ChatListFragment chatlistInstance;

    private SwipeRefreshLayout swipeRefreshLayout;
    private HistorySessionAdapter adapter;

    @Override
    protected void initData() {
        chatlistInstance = this;
        // Starts empty. The adapter gets the current user's id parsed from the stored "user_id"
        // preference, which must be a decimal integer string or parseInt throws.
        adapter = new HistorySessionAdapter(new ArrayList<>(), Integer.parseInt(SPUtils.getString(getActivity(), "user_id")));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_grouplist;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = (RecyclerView) getmLayoutView().findViewById(R.id.grouplist_recyclerview);
        swipeRefreshLayout = (SwipeRefreshLayout) getmLayoutView().findViewById(R.id.grouplist_swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setCallback(this);
        // Passes the tapped session to the chat room as the "bean" extra, marked as coming from
        // history, with a circular reveal from the tapped row.
        adapter.setOnRecyclerViewItemClickListener((view, i) -> {
            Intent intent = new Intent(getActivity(), ChatRoomActivity.class);
            intent.putExtra(ChatRoomActivity.FROM_XXX, ChatRoomActivity.FROM_HISTORY);
            intent.putExtra("bean", adapter.getItem(i));
            CircularAnimUtil.startActivity(getActivity(), intent, view, R.color.white);
        });
        // Shown by the adapter while its data is empty; inflated against the list's parent for
        // layout params but not attached to it.
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_isempty, (ViewGroup) recyclerView.getParent(), false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        isRun = true;
        // Loads on every resume, so the list is fresh each time the fragment comes back on screen.
        HistorySession();
    }

    @Override
    public void onPause() {
        super.onPause();
        isRun = false;
    }

    public void HistorySession() {
        RetrofitUtils.getInstance().getNodeService().HistorySession().enqueue(new CallBack<List<HistorySessionResult>>() {
            @Override
            protected void onSuccess(List<HistorySessionResult> response) {
                // A null response becomes an empty list, so the empty view shows instead of stale
                // rows.
                adapter.setNewData(response == null ? new ArrayList<>() : response);
            }

            @Override
            protected void onRefreshSuccess() {
                // Hides the pull-to-refresh spinner that onRefresh started.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        HistorySession();
    }

    /**
     * Dragging a badge away marks that session read.
     */
    @Override
    public void setOnClearBadge(int position, BGABadgeable b) {
        // The item is captured before the request, so the callback updates this same object even
        // if the list is replaced in the meantime.
        HistorySessionResult session = adapter.getItem(position);
        // "G" marks a group session and "U" any other session.
        RetrofitUtils.getInstance().getNodeService().HistorySessionClearZero(session.getId(), session.isIsGroup() ? "G" : "U")
                .enqueue(new CallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        // The local count is cleared only after the server accepts the reset.
                        session.setUnreadCount(0);
                    }
                });
    }
}
