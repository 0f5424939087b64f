/*
 * Shows the yearly review notice in a list header and, below it, either a paged list of review
 * tasks or fixed result entries, and opens a web page when a row is tapped. initView wires the
 * refresh and load-more listeners, builds the header and calls FindNotice, which turns the
 * indicator on and runs onRefresh. onRefresh fetches the notice, and updata fills the header,
 * resets pagenumber to 1 and either requests the first task page or adds the result entries.
 * pagenumber and queryTasks, which the adapter also holds, are the state these paths share.
 * Posting the string "ReviewActivity" on the default EventBus reloads everything.
 */
package com.torretro.dangjian.ui.review;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.review.InitationAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.review.POSTQueryTask;
import com.torretro.dangjian.data.review.result.FindNotice;
import com.torretro.dangjian.data.review.result.QueryTask;
import com.torretro.dangjian.data.team.ListResultBean;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.ui.publicui.WebViewActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.zlibrary.utils.DateFormatUtil;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 邀请函活动
 */
@Deprecated
public class ReviewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    public static final String TAG = "ReviewActivity";
    @Bind(R.id.review_recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.review_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page size for every task request.
     */
    private int pagesize = 10;
    /**
     * Next page to request; updata resets it to 1 and it only grows after a page that is not the
     * last.
     */
    private int pagenumber = 1;

    InitationAdapter adapter;
    /**
     * The same list the adapter was built with, so adding to it and notifying the adapter updates
     * the rows.
     */
    List<QueryTask> queryTasks;
    /**
     * Header views assigned in getTopView; null until that has run.
     */
    TextView noticeContent, noticeStarttime, noticeEndtime, completeNum, nocompleteNum, listtitle;
    /**
     * Stored flag read once in initData; the value "0" adds the personal result entry in updata.
     */
    private String isPparty;

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        loadContentView(R.layout.fragment_review);
    }


    @Override
    protected void initData() {
        queryTasks = new ArrayList<>();
        adapter = new InitationAdapter(queryTasks);
        isPparty = SPUtils.getString(this, "isParty");
    }

    @Override
    public void initView() {
        initLeftTitle("年度评议", true);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new CustomLayoutManager(this));
        recyclerview.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.openLoadMore(true);
        adapter.openLoadMore(pagesize, true);
        adapter.setOnLoadMoreListener(this);
        adapter.addHeaderView(getTopView());
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The catch covers an out-of-range index or a null state, showing the same warning
                // as a null row.
                try {
                    if (queryTasks.get(i) == null) {
                        HiToast.showWarning("数据异常，请刷新后重试。");
                        return;
                    }
                    // The state picks the page: "2" opens web tag 2 with the task, "10001" and
                    // "10002" match the entries built in updata and open tags 3 and 4 after an
                    // analytics event, and any other state counts as already done.
                    if (queryTasks.get(i).getState().equals("2")) {
                        Intent intent = new Intent(ReviewActivity.this, WebViewActivity.class);
                        intent.putExtra("WebViewIntentTag", 2);
                        intent.putExtra("bean", queryTasks.get(i));
                        CircularAnimUtil.startActivity(ReviewActivity.this, intent, view, R.color.white);
                    } else if (queryTasks.get(i).getState().equals("10001")) {
                        MobclickAgent.onEvent(ReviewActivity.this, "click_list_02");
                        Intent intent = new Intent(ReviewActivity.this, WebViewActivity.class);
                        intent.putExtra("WebViewIntentTag", 3);
                        CircularAnimUtil.startActivity(ReviewActivity.this, intent, view, R.color.white);
                    } else if (queryTasks.get(i).getState().equals("10002")) {
                        MobclickAgent.onEvent(ReviewActivity.this, "click_list_03");
                        Intent intent = new Intent(ReviewActivity.this, WebViewActivity.class);
                        intent.putExtra("WebViewIntentTag", 4);
                        CircularAnimUtil.startActivity(ReviewActivity.this, intent, view, R.color.white);
                    } else {
                        HiToast.showWarning("该评议任务已完成，无需再次评议。");
                    }
                } catch (Exception e) {
                    HiToast.showWarning("数据异常，请刷新后重试。");
                }
            }
        });
        FindNotice();
    }


    private void updata(FindNotice Bean) {
        noticeContent.setText(Verifier.existence(Bean.getContent()));
        noticeStarttime.setText("评议开始时间：" + DateFormatUtil.getTimeYMDHms(Verifier.existence(Long.valueOf(Bean.getStartDate()))));
        noticeEndtime.setText("评议结束时间：" + DateFormatUtil.getTimeYMDHms(Verifier.existence(Long.valueOf(Bean.getEndDate()))));
        // adapter is set in initData, so every loaded notice starts paging again at page 1.
        if (adapter != null) {
            pagenumber = 1;
        }
        // Status 0 shows the invitation list with its counts and fetches page 1 with isok true, so
        // the old rows are replaced.
        if (Bean.getReviewResultStatus() == 0) {
            listtitle.setText("邀请函");
            completeNum.setVisibility(View.VISIBLE);
            nocompleteNum.setVisibility(View.VISIBLE);
            QueryTask(new PageInfo(pagenumber, pagesize), true);
        } else {
            // No task request follows in this branch, so the refresh indicator is turned off here.
            setRefreshing(false);
            listtitle.setText("评议结果");
            completeNum.setVisibility(View.GONE);
            nocompleteNum.setVisibility(View.GONE);
            // Entries are added only while the list is empty, so repeated refreshes do not
            // duplicate them. With isParty "0" there are two rows (personal, then branch); with
            // any other value there is only the branch row.
            if (adapter.getData().size() == 0) {
                if (Verifier.existence(isPparty).equals("0")) {
                    QueryTask userTask = new QueryTask();
                    userTask.setReviewTypeName("个人评议结果");
                    userTask.setCreateDate(Bean.getCreateDate());
                    userTask.setState("10001");
                    userTask.setReviewResultStatus("1");
                    queryTasks.add(userTask);
                }
                QueryTask groupTask = new QueryTask();
                groupTask.setReviewTypeName("党支部评议结果");
                groupTask.setCreateDate(Bean.getCreateDate());
                groupTask.setState("10002");
                groupTask.setReviewResultStatus("1");
                queryTasks.add(groupTask);
                adapter.notifyDataSetChanged();
            }

        }
    }

    private void FindNotice() {
        // The indicator change goes through the same 500 ms delay as the later calls that turn it
        // off.
        setRefreshing(true);
        // The same request as a pull, with the indicator turned on first.
        onRefresh();
    }

    /**
     * 获取评议任务
     */
    public void QueryTask(PageInfo info, boolean isok) {
        // A request with isok true clears the rows when its response arrives, before the new rows
        // are appended; with false it only appends, as load-more does.
        RetrofitUtils.getInstance().getDangJianService().
                QueryTask(new POSTQueryTask(info)).enqueue(new CallBack<ListResultBean<QueryTask>>() {
            @Override
            protected void onSuccess(ListResultBean<QueryTask> result) {
                if (isok) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                //无数据
                if (result.getContent() == null || result.getContent().size() <= 0) {
                    // An empty response shows the empty view and adds nothing; with isok true the
                    // old rows are already cleared.
                    adapter.setEmptyView(LayoutInflater.from(ReviewActivity.this).inflate(R.layout.view_isempty, null, false));
                } else {
                    // On the last page load-more is switched off. Otherwise pagenumber moves on;
                    // for example, page 1 that is not last sets it to 2, and the next load-more
                    // requests page 2.
                    if (result.isLastPage()) {
                        adapter.notifyDataChangedAfterLoadMore(result.getContent(), false);
                    } else {
                        ++pagenumber;
                        adapter.notifyDataChangedAfterLoadMore(result.getContent(), true);
                    }
                }
                // The counts are refreshed on every success, even when no rows came back.
                completeNum.setText("已完成：" + result.getCompleteNum());
                nocompleteNum.setText("未完成：" + result.getNoCompleteNum());
            }


            @Override
            protected void onFail(String error) {
                setRefreshing(false);
                super.onFail(error);
            }

            // Turns the indicator off through the same delayed path that the failure branches use.
            @Override
            protected void onRefreshSuccess() {
                setRefreshing(false);
            }
        });
    }

    /**
     * Waits 500 ms on a Handler bound to the calling thread's looper, then posts again to the
     * layout's queue. Because every call uses the same delay, a true followed by a false keeps its
     * order. The null check covers a layout that unbind has already cleared.
     */
    public void setRefreshing(final boolean refreshing) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(refreshing);
                        }
                    });
                }
            }
        }, 500);
    }

    @Override
    public void onRefresh() {
        // Only a non-null notice reaches updata, which then decides whether a task request
        // follows.
        RetrofitUtils.getInstance().getDangJianService().FindNotice().enqueue(new CallBack<FindNotice>() {
            @Override
            protected void onSuccess(FindNotice Bean) {
                if (Bean != null) {
                    updata(Bean);
                }
            }

            @Override
            protected void onFail(String error) {
                setRefreshing(false);
                super.onFail(error);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting defers the request until the current load-more callback has returned.
        recyclerview.post(new Runnable() {
            @Override
            public void run() {
                // isok false appends the page below the rows already shown.
                QueryTask(new PageInfo(pagenumber, pagesize), false);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the TAG value triggers a reload; other strings on the bus are ignored.
     */
    @Subscribe
    public void Refresh(String Tag) {
        if (TAG.equals(Tag)) {
            FindNotice();
        }
    }


    /**
     * Must run before any notice or task response arrives, since those write to the fields
     * assigned here; initView calls it before FindNotice.
     */
    public View getTopView() {
        View topview = LayoutInflater.from(this).inflate(R.layout.view_reviewtop, null);
        noticeContent = (TextView) topview.findViewById(R.id.review_notice_content);
        noticeStarttime = (TextView) topview.findViewById(R.id.review_notice_starttime);
        noticeEndtime = (TextView) topview.findViewById(R.id.review_notice_endtime);
        completeNum = (TextView) topview.findViewById(R.id.review_notice_completeNum);
        nocompleteNum = (TextView) topview.findViewById(R.id.review_notice_nocompleteNum);
        listtitle = (TextView) topview.findViewById(R.id.review_notice_listtitle);
        return topview;
    }
}
