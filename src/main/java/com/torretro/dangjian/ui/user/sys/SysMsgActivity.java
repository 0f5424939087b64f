/*
 * Lists system reminders page by page with pull-to-refresh and load-more. mData is the list given
 * to the adapter, and pagenumber is the next page to ask for; every load goes through getmsg,
 * which appends a page and advances pagenumber only while more pages remain. Refresh and
 * mark-all-read clear the list and restart at page 1. Dragging a badge in a row marks that one
 * reminder read on the server and hides the badge on success.
 */
package com.torretro.dangjian.ui.user.sys;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.sys.SysMsgListAdapter;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.remind.QueryRemind;
import com.torretro.dangjian.data.remind.RemindResultBean;
import com.torretro.dangjian.data.team.ListResultBean;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.zlibrary.base.basetitle.TbaseTitleBar;
import com.torretro.zlibrary.views.badgeview.BGABadgeable;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 */
public class SysMsgActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.sysmsg_recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.sysmsg_swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    private SysMsgListAdapter adapter;
    /**
     * Same list instance passed to the adapter; it is cleared in place and the adapter is notified
     * afterwards.
     */
    private List<RemindResultBean> mData;
    /**
     * Page size, also given to the adapter's load-more setup.
     */
    private int pagesize = 10;
    /**
     * Next page to request; 1 is the first page.
     */
    private int pagenumber = 1;

    @Override
    protected void initData() {
        startLoadAnim();
        mData = new ArrayList<>();
        adapter = new SysMsgListAdapter(mData);
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        initLeftTitle("系统消息", true);
        // Asks for confirmation, then marks every message read on the server.
        getTitleBar().setRightNormalButton("清空", new TbaseTitleBar.OnTbaseTitleRightViewClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SysMsgActivity.this)
                        .setTitle("提示")
                        .setMessage("是否设置全部消息为已读。")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SetAllMessagesWereRead();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("否", null);
                AlertDialog ad = builder.create();
                ad.show();
            }
        }).setTextSize(17);
        loadContentView(R.layout.activity_sysmsg);
    }

    /**
     * 设置全部消息为已读
     */
    public void SetAllMessagesWereRead() {
        RetrofitUtils.getInstance().getDangJianService()
                .SetAllMessagesWereRead().enqueue(new CallBack<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                // Only code 10000 counts as success; the list is then emptied and reloaded from
                // page 1, so the read states shown come from the server.
                if (response.getCode().equals("10000")) {
                    HiToast.showSuccess("成功");
                    mData.clear();
                    adapter.notifyDataSetChanged();
                    pagenumber = 1;
                    getmsg(new PageInfo(pagenumber, pagesize));
                }
            }
        });
    }

    @Override
    protected void initView() {
        mSwiperefresh.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new CustomLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.openLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        // This overload also passes the page size.
        adapter.openLoadMore(pagesize, true);
        adapter.setCallback(new SysMsgListAdapter.CallBack() {
            @Override
            public void setDragDismissDelegage(final int p, final BGABadgeable badgeable) {
                RetrofitUtils.getInstance().getDangJianService()
                        .SetOneRemindHasReaded(mData.get(p).getId()).enqueue(new CallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        badgeable.hiddenBadge();
                    }
                });
            }
        });
        getmsg(new PageInfo(pagenumber, pagesize));
    }

    private void getmsg(PageInfo pageInfo) {
        RetrofitUtils.getInstance().getDangJianService()
                .QueryRemind(new QueryRemind(pageInfo)).enqueue(new CallBack<ListResultBean<RemindResultBean>>() {
            @Override
            protected void onSuccess(ListResultBean<RemindResultBean> response) {
                // Example: with page size 10, a first page that is not the last raises pagenumber
                // to 2 and keeps load-more on; the last page turns load-more off and leaves
                // pagenumber as it is.
                if (response.getContent() != null && response.getContent().size() > 0) {
                    if (response.isLastPage()) {
                        adapter.notifyDataChangedAfterLoadMore(response.getContent(), false);
                    } else {
                        pagenumber++;
                        adapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                    }
                } else {
                    // An empty or null page shows the empty view instead of adding rows.
                    adapter.setEmptyView(LayoutInflater.from(SysMsgActivity.this)
                            .inflate(R.layout.view_isempty, (ViewGroup) mRecyclerView.getParent(), false));
                }
                stopLoadAnim();
            }
        });
    }

    @Override
    public void onRefresh() {
        // The reload runs 3000 ms after the pull; the refresh spinner is turned off right after
        // the request is queued, not when it returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startLoadAnim();
                mData.clear();
                adapter.notifyDataSetChanged();
                pagenumber = 1;
                getmsg(new PageInfo(pagenumber, pagesize));
                // Null check because unbind clears this field and the runnable may run after that.
                if (mSwiperefresh != null)
                    mSwiperefresh.setRefreshing(false);
            }
        }, 3000);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted so the request starts from the RecyclerView's message queue instead of inside the
        // adapter's callback.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                getmsg(new PageInfo(pagenumber, pagesize));
            }
        });
    }
}
