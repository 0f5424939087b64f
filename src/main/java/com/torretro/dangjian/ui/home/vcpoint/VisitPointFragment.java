/*
 * Shows a paged list of visit points in a RecyclerView, ten items per page, and appends each page
 * through the adapter's load-more mechanism. initData builds the list and adapter, then initView
 * wires the adapter and requests page 1. onLoadMoreRequested and pullToRefresh both go through
 * requestData. pageNumber and requestGeneration are shared between these paths and the
 * asynchronous callbacks. The page advances only when a non-final page arrives, and a refresh
 * bumps the generation so that responses to older requests are discarded. Every response, success
 * or failure, posts a completion event on the default EventBus.
 */
package com.torretro.dangjian.ui.home.vcpoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.home.VisitPointAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.vcreatpoint.VisitPointBean;
import com.torretro.dangjian.data.vcreatpoint.VisitPointParms;
import com.torretro.dangjian.ui.base.ScrollLayoutFragment;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VisitPointFragment extends ScrollLayoutFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    public static final String TAG = "VisitPointFragment";
    @Bind(R.id.fvp_recyclerView)
    RecyclerView fvpRecyclerView;
    public View rootView;
    public VisitPointAdapter mAdapter;
    public List<VisitPointBean.Content> list;
    public int pageSize = 10;
    /**
     * Next page to request, counted from 1; only onSuccess moves it forward, and only when the
     * server reports more pages.
     */
    public int pageNumber = 1;
    /**
     * Bumped by each pull-to-refresh. A callback whose captured value no longer matches belongs to
     * a list that has since been cleared.
     */
    private int requestGeneration;
    public static final int TYPE_VISITPOING = 2;

    /**
     * Stores TYPE_VISITPOING under the "type" argument key.
     */
    public static VisitPointFragment newInstance() {
        VisitPointFragment vpF = new VisitPointFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPE_VISITPOING);
        vpF.setArguments(bundle);
        return vpF;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_visit_point, null);
        ButterKnife.bind(this, rootView);
        // initData must run before initView, because initView configures and attaches the adapter
        // that initData creates.
        initData();
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initData() {
        pageNumber = 1;
        list = new ArrayList<>();
        mAdapter = new VisitPointAdapter(getActivity(), list);
    }

    public void initView() {
        fvpRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER); // 禁掉.
        //设置RecyclerView管理器
        LinearLayoutManager mLayoutMgr = new LinearLayoutManager(getContext());
        fvpRecyclerView.setLayoutManager(mLayoutMgr);
        fvpRecyclerView.setHasFixedSize(true);
        mAdapter.openLoadMore(pageSize, true);
        mAdapter.openLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.openLoadAnimation(4);
        fvpRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), VisitPointDetailActivity.class);
                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("absoluteLogoPath", list.get(position).getAbsoluteLogoPath());
                intent.putExtra("isScore", list.get(position).isScore());
                CircularAnimUtil.startActivity(getActivity(), intent, view, R.color.white);
            }
        });
        requestData(new PageInfo(pageNumber, pageSize));
    }

    @Override
    public View getScrollableView() {
        return rootView;
    }

    @Override
    public void pullToRefresh() {
        // The reset runs 10 ms later on the RecyclerView's queue. It rewinds to page 1 and bumps
        // requestGeneration before the new request, so a request still in flight is ignored when
        // it returns.
        fvpRecyclerView.postDelayed(() -> {
            list.clear();
            mAdapter.getData().clear();
            pageNumber = 1;
            requestGeneration++;
            mAdapter.notifyDataSetChanged();
            requestData(new PageInfo(pageNumber, pageSize));
        }, 10);
    }

    @Override
    public void refreshComplete() {
        EventBus.getDefault().post("d_r_e_f_refreshComplete");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMoreRequested() {
        requestData(new PageInfo(pageNumber, pageSize));
    }

    public void requestData(PageInfo pageInfo) {
        // Example: a load-more for page 3 captures generation 0. If the user refreshes before it
        // returns, requestGeneration becomes 1, so the page-3 rows are not appended to the freshly
        // cleared list.
        final int generation = requestGeneration;
        RetrofitUtils.getInstance().getDangJianService().queryVisitForManagement(new VisitPointParms(pageInfo)).enqueue(
                new CallBack<VisitPointBean>() {
                    @Override
                    protected void onSuccess(VisitPointBean response) {
                        // Called before the staleness check, so the event is posted even for a
                        // response that is then discarded.
                        refreshComplete();
                        // fvpRecyclerView is null once the view has been unbound, so a response
                        // that arrives after that is dropped.
                        if (generation != requestGeneration || fvpRecyclerView == null) {
                            return;
                        }
                        if (response.getContent() != null && response.getContent().size() > 0) {
                            // Example: page 1 with isLast false advances pageNumber to 2 and
                            // leaves load-more open. A last page appends its rows and closes
                            // load-more without advancing.
                            if (response.isLast()) {
                                //第一个参数表示新加载的数据，第二个参数表示是否还有更多数据
                                // 没有更多数据了
                                mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), false);
                            } else {
                                pageNumber++;
                                mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                            }
                        } else {
                            // No rows on the first page means there is nothing to show, so the
                            // empty view is set. No rows on a later page just closes load-more.
                            if (pageNumber == 1) {
                                View emptyview = LayoutInflater.from(getActivity()).inflate(R.layout.view_isempty, (ViewGroup) fvpRecyclerView.getParent(), false);
                                mAdapter.setEmptyView(emptyview);
                            } else {
                                mAdapter.notifyDataChangedAfterLoadMore(new ArrayList<VisitPointBean.Content>(), false);
                            }
                        }
                    }

                    @Override
                    protected void onFail(String error) {
                        super.onFail(error);
                        refreshComplete();
                        // A failure for the current generation closes load-more with nothing
                        // appended and leaves pageNumber unchanged.
                        if (generation == requestGeneration) {
                            mAdapter.notifyDataChangedAfterLoadMore(new ArrayList<VisitPointBean.Content>(), false);
                        }
                    }
                });
    }
}
