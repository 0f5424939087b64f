/*
 * Shows one paged list of activities, either those the user joined or those the user created,
 * chosen by the type code set before the fragment is shown. initData builds the adapter over
 * activityPointList, and initView wires refresh, load-more and item taps, then asks for the first
 * page. Every request goes through switchfun with the current pagenumber and pagesize. addData
 * hands the returned rows to the adapter, advances pagenumber only while more pages remain, and
 * stops the load animation. A refresh empties the list and goes back to page 1 before asking
 * again.
 */
package com.torretro.dangjian.ui.user.my;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.home.HomeActivityAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.act.ActResultBean;
import com.torretro.dangjian.data.act.ActivityPointList;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.ui.home.act.WebActDetailActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.util.ArrayList;
import java.util.List;

public class MyActivityTimeLineFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.myacttimeline_recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.myacttimeline_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    HomeActivityAdapter mAdapter;
    List<ActResultBean> activityPointList;

    /**
     * Rows asked for per request; also given to openLoadMore as its page size.
     */
    private int pagesize = 10;
    /**
     * The 1-based page to fetch next; addData raises it after a non-last page and onRefresh resets
     * it to 1.
     */
    private int pagenumber = 1;
    /**
     * Set through setType before initView runs; only MY_ACT_JOIN and MY_ACT_POST start a request,
     * and any other value loads nothing.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initData() {
        // This animation is stopped by addData once the first page answers.
        startLoadAnim();
        activityPointList = new ArrayList<>();
        mAdapter = new HomeActivityAdapter(activityPointList);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_my_activity_time_line;
    }

    @Override
    public void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.openLoadAnimation();
        mAdapter.openLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.openLoadMore(pagesize, true);
        // The tapped row's id and live flag are read from activityPointList by position and passed
        // to the detail screen, which opens with a circular animation from the tapped view.
        mAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            Intent intent = new Intent(getBaseActivity(), WebActDetailActivity.class);
            intent.putExtra("id", activityPointList.get(position).getId());
            intent.putExtra("isLive", activityPointList.get(position).isIsLive());
            intent.putExtra("WebViewIntentTag", 1);
            CircularAnimUtil.startActivity(getBaseActivity(), intent, view, R.color.white);
        });
        recyclerView.setLayoutManager(new CustomLayoutManager(getBaseActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
        // Requests page 1, since pagenumber still holds its starting value here.
        switchfun(type);
    }

    /**
     * 获取我发布的活动
     */

    public void getUserPostList(PageInfo pageInfo) {
        RetrofitUtils.getInstance().getDangJianService().ActivityUserPostList(new ActivityPointList(pageInfo))
                .enqueue(new CallBack<ActivityPointList.ResultBean>() {
                    @Override
                    protected void onSuccess(ActivityPointList.ResultBean response) {
                        addData(response);
                    }
                });
    }

    /***
     * 获取我参与的活动
     */
    public void getUserJoinList(PageInfo pageInfo) {
        RetrofitUtils.getInstance().getDangJianService().ActivityUserJoinList(new ActivityPointList(pageInfo))
                .enqueue(new CallBack<ActivityPointList.ResultBean>() {
                    @Override
                    protected void onSuccess(ActivityPointList.ResultBean response) {
                        addData(response);
                    }

                });
    }

    /**
     * 显示数据
     */
    public void addData(ActivityPointList.ResultBean response) {
        try {
            if (response.getContent() == null || response.getContent().size() <= 0) {
                mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_isempty, (ViewGroup) recyclerView.getParent(), false));
            } else {
                if (response.isLastPage()) {
                    mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), false);
                } else {
                    pagenumber++;
                    mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                }
            }
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
        stopLoadAnim();
    }

    /**
     * A fresh PageInfo is built on each call from the current pagenumber, so the page sent follows
     * the latest change made by addData or onRefresh.
     */
    public void switchfun(int type) {
        switch (type) {
            case MyActivity.MY_ACT_POST:
                getUserPostList(new PageInfo(pagenumber, pagesize));
                break;
            case MyActivity.MY_ACT_JOIN:
                getUserJoinList(new PageInfo(pagenumber, pagesize));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // After a one-second delay, the list and the adapter are cleared together and pagenumber
        // is reset to 1 before the new request, so the fresh first page is not added after stale
        // rows.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startLoadAnim();
                activityPointList.clear();
                mAdapter.notifyDataSetChanged();
                pagenumber = 1;
                switchfun(type);
                // The view may already be unbound by the time the delayed task runs.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting to the RecyclerView runs the request after the current message finishes, instead
        // of inside the adapter's load-more callback.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                switchfun(type);
            }
        });
    }
}
