/*
 * Shows a review notice as a list header and, below it, either a paged list of review tasks or up
 * to two fixed result entries. A reload starts from a pull, from the EventBus string equal to Tag,
 * or from ischeck. Each reload first fetches the notice in onRefresh. updata then fills the header
 * and, when the notice's result status is 0, requests page 1 through QueryTask, which replaces the
 * rows and advances pagenumber while pages remain. Load-more requests from the adapter call
 * QueryTask with the current pagenumber and append. The adapter is built on queryTasks, so both
 * work on one list, and setRefreshing toggles the indicator after a half-second delay.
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
import com.torretro.dangjian.ui.base.BaseFragment;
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
 * List screen for review notices and tasks, kept as a pull-to-refresh and load-more listener for
 * its own adapter.
 */
@Deprecated
public class ReviewFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Compared in Refresh with each String posted on the EventBus; posting exactly this value
     * reloads the fragment.
     */
    public static final String Tag = "ReviewFragment";

    @Bind(R.id.review_recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.review_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Sent in every PageInfo and also handed to the adapter's load-more setup.
     */
    private int pagesize = 10;
    /**
     * Next page to request: reset to 1 by updata, and raised only when a non-empty page arrives
     * that is not the last.
     */
    private int pagenumber = 1;
    InitationAdapter adapter;
    List<QueryTask> queryTasks;


    @Override
    protected void initData() {
        queryTasks = new ArrayList<>();
        // The adapter wraps queryTasks, so entries that updata adds to queryTasks show after
        // notifyDataSetChanged.
        adapter = new InitationAdapter(queryTasks);
        // Read from shared preferences under "isParty"; updata adds the personal-result entry only
        // when it is "0".
        isPparty = SPUtils.getString(getBaseActivity(), "isParty");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_review;
    }

    /**
     * Header views, assigned by getTopView; updata and QueryTask write to them, so getTopView has
     * to have run first, as initView does through addHeaderView.
     */
    TextView
            noticeContent, noticeStarttime,
            noticeEndtime, completeNum,
            nocompleteNum, listtitle;

    @Override
    public void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new CustomLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.openLoadMore(true);
        // pagesize is given to the adapter here as well as to each page request.
        adapter.openLoadMore(pagesize, true);
        adapter.setOnLoadMoreListener(this);
        // The header is added once here; getTopView also fills the TextView fields that later
        // updates write to.
        adapter.addHeaderView(getTopView());
        // Routes a tap by the row's state. "2" opens WebViewActivity with tag 2 and the task as
        // "bean". "10001" and "10002", the entries built in updata, log an analytics event and
        // open tags 3 and 4. Any other state shows a warning that the review is already done.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An out-of-range position or a null state makes get or equals throw; the catch
                // shows the same "data error, refresh and retry" warning as the null check.
                try {
                    if (queryTasks.get(position) == null) {
                        HiToast.showWarning("数据异常，请刷新后重试。");
                        return;
                    }
                    if (queryTasks.get(position).getState().equals("2")) {
                        Intent intent = new Intent(getBaseActivity(), WebViewActivity.class);
                        intent.putExtra("WebViewIntentTag", 2);
                        intent.putExtra("bean", queryTasks.get(position));
                        CircularAnimUtil.startActivity(getBaseActivity(), intent, view, R.color.white);
                    } else if (queryTasks.get(position).getState().equals("10001")) {
                        MobclickAgent.onEvent(getBaseActivity(), "click_list_02");
                        Intent intent = new Intent(getBaseActivity(), WebViewActivity.class);
                        intent.putExtra("WebViewIntentTag", 3);
                        CircularAnimUtil.startActivity(getBaseActivity(), intent, view, R.color.white);

                    } else if (queryTasks.get(position).getState().equals("10002")) {
                        MobclickAgent.onEvent(getBaseActivity(), "click_list_03");
                        Intent intent = new Intent(getBaseActivity(), WebViewActivity.class);
                        intent.putExtra("WebViewIntentTag", 4);
                        CircularAnimUtil.startActivity(getBaseActivity(), intent, view, R.color.white);
                    } else {
                        HiToast.showWarning("该评议任务已完成，无需再次评议。");
                    }
                } catch (Exception e) {
                    HiToast.showWarning("数据异常，请刷新后重试。");
                }
            }
        });
    }

    private String isPparty;

    /**
     * Fills the header from the notice, then picks invitation mode or result mode from
     * getReviewResultStatus.
     */
    private void updata(FindNotice bean) {
        noticeContent.setText(Verifier.existence(bean.getContent()));
        noticeStarttime.setText("评议开始时间：" + DateFormatUtil.getTimeYMDHms(Verifier.existence(bean.getStartDate())));
        noticeEndtime.setText("评议结束时间：" + DateFormatUtil.getTimeYMDHms(Verifier.existence(bean.getEndDate())));
        if (adapter != null) {
            // Restarting at page 1 lets the request below replace the list rather than continue an
            // earlier page count.
            pagenumber = 1;
        }
        if (bean.getReviewResultStatus() == 0) {//0：显示邀请函，否则显示评议结果
            listtitle.setText("邀请函");
            completeNum.setVisibility(View.VISIBLE);
            nocompleteNum.setVisibility(View.VISIBLE);
            // true makes QueryTask clear the rows before adding page 1; the indicator is turned
            // off from that request's callback.
            QueryTask(new PageInfo(pagenumber, pagesize), true);
        } else {
            // Result mode makes no request, so the indicator is turned off here.
            setRefreshing(false);
            listtitle.setText("评议结果");
            completeNum.setVisibility(View.GONE);
            nocompleteNum.setVisibility(View.GONE);
            // Entries are added only to an empty list, so repeated reloads in result mode don't
            // duplicate them; if rows are already present, nothing is added.
            if (adapter.getData().size() == 0) {
                if (Verifier.existence(isPparty).equals("0")) {
                    QueryTask usertask = new QueryTask();
                    usertask.setReviewTypeName("个人评议结果");
                    usertask.setCreateDate(bean.getCreateDate());
                    // This state, like "10002" below, routes a tap to the web view rather than the
                    // "already done" warning.
                    usertask.setState("10001");
                    usertask.setReviewResultStatus("1");
                    queryTasks.add(usertask);
                }
                QueryTask grouptask = new QueryTask();
                grouptask.setReviewTypeName("党支部评议结果");
                grouptask.setCreateDate(bean.getCreateDate());
                grouptask.setState("10002");
                grouptask.setReviewResultStatus("1");
                queryTasks.add(grouptask);
                adapter.notifyDataSetChanged();
            }
        }
    }

    //评议通知数据
    private void FindNotice() {
        setRefreshing(true);
        // The same request as a pull, with the indicator turned on first.
        onRefresh();

    }

    //评议邀请函数据
    public void QueryTask(PageInfo pageInfo, final boolean isRefresh) {
        // pageInfo picks the page; isRefresh picks replacing versus appending in onSuccess.
        RetrofitUtils.getInstance().getDangJianService().QueryTask(new POSTQueryTask(pageInfo)).enqueue(new CallBack<ListResultBean<QueryTask>>() {
            @Override
            protected void onSuccess(ListResultBean<QueryTask> response) {
                if (isRefresh) {
                    // Clearing through getData empties queryTasks itself, since the adapter wraps
                    // that list.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                if (response.getContent() != null && response.getContent().size() > 0) {
                    // On the last page, load-more is switched off and pagenumber stays. Otherwise
                    // it advances: with pagesize 10, a non-last page 1 sets pagenumber to 2, and
                    // the next load-more asks for page 2.
                    if (response.isLastPage()) {
                        adapter.notifyDataChangedAfterLoadMore(response.getContent(), false);
                    } else {
                        pagenumber = pagenumber + 1;
                        adapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                    }
                } else {
                    // A null or empty page leaves pagenumber unchanged and shows the empty view.
                    adapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_isempty, null, false));
                }
                // The completed and pending counts are rewritten on every successful page,
                // including appended ones.
                completeNum.setText("已完成：" + response.getCompleteNum());
                nocompleteNum.setText("未完成：" + response.getNoCompleteNum());
            }

            @Override
            protected void onFail(String tag) {
                setRefreshing(false);
                super.onFail(tag);
            }

            @Override
            protected void onRefreshSuccess() {
                setRefreshing(false);
            }
        });
    }

    /**
     * The Handler is bound to the calling thread's looper; after 500 ms the change is posted to
     * the layout, and the null check skips it once the field is cleared. true and false are both
     * delayed the same way, so they take effect in the order they are called.
     */
    public void setRefreshing(final boolean refreshing) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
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

    /**
     * A non-null notice goes on to updata, which either chains the task request or ends the
     * indicator; a null notice or a failure ends it here.
     */
    @Override
    public void onRefresh() {
        // The swipe gesture already shows the indicator; FindNotice turns it on before calling this.
        RetrofitUtils.getInstance().getDangJianService().FindNotice().enqueue(new CallBack<FindNotice>() {
            @Override
            protected void onSuccess(FindNotice response) {
                if (response != null) {
                    updata(response);
                } else {
                    setRefreshing(false);
                }
            }

            @Override
            protected void onFail(String tag) {
                setRefreshing(false);
                super.onFail(tag);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting defers the request to a later main-loop turn instead of running it inside the
        // adapter's callback; false makes QueryTask append.
        recyclerview.post(new Runnable() {
            @Override
            public void run() {
                QueryTask(new PageInfo(pagenumber, pagesize), false);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so Refresh receives posts for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String posted on the default bus; only the value of Tag triggers a reload.
     */
    @Subscribe
    public void Refresh(String tag) {
        if (Tag.equals(tag)) {
            FindNotice();
        }
    }

    @Override
    public void ischeck() {
        // Each ischeck call from the base class reloads the notice and list after the base
        // handling.
        super.ischeck();
        FindNotice();
    }

    /**
     * Inflates the header with no parent and caches its six TextViews. A second call would point
     * the fields at a new header that is not in the adapter.
     */
    public View getTopView() {
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_reviewtop, null);
        noticeContent = (TextView) view.findViewById(R.id.review_notice_content);
        noticeStarttime = (TextView) view.findViewById(R.id.review_notice_starttime);
        noticeEndtime = (TextView) view.findViewById(R.id.review_notice_endtime);
        completeNum = (TextView) view.findViewById(R.id.review_notice_completeNum);
        nocompleteNum = (TextView) view.findViewById(R.id.review_notice_nocompleteNum);
        listtitle = (TextView) view.findViewById(R.id.review_notice_listtitle);
        return view;
    }
}
