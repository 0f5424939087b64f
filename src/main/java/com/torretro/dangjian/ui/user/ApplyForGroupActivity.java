/*
 * Pages through the group list, ten groups per request, in a swipe-to-refresh list with load-more.
 * pageNumber is the shared cursor: requestData asks for that page and advances it after a page
 * that is not the last, onRefresh resets it to 1 after emptying the adapter, and load-more
 * requests the next page. A tap asks for confirmation, then sends a join request, and the success
 * text depends on the group's isCheck.
 */
package com.torretro.dangjian.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.chat.GroupListAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.team.GetTeamList;
import com.torretro.dangjian.data.team.ListResultBean;
import com.torretro.dangjian.data.team.TeamResultBean;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.zlibrary.utils.Verifier;

import java.util.ArrayList;

/**
 * Lists the groups page by page; tapping one applies to join it.
 */
public class ApplyForGroupActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private GroupListAdapter adapter;
    /**
     * Passed to openLoadMore as well as to every request.
     */
    private int pageSize = 10;
    /**
     * Counts from 1 and always names the next page to request.
     */
    private int pageNumber = 1;

    @Override
    protected void initData() {
        // Built in initData so the adapter already exists when initView configures it.
        adapter = new GroupListAdapter(new ArrayList<>());
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        initLeftTitle("申请加入群组", true);
        loadContentView(R.layout.fragment_grouplist);
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.grouplist_recyclerview);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.grouplist_swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.openLoadMore(pageSize, true);
        adapter.setOnLoadMoreListener(this);
        // Rows are looked up by position in the adapter's data, which onRefresh clears before
        // refetching.
        adapter.setOnRecyclerViewItemClickListener((view, i) -> apply(adapter.getItem(i)));
        recyclerView.setAdapter(adapter);
        requestData();
    }

    private void requestData() {
        RetrofitUtils.getInstance().getDangJianService().GetTeamList(new GetTeamList(new PageInfo(pageNumber, pageSize)))
                .enqueue(new CallBack<ListResultBean<TeamResultBean>>() {
                    @Override
                    protected void onSuccess(ListResultBean<TeamResultBean> response) {
                        swipeRefreshLayout.setRefreshing(false);
                        if (response != null && response.getContent() != null && response.getContent().size() > 0) {
                            // pageNumber advances only when more pages remain, so page 1 of 3
                            // moves it to 2 and the last page leaves it as is. The second argument
                            // tells the adapter whether to keep offering load-more.
                            if (!response.isLastPage()) pageNumber++;
                            adapter.notifyDataChangedAfterLoadMore(response.getContent(), !response.isLastPage());
                        } else if (pageNumber == 1) {
                            // Inflated against the RecyclerView's parent only for its layout
                            // params, not attached; the adapter shows it as the empty view.
                            adapter.setEmptyView(LayoutInflater.from(ApplyForGroupActivity.this).inflate(R.layout.view_isempty, (ViewGroup) recyclerView.getParent(), false));
                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        super.onFail(msg);
                        // Stops the spinner and leaves pageNumber unchanged, so the same page is
                        // requested next time.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void apply(TeamResultBean team) {
        // Nothing is sent until the user confirms in a dialog built for each tap with the group's
        // name.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否申请加入" + Verifier.existence(team.getTeamName()))
                .setPositiveButton("是", (dialog, which) -> RetrofitUtils.getInstance().getDangJianService().JoinTeam(team.getId(), "2")
                        .enqueue(new CallBack<BaseBean>() {
                            @Override
                            protected void onSuccess(BaseBean response) {
                                if (response != null && "10000".equals(response.getCode())) {
                                    // isCheck "1" gives a waiting-for-review message; any other
                                    // value gives a joined message.
                                    HiToast.showSuccess("1".equals(team.getIsCheck()) ? "申请成功，等待审核" : "加入成功");
                                } else {
                                    HiToast.showErroe(response == null ? "申请失败" : Verifier.existence(response.getMsg()));
                                }
                            }
                        }))
                .setNegativeButton("否", null)
                .show();
    }

    @Override
    public void onRefresh() {
        // The rows are cleared and redrawn before pageNumber returns to 1, so the list stays empty
        // while page 1 loads.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        pageNumber = 1;
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted to the RecyclerView's queue instead of called directly, so the request starts
        // after the current layout or scroll callback has finished.
        recyclerView.post(this::requestData);
    }
}
