package com.torretro.dangjian.ui.user.rewards;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torretro.dangjian.Entiy.PageInfoOnly;
import com.torretro.dangjian.Entiy.RewardsListBean;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.RewardsAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.ui.publicui.WebViewActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the user's rewards as a paged list with pull-to-refresh and load-more. mPageNumber is
 * shared between the three entry points. onRefresh resets it to 1 and clears the list,
 * onLoadMoreRequested advances it, and queryData appends whatever page comes back. The activity is
 * on EventBus from initView until onDestroy, so a claim completed in ReceiveRewardsActivity
 * triggers a refresh here. Row buttons either open the reward's receive page in a web view or copy
 * its code to the clipboard.
 */
public class UserRewardsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener , BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.userRewards_RecyclerView)
    RecyclerView userRewardsRecyclerView;
    @Bind(R.id.userRewards_swipeRefreshLayout)
    SwipeRefreshLayout userRewardsSwipeRefreshLayout;
    /**
     * This constant is shared with ReceiveRewardsActivity, which posts it after a successful
     * claim.
     */
    public static final String EVENT_REFRESHDATA="event.refreshdata";
    private RewardsAdapter rewardsAdapter;
    private int mPageSize = 10;
    /**
     * Page numbers are 1-based; the first load and every refresh request page 1.
     */
    private int mPageNumber = 1;

    @Override
    protected void initData() {
        rewardsAdapter=new RewardsAdapter();
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        loadContentView(R.layout.act_user_rewards);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every String posted on the default bus arrives here, and only the matching event triggers a
     * reload.
     */
    @Subscribe
    public void receive(String category){
       if (category.equals(EVENT_REFRESHDATA)){
            onRefresh();
        }
    }

    @Override
    protected void initView() {
        // Registration pairs with the unregister in onDestroy; registering twice without it would
        // fail in EventBus.
        EventBus.getDefault().register(this);
        initLeftTitle(getString(R.string.user_rewards), true);
        userRewardsSwipeRefreshLayout.setOnRefreshListener(this);
        userRewardsRecyclerView.setLayoutManager(new CustomLayoutManager(this));
        // Load-more is enabled with the same page size of 10 that queryData sends.
        rewardsAdapter.openLoadMore(mPageSize,true);
        rewardsAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        userRewardsRecyclerView.setHasFixedSize(false);
        rewardsAdapter.setOnLoadMoreListener(this);
        userRewardsRecyclerView.setAdapter(rewardsAdapter);
        rewardsAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                RewardsListBean.ContentBean bean=   (RewardsListBean.ContentBean) rewardsAdapter.getItem(i);
                switch (view.getId()){
                    case R.id.iur_receive_now:
                        Intent intent=new Intent(UserRewardsActivity.this,WebViewActivity.class);
                        intent.putExtra("WebViewIntentTag",5);
                        Log.d("UserRewardsActivity", "getReceivePageUrl=" + bean.getReceivePageUrl());
                        intent.putExtra("url_target",bean.getReceivePageUrl());
                        CircularAnimUtil.startActivity(UserRewardsActivity.this,intent,view, R.color.white);
                        break;
                    case R.id.iur_copyKey:
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // The code is put on the clipboard as plain text.
                        cm.setText(bean.getCodeX());
                        com.blankj.utilcode.utils.ToastUtils.showLongToast(UserRewardsActivity.this, "复制成功");

                        break;
                }
            }
        });
        queryData(mPageSize,mPageNumber);
    }

    private void queryData(int pageSize,int pageNumber) {
             // PageInfoOnly takes the page number first and the size second, the reverse of this
             // method's parameter order.
             PageInfoOnly pageInfoOnly=new PageInfoOnly(pageNumber, pageSize);
        RetrofitUtils.getInstance()
                .getDangJianService()
                .queryUserRewards(pageInfoOnly)
                .enqueue(new CallBack<RewardsListBean>() {
                    @Override
                    protected void onSuccess(RewardsListBean response) {
                        if (response.getContent()!=null&&response.getContent().size()>0){
                            // A last page passes false as the more-data flag, so load-more stops.
                            // For example, 25 rewards at size 10 give pages 1 and 2 with more to
                            // come, and a last page 3 holding 5.
                            if (response.isLast()){
                                rewardsAdapter.notifyDataChangedAfterLoadMore(response.getContent(),false);
                            }else {
                                rewardsAdapter.notifyDataChangedAfterLoadMore(response.getContent(),true);
                            }
                        }else {
                            rewardsAdapter.setEmptyView(LayoutInflater.from(UserRewardsActivity.this).inflate(R.layout.view_isempty, (ViewGroup) userRewardsRecyclerView.getParent(), false));
                        }
                        // The null check covers the case where unbind has already cleared the
                        // field when the response arrives.
                        if (userRewardsSwipeRefreshLayout!=null){
                            userRewardsSwipeRefreshLayout.setRefreshing(false);
                        }

                    }

                    @Override
                    protected void onFail(String error) {
                        super.onFail(error);
                        if (userRewardsSwipeRefreshLayout!=null){
                            userRewardsSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        mPageNumber = 1;
        // The adapter's own list is cleared and redrawn, so stale rows vanish before page 1 is
        // appended.
        rewardsAdapter.getData().clear();
        rewardsAdapter.notifyDataSetChanged();
        if (userRewardsSwipeRefreshLayout!=null){
            userRewardsSwipeRefreshLayout.setRefreshing(true);
        }
        queryData(mPageSize,mPageNumber);
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is increased before the request, so after page 1 the next call asks for page
        // 2.
        mPageNumber++;
        queryData(mPageSize,mPageNumber);
    }
}
