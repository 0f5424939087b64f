/*
 * Shows a paged list of score entries with pull-to-refresh and load-more on scroll, and opens a
 * detail screen for a tapped entry. initData builds the shared request object and the adapter over
 * an empty list. initView then attaches that adapter and fires the first request, so it must run
 * after initData. The request object and pageNumber are shared state: refresh resets the page to
 * 1, each non-last page that arrives advances it, and load-more resends the request with the
 * current page. Each successful response appends items, marks the list as finished, or shows an
 * empty view.
 */
package com.torretro.dangjian.ui.review;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.torretro.dangjian.Entiy.ReviewScoreListBean;
import com.torretro.dangjian.Entiy.ScoreContentBean;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.review.ReviewScoreAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.review.LoadScoreData;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.zlibrary.utils.PLOG;

import java.util.ArrayList;
import java.util.List;

public class ScoreListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.scorelist_recyclerview)
    RecyclerView scorelistRecyclerview;
    @Bind(R.id.scorelist_swipeRefreshLayout)
    SwipeRefreshLayout scorelistSwipeRefreshLayout;
    /**
     * One request body is reused for every call; only its page info is replaced between requests.
     */
    private LoadScoreData loadScoreData;


    private List<ScoreContentBean> list;
    private ReviewScoreAdapter reviewScoreAdapter;
    private int pageSize = 10;
    /**
     * The next page to ask for starts at 1 and moves only when a non-last page with items arrives.
     */
    private int pageNumber = 1;

    @Override
    protected void initData() {
        loadScoreData = new LoadScoreData();
        PageInfo pageInfo = new PageInfo(pageNumber, pageSize);
        loadScoreData.setPageInfo(pageInfo);

        list = new ArrayList<>();
        // The adapter wraps this list instance before initView attaches it to the recycler view.
        reviewScoreAdapter = new ReviewScoreAdapter(list);

    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        loadContentView(R.layout.act_scorelist);
    }


    private void requestScoreList(LoadScoreData loadScoreData) {

        RetrofitUtils.getInstance().getDangJianService().getScoreList(loadScoreData)
                .enqueue(new CallBack<ReviewScoreListBean>() {


                    @Override
                    protected void onSuccess(ReviewScoreListBean response) {

                        ReviewScoreListBean.DataBean datas = response.getData();
                        PLOG.printD("ScoreListActivity", "dataBean.getContent=" + (datas.getContent() == null ? 0 : datas.getContent().size()));

                        if (scorelistSwipeRefreshLayout.isRefreshing())
                            scorelistSwipeRefreshLayout.setRefreshing(false);

                        // A page-1 response, from the first load or a refresh, replaces the rows
                        // rather than appending, so old data is cleared and the initial loading
                        // animation ends.
                        if (pageNumber == 1) {
                            reviewScoreAdapter.getData().clear();
                            stopLoadAnim();

                        }

                        if (datas.getContent() != null && datas.getContent().size() > 0) {
                            // On the last page the adapter is told no more data exists. Otherwise
                            // pageNumber advances: page 1 with 10 items and not last makes the
                            // next load-more request page 2.
                            if (datas.isLast())
                                reviewScoreAdapter.notifyDataChangedAfterLoadMore(datas.getContent(), false);
                            else {
                                pageNumber++;
                                reviewScoreAdapter.notifyDataChangedAfterLoadMore(datas.getContent(), true);
                            }
                        } else
                        {
                            // With no items, load-more is switched off and an empty placeholder,
                            // inflated against the recycler view's parent, is shown.
                            reviewScoreAdapter.openLoadMore(false);
                            reviewScoreAdapter.setEmptyView(LayoutInflater.from(ScoreListActivity.this).inflate(R.layout.view_isempty, (ViewGroup) scorelistRecyclerview.getParent(), false));
                        }

                    }

                    @Override
                    protected void onFail(String error) {
                        super.onFail(error);
                        stopLoadAnim();
                        scorelistSwipeRefreshLayout.setRefreshing(false);
                        // An empty list with false ends the load-more state for the request that
                        // failed.
                        reviewScoreAdapter.notifyDataChangedAfterLoadMore(new ArrayList<ScoreContentBean>(), false);
                    }
                });

    }


    @Override
    protected void initView() {

        initLeftTitle("评分", true);
        scorelistSwipeRefreshLayout.setOnRefreshListener(this);

        scorelistRecyclerview.setHasFixedSize(true);
        scorelistRecyclerview.setLayoutManager(new CustomLayoutManager(ScoreListActivity.this));
        scorelistRecyclerview.setAdapter(reviewScoreAdapter);
        reviewScoreAdapter.openLoadMore(pageSize, true);
        reviewScoreAdapter.openLoadMore(true);
        reviewScoreAdapter.setOnLoadMoreListener(this);
        reviewScoreAdapter.openLoadAnimation();

        // A tap passes the tapped entry to the detail screen under the key contentBean; a null
        // entry at that position opens nothing.
        reviewScoreAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            MobclickAgent.onEvent(this, "click_list_06");
            ScoreContentBean contentBean = reviewScoreAdapter.getData().get(position);
            if (contentBean != null) {
                //详情
                Intent intent = new Intent(this, ScoreDetailActivity.class);
                intent.putExtra("contentBean", contentBean);
                startActivity(intent);
            }

        });

        // The first load starts only after the adapter is attached, so the response has a list to
        // fill.
        startLoadAnim();
        requestScoreList(loadScoreData);


    }


    @Override
    public void onRefresh() {
        // Restarting at page 1 makes onSuccess clear the old rows before adding the fresh page.
        pageNumber = 1;
        loadScoreData.setPageInfo(new PageInfo(pageNumber, pageSize));
        requestScoreList(loadScoreData);
    }

    @Override
    public void onLoadMoreRequested() {

        // The request is posted to the recycler view's queue, not sent inside the adapter
        // callback. Page info is rebuilt from pageNumber as it stands when the runnable runs.
        scorelistRecyclerview.post(() -> {

            loadScoreData.setPageInfo(new PageInfo(pageNumber, pageSize));
            requestScoreList(loadScoreData);
        });

    }
}
