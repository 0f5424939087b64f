/*
 * Shows a paged list of evaluations for one visit and visit batch, with pull-to-refresh, load-more
 * and a title-bar button for posting an evaluation. initData reads the ids and builds the adapter
 * over mData, and initView needs that adapter and the bound views before it wires the list and
 * asks for page 1. Every fetch goes through getmsg. A page that is not the last advances
 * pagenumber, and a refresh bumps requestGeneration so that answers to earlier requests are
 * ignored. A RESULT_OK from the evaluation screen runs the same refresh.
 */
package com.torretro.dangjian.ui.home.vcpoint;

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
import com.socks.library.KLog;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.imagepager.ViewPagerActivity;
import com.torretro.dangjian.adapter.home.VisitOrderDetailAdapter;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.image.ImageResultBean;
import com.torretro.dangjian.data.vcreatpoint.VisitOrderDetailBean;
import com.torretro.dangjian.data.vcreatpoint.VisitOrderDetailBeanParms;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.ui.publicui.VisitEvaluateActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.zlibrary.base.basetitle.TbaseTitleBar;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.util.ArrayList;
import java.util.List;

public class VisitOrderDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Passed when the evaluation screen is opened; onActivityResult matches on it to decide
     * whether to refresh.
     */
    public static final int REQUESTCODE = 10001;
    public String visitId,visitBatchId,title;
    private List<VisitOrderDetailBean.Content> mData;
    private VisitOrderDetailAdapter adapter;
    /**
     * Ten items per request; pagenumber is the next page to ask for, starts at 1, grows only after
     * a non-last page arrives and returns to 1 on refresh.
     */
    private int pagesize=10;
    private int pagenumber=1;
    /**
     * Each getmsg call captures this value. A refresh increments it, so a response to a request
     * made before the refresh finds a mismatch and is dropped.
     */
    private int requestGeneration;

    @Bind(R.id.vodetail_recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.vodetail_swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    @Override
    protected void initData() {
        if (getIntent() != null) {
            // getStringExtra returns null for a missing key, so both ids can be null and are then
            // sent as such.
            visitId = getIntent().getStringExtra("visitId");
            visitBatchId = getIntent().getStringExtra("visitBatchId");
        }
        startLoadAnim();
        mData = new ArrayList<>();
        adapter = new VisitOrderDetailAdapter(mData);
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
        }
        initLeftTitle(title, true);
        // The extras are added only when title is non-null; otherwise the evaluation screen opens
        // with an empty intent. isScore 2 and the tag tell that screen where it was opened from.
        getTitleBar().setRightNormalButton("发表评论",new TbaseTitleBar.OnTbaseTitleRightViewClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(VisitOrderDetailActivity.this, VisitEvaluateActivity.class);
                if (getIntent() != null&&title!=null){
                    intent.putExtra("title", title);
                    intent.putExtra("id", visitId);
                    intent.putExtra("visitBatchId", visitBatchId);
                    intent.putExtra("absoluteLogoPath", getIntent().getStringExtra("absoluteLogoPath"));
                    intent.putExtra("isScore", 2);
                    intent.putExtra("tag", "VisitOrderDetailActivity");
                }
                // Started for a result with REQUESTCODE so that a successful post can trigger
                // onRefresh.
                CircularAnimUtil.startActivityForResult(VisitOrderDetailActivity.this, intent,REQUESTCODE,getTitleBar(), R.color.white);
            }
        }).setTextSize(12);
        loadContentView(R.layout.activity_visitorderdetail);
    }

    @Override
    protected void initView() {
        mSwiperefresh.setOnRefreshListener(this);
        // Load-more is enabled with the same page size that getmsg requests.
        adapter.openLoadMore(pagesize, true);
        adapter.openLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        adapter.openLoadAnimation();
        mRecyclerView.setLayoutManager(new CustomLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        //加载动画
        adapter.openLoadAnimation(3);
        adapter.setCallback(new VisitOrderDetailAdapter.CallBack() {
            @Override
            public void workImage(List<ImageResultBean> imgtext, int position) {
                //图片查看器
                ViewPagerActivity.toGallery(VisitOrderDetailActivity.this,position,imgtext);
            }
        });
        // First request, made with pagenumber 1 and generation 0.
        getmsg(visitId,visitBatchId,new PageInfo(pagenumber,pagesize));

    }
    private void getmsg(String id,String visitBatchId ,PageInfo pageInfo) {
        final int generation = requestGeneration;
        RetrofitUtils.getInstance().getDangJianService().queryEvaluateList(new VisitOrderDetailBeanParms( id,visitBatchId,pageInfo)).enqueue(new CallBack<VisitOrderDetailBean>() {
            @Override
            protected void onSuccess(VisitOrderDetailBean response) {
                if (generation != requestGeneration) return;
                // Non-empty content is appended. On the last page, load-more is switched off.
                // Otherwise pagenumber advances first: after page 1 of 10 items it becomes 2, and
                // the next load-more asks for page 2.
                if (response.getContent()!=null&&response.getContent().size()>0){
                    if (response.isLastPage()){
                        adapter.notifyDataChangedAfterLoadMore(response.getContent(), false);
                    }else {
                        pagenumber++;
                        adapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                    }

                }else {
                    // Null or empty content shows the empty view, inflated against the recycler
                    // view's parent for layout params but not attached there.
                    adapter.setEmptyView(LayoutInflater.from(VisitOrderDetailActivity.this).inflate(R.layout.view_isempty, (ViewGroup) mRecyclerView.getParent(), false));
                }
                // Runs only for a response that passed the generation check; a dropped response
                // leaves the animation to the refresh's own request.
                stopLoadAnim();
            }
        });
    }
    @Override
    public void onRefresh() {
        // A Handler built without a looper uses the calling thread's, so the refresh runs 3000 ms
        // later on the thread that called onRefresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startLoadAnim();
                // The list is emptied and redrawn before the page counter resets and the
                // generation bump makes any in-flight load-more result stale.
                mData.clear();
                adapter.notifyDataSetChanged();
                pagenumber = 1;
                requestGeneration++;
                getmsg(visitId, visitBatchId, new PageInfo(pagenumber, pagesize));
                // The view field is nulled on unbind, and this delayed task can still run after
                // that.
                if (null != mSwiperefresh) {
                    mSwiperefresh.setRefreshing(false);
                }
            }
        }, 3000);
    }
    @Override
    public void onLoadMoreRequested() {
        // Posting moves the fetch to a later message, so the adapter is not changed inside the
        // callback that asked for more.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // pagenumber already points past the last page received.
                getmsg(visitId,visitBatchId, new PageInfo(pagenumber, pagesize));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        KLog.i("requestCode="+requestCode+"---resultCode"+resultCode);
        //发表评论成功后刷新页面
        if (requestCode==REQUESTCODE&&resultCode==RESULT_OK){
            // A refresh after a successful post, including onRefresh's 3-second delay.
            onRefresh();
        }
    }
}
