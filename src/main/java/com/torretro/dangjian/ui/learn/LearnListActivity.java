/*
 * Shows a paged list of learning materials for the category passed in the launching Intent,
 * fetched over Retrofit from one of three server queries chosen by that category. initData reads
 * the category and builds the adapter, CreateView titles the screen with the category name, and
 * initView wires refresh, load-more and item clicks and then requests the first page. All three
 * queries share pagenumber and requestGeneration: each reply goes through addData, which advances
 * the page, while a refresh resets the page and bumps the generation. Tapping an item opens it in
 * WebViewActivity.
 */
package com.torretro.dangjian.ui.learn;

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
import com.torretro.dangjian.Entiy.queryStudyTypeBean;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.learn.LearnListAdapter;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.Learn.Learn;
import com.torretro.dangjian.data.Learn.LearnList;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.ui.publicui.WebViewActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.util.ArrayList;
import java.util.List;

public class LearnListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.learnlist_RecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.learnlist_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private LearnListAdapter mAdapter;
    private List<Learn.ResultBean> mlist;

    /**
     * Category sent by the caller under the TAG key; CreateView dereferences it, so it relies on
     * initData having run first and on the extra being present.
     */
    queryStudyTypeBean.Data.Content funIcon;
    public static final String TAG = "LearnListActivity";
    private int pagesize = 10;
    private int pagenumber = 1;
    /**
     * Bumped on each refresh; every query captures it when sent and drops the reply if it has
     * changed since.
     */
    private int requestGeneration;

    @Override
    protected void initData() {
        startLoadAnim();
        funIcon = (queryStudyTypeBean.Data.Content) getIntent().getSerializableExtra(TAG);
        mlist = new ArrayList<>();
        mAdapter = new LearnListAdapter(mlist);
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        initLeftTitle(funIcon.getSystemName(), true);
        loadContentView(R.layout.activity_learnlist);
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.openLoadMore(pagesize, true);
        mAdapter.openLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.openLoadAnimation();
        mRecyclerView.setLayoutManager(new CustomLayoutManager(LearnListActivity.this));
        mRecyclerView.setAdapter(mAdapter);
        switchload(funIcon);
        mAdapter.openLoadAnimation(3);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Intent intent = new Intent(LearnListActivity.this, WebViewActivity.class);
                intent.putExtra("WebViewIntentTag", 1);
                // i is used as an index into mlist, the same list object passed to the adapter's
                // constructor.
                intent.putExtra("id", mlist.get(i).getId());
                intent.putExtra("title", mlist.get(i).getTitle());
                intent.putExtra("content", mlist.get(i).getContent());
                intent.putExtra("imageUrl", mlist.get(i).getLogoUrl());
                CircularAnimUtil.startActivity(LearnListActivity.this, intent, view,
                        R.color.white);
            }
        });
    }

    public void switchload(queryStudyTypeBean.Data.Content bean) {
        if (!Verifier.isNull(bean.getSystemCode())) {
            QueryMaterials(new PageInfo(pagenumber, pagesize), bean.getSystemCode());
        } else if ("@我的".equals(bean.getSystemName())) {
            QueryMaterialsPointUser(new PageInfo(pagenumber, pagesize));
        } else {
            QueryMaterialscollect(new PageInfo(pagenumber, pagesize));
        }
    }

    public void QueryMaterials(PageInfo info, String tagId) {
        final int generation = requestGeneration;
        RetrofitUtils.getInstance().getDangJianService().QueryMaterials(new LearnList(info, tagId)).enqueue(new CallBack<LearnList.ResultBean>() {
            @Override
            protected void onSuccess(LearnList.ResultBean res) {
                // A reply sent before the latest refresh would append old items to the cleared
                // list, so it is skipped.
                if (generation == requestGeneration) addData(res);
            }
        });
    }

    public void QueryMaterialsPointUser(PageInfo info) {
        final int generation = requestGeneration;
        RetrofitUtils.getInstance().getDangJianService().QueryMaterialsPointUser(new LearnList(info)).enqueue(new CallBack<LearnList.ResultBean>() {
            @Override
            protected void onSuccess(LearnList.ResultBean res) {
                if (generation == requestGeneration) addData(res);
            }
        });
    }

    public void QueryMaterialscollect(PageInfo info) {
        final int generation = requestGeneration;
        RetrofitUtils.getInstance().getDangJianService().MaterialscollectList(new LearnList(info)).enqueue(new CallBack<LearnList.ResultBean>() {
            @Override
            protected void onSuccess(LearnList.ResultBean res) {
                if (generation == requestGeneration) addData(res);
            }
        });
    }

    /**
     * Example: page 1 returns 10 items and is not the last, so pagenumber becomes 2 and true is
     * passed to the adapter; a last page passes false and leaves pagenumber as is. Null or empty
     * content shows the empty layout instead, inflated against the RecyclerView's parent without
     * attaching it. The load animation stops in every case.
     */
    public void addData(LearnList.ResultBean res) {
        if (res.getContent() != null && res.getContent().size() > 0) {
            if (res.isLastPage()) {
                mAdapter.notifyDataChangedAfterLoadMore(res.getContent(), false);
            } else {
                pagenumber++;
                mAdapter.notifyDataChangedAfterLoadMore(res.getContent(), true);
            }
        } else {
            mAdapter.setEmptyView(LayoutInflater.from(LearnListActivity.this).inflate(R.layout.view_isempty, (ViewGroup) mRecyclerView.getParent(), false));
        }
        stopLoadAnim();
    }

    @Override
    public void onRefresh() {
        // The reset runs one second after the pull, and the spinner is hidden right after the new
        // request is sent, not when it returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startLoadAnim();
                mlist.clear();
                mAdapter.notifyDataSetChanged();
                // The page goes back to 1 and the generation moves on before switchload, so the
                // new request asks for page 1 and replies to older requests are discarded.
                pagenumber = 1;
                requestGeneration++;
                switchload(funIcon);
                // The view binder's unbind sets this field to null, and the delayed runnable may
                // run after that.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page requested is whatever pagenumber addData last left.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                switchload(funIcon);
            }
        });
    }
}
