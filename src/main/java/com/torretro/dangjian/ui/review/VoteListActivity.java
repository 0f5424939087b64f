/*
 * Shows a paged vote list that reloads from page 1 on each resume and on pull-to-refresh, and
 * appends further pages when the adapter asks for more. A single LoadScoreData request object is
 * reused: before each loadData call it gets a new PageInfo built from pageNumber and pageSize. On
 * success, loadData clears the adapter when pageNumber is 1, appends the returned content, and
 * advances pageNumber only when the server reports that the page is not the last. Tapping an item
 * opens one of two vote screens, chosen by the item's sub type.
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
import com.torretro.dangjian.Entiy.VoteListBean;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.review.VoteListAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.review.LoadScoreData;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.zlibrary.utils.PLOG;

import java.util.ArrayList;
import java.util.List;

public class VoteListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.votelist_recyclerview)
    RecyclerView votelistRecyclerview;
    @Bind(R.id.votelist_swipeRefreshLayout)
    SwipeRefreshLayout votelistSwipeRefreshLayout;
    private VoteListAdapter voteListAdapter;

    private LoadScoreData loadScoreData;

    private int pageSize = 10;
    /**
     * Next page to request, counted from 1. onResume and onRefresh reset it to 1, and only a
     * successful, non-last, non-empty page increments it.
     */
    private int pageNumber = 1;

    private List<VoteListBean.DataBean.ContentBean> list;

    @Override
    protected void initData() {
        loadScoreData = new LoadScoreData();
        PageInfo pageInfo = new PageInfo(pageNumber, pageSize);
        // This first page info is replaced before every request, in onResume, onRefresh and
        // onLoadMoreRequested.
        loadScoreData.setPageInfo(pageInfo);

        list = new ArrayList<>();
        voteListAdapter = new VoteListAdapter(list);


    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        loadContentView(R.layout.act_votelist);
    }

    @Override
    protected void initView() {
        initLeftTitle("投票", true);
        votelistSwipeRefreshLayout.setOnRefreshListener(this);
        votelistRecyclerview.setHasFixedSize(true);
        votelistRecyclerview.setLayoutManager(new CustomLayoutManager(VoteListActivity.this));
        votelistRecyclerview.setAdapter(voteListAdapter);
        voteListAdapter.openLoadMore(pageSize, true);
        voteListAdapter.openLoadMore(true);
        voteListAdapter.setOnLoadMoreListener(this);
        voteListAdapter.openLoadAnimation();
        voteListAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            MobclickAgent.onEvent(VoteListActivity.this, "click_list_09");

            VoteListBean.DataBean.ContentBean contentBean = voteListAdapter.getData().get(position);
            // Sub type "99" opens VoteDetailActivity with the raw id and type 101. Every other sub
            // type, including null, opens NewVoteActivity with the id turned into a String.
            if (!"99".equals(contentBean.getSubType())) {
                Intent intent = new Intent(VoteListActivity.this, NewVoteActivity.class);
                intent.putExtra("id", "" + contentBean.getId());
                goActivityWhitAnim(intent, view);
            } else {
                // 投票的详情界面
                Intent intent1 = new Intent(this, VoteDetailActivity.class);

                intent1.putExtra("id", contentBean.getId());
                intent1.putExtra("type", 101);

                goActivityWhitAnim(intent1, view);

            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs every time the screen returns to the foreground, so the list is fetched again
        // starting from page 1.
        startLoadAnim();
        pageNumber = 1;
        loadScoreData.setPageInfo(new PageInfo(pageNumber, pageSize));
        loadData(loadScoreData);
    }

    private void loadData(LoadScoreData loadScoreData) {


        RetrofitUtils.getInstance().getDangJianService().getVoteList(loadScoreData).enqueue(new CallBack<VoteListBean>() {
            @Override
            protected void onSuccess(VoteListBean response) {
                VoteListBean.DataBean dataBean = response.getData();

                PLOG.printD("ScoreListActivity", "dataBean.getContent=" + (dataBean.getContent() == null ? 0 : dataBean.getContent().size()));

                // The spinner is stopped here for every successful load, whether it came from
                // resume, refresh or load-more.
                if (votelistSwipeRefreshLayout.isRefreshing()) {
                    votelistSwipeRefreshLayout.setRefreshing(false);
                }

                // On page 1 the old rows are dropped before the new ones are appended, so a reload
                // on resume replaces the list instead of duplicating it.
                if (pageNumber == 1) {
                    voteListAdapter.getData().clear();
                    stopLoadAnim();
                }

                if (dataBean.getContent() != null && dataBean.getContent().size() > 0) {
                    // Example with pageSize 10: page 1 arrives and is not last, so pageNumber
                    // becomes 2 and the next load-more asks for page 2. Once isLast is true,
                    // pageNumber stays put and passing false turns load-more off.
                    if (dataBean.isLast()) {
                        voteListAdapter.notifyDataChangedAfterLoadMore(dataBean.getContent(), false);
                    } else {
                        pageNumber += 1;
                        voteListAdapter.notifyDataChangedAfterLoadMore(dataBean.getContent(), true);
                    }
                } else {
                    // Null or empty content turns load-more off and shows the empty layout on any
                    // page, including a later page that comes back empty.
                    voteListAdapter.openLoadMore(false);
                    voteListAdapter.setEmptyView(LayoutInflater.from(VoteListActivity.this).inflate(R.layout.view_isempty, (ViewGroup) (votelistRecyclerview.getParent()), false));
                }


            }


            @Override
            protected void onFail(String error) {
                super.onFail(error);
                // pageNumber is left unchanged on failure, so a later load-more requests the same
                // page again.
                stopLoadAnim();
                if (votelistSwipeRefreshLayout.isRefreshing()) {
                    votelistSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });


    }

    @Override
    public void onRefresh() {


        // The list is emptied at once, before the network call returns, so the user sees an empty
        // list while the reload runs.
        pageNumber = 1;
        voteListAdapter.getData().clear();
        voteListAdapter.notifyDataSetChanged();

        loadScoreData.setPageInfo(new PageInfo(pageNumber, pageSize));
        loadData(loadScoreData);

    }

    @Override
    public void onLoadMoreRequested() {

        // Posting runs the request on the RecyclerView's message queue, not inside the adapter's
        // callback, and it reads pageNumber when the runnable runs.
        votelistRecyclerview.post(() -> {
            loadScoreData.setPageInfo(new PageInfo(pageNumber, pageSize));
            loadData(loadScoreData);
        });
    }

}
