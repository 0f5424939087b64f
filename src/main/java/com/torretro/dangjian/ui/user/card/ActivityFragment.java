/*
 * Shows a team's activities as a paged, pull-to-refresh list and opens an activity's detail page
 * when a row is tapped. The team id comes from setId or, after the fragment is recreated, from the
 * arguments read in initData. initData also builds the shared list and the adapter before initView
 * wires the listeners and requests page one. getteamactivity sends one page request; its reply
 * appends rows through the adapter, advances pagenumber only while more pages remain, and shows an
 * empty layout for an empty page. Refresh clears the list, goes back to page one and bumps
 * requestGeneration so replies to older requests are dropped.
 */
package com.torretro.dangjian.ui.user.card;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.home.HomeActivityAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.act.ActResultBean;
import com.torretro.dangjian.data.act.ActivityPointList;
import com.torretro.dangjian.data.team.ListResultBean;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.ui.home.act.WebActDetailActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.activity_dynamic_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.activity_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Handed to the adapter in initData; the item click indexes it by the clicked position, and
     * refresh clears it in place rather than replacing it.
     */
    List<ActResultBean> activityPointList;
    private int pagesize = 10;
    /**
     * Next page to ask for, starting at 1; it grows only after a non-empty page that is not the
     * last, and refresh resets it. Example: if pages 1 and 2 both report more to come, the next
     * load-more asks for page 3.
     */
    private int pagenumber = 1;
    /**
     * Each request captures this value; once refresh increments it, a reply carrying the older
     * value returns without touching the list or the page number.
     */
    private int requestGeneration;
    HomeActivityAdapter mAdapter;
    private String id;

    public ActivityFragment() {
    }

    public void setId(String id) {
        this.id = id;
        // Kept in the arguments too, which the system hands back when it recreates the fragment.
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    protected void initData() {
        // Falls back to the arguments only when setId was not called on this instance, as happens
        // when the system recreates the fragment through the empty constructor.
        if (id == null && getArguments() != null) {
            id = getArguments().getString("id");
        }
        activityPointList = new ArrayList<>();
        mAdapter = new HomeActivityAdapter(activityPointList);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_activity;
    }

    @Override
    public void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.openLoadAnimation();
        mAdapter.openLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.openLoadMore(pagesize, true);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Intent intent = new Intent(getBaseActivity(), WebActDetailActivity.class);
                // Position i indexes the list shown by the adapter; WebViewIntentTag 1 is the same
                // value DynamicFragment sends when it opens an activity page.
                intent.putExtra("id", activityPointList.get(i).getId());
                intent.putExtra("isLive", activityPointList.get(i).isIsLive());
                intent.putExtra("WebViewIntentTag", 1);
                CircularAnimUtil.startActivity(getBaseActivity(), intent, view, R.color.white);

            }
        });

        recyclerView.setLayoutManager(new CustomLayoutManager(getBaseActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);

        getteamactivity(new PageInfo(pagenumber, pagesize));
    }

    @Override
    public void onRefresh() {
        // Waits one second before resetting, and stops the spinner as soon as the new request is
        // queued, not when its reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activityPointList.clear();
                mAdapter.notifyDataSetChanged();
                pagenumber = 1;
                // Bumped before the new request, so that request captures the new value while any
                // request still in flight keeps the old one and is ignored.
                requestGeneration++;
                getteamactivity(new PageInfo(pagenumber, pagesize));
                // The views may have been unbound during the one-second wait.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 1000);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Runs on the recycler's queue and asks for pagenumber as it stands, which the last
        // successful reply has already advanced.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                getteamactivity(new PageInfo(pagenumber, pagesize));
            }
        });
    }

    public void getteamactivity(PageInfo pageinfo) {
        final int generation = requestGeneration;
        ActivityPointList bean = new ActivityPointList();
        bean.setPageInfo(pageinfo);
        bean.setTeamId(id);
        RetrofitUtils.getInstance().getDangJianService().GetTeamActivityList(bean).enqueue(new CallBack<ListResultBean<ActResultBean>>() {

            @Override
            protected void onSuccess(ListResultBean<ActResultBean> response) {
                // A reply from before the latest refresh is dropped.
                if (generation != requestGeneration) return;
                if (response.getContent() != null && response.getContent().size() > 0) {
                    // The last page is appended with load-more turned off and pagenumber left
                    // unchanged; otherwise the counter moves on so the next request fetches the
                    // following page.
                    if (response.isLastPage()) {
                        mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), false);
                    } else {
                        pagenumber++;
                        mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                    }
                } else {
                    // A missing or empty page ends load-more with no rows and shows the empty
                    // layout, inflated against the recycler's parent without attaching it; this
                    // branch runs for any page number, not just the first.
                    mAdapter.notifyDataChangedAfterLoadMore(new ArrayList<ActResultBean>(), false);
                    if (recyclerView != null) {
                        mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).
                                inflate(R.layout.view_isempty, (ViewGroup) recyclerView.getParent(), false));
                    }
                }
            }

            @Override
            protected void onFail(String info) {
                if (generation != requestGeneration) return;
                // Ends the pending load-more with no rows and turns it off, then passes the
                // message to the base callback.
                mAdapter.notifyDataChangedAfterLoadMore(new ArrayList<ActResultBean>(), false);
                super.onFail(info);
            }
        });
    }
}
