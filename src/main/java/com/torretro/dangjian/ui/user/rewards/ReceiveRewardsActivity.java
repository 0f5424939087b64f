/*
 * Lets the user claim a reward in two steps. The first step lists reward types fetched for the
 * type id passed in the intent, and tapping an item's child view makes it the checked one. The
 * title bar's next button then swaps the step-one scroll view for the receive button. Tapping
 * receive posts the user reward id with the checked type id. On the success code it posts a
 * refresh event to UserRewardsActivity and closes. initView and the click handlers use mAdapter,
 * which is created in initData, so initData must run before them.
 */
package com.torretro.dangjian.ui.user.rewards;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torretro.dangjian.Entiy.PostReceiveRewards;
import com.torretro.dangjian.Entiy.RewardsType;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.QueryRewardsDetails;
import com.torretro.dangjian.adapter.RewardsTypeAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.dangjian.utils.HiToast;

import org.greenrobot.eventbus.EventBus;

public class ReceiveRewardsActivity extends BaseActivity {


    @Bind(R.id.arr_RecyclerView)
    RecyclerView arrRecyclerView;
    @Bind(R.id.arr_receive)
    TextView arrReceive;
    @Bind(R.id.arr_step1)
    ScrollView arrStep1;
    private String rewardsTypeId="";
    private String rewardsUserId="";
    private RewardsTypeAdapter mAdapter;

    @Override
    protected void initData() {
        Intent intent= getIntent();
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // defaults set on the fields.
        rewardsTypeId= intent.getStringExtra("rewardsTypeId");
        rewardsUserId= intent.getStringExtra("rewardsUserId");
        mAdapter=new RewardsTypeAdapter();
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        loadContentView(R.layout.act_receive_rewards);
    }

    @Override
    protected void initView() {
        initLeftTitle(getString(R.string.receive_rewards), true);
        // The handler blanks the button and removes its listener, so the switch to the receive
        // step happens once and cannot be undone.
        getTitleBar().setRightNormalButton("下一步",v->{
            getTitleBar().setRightNormalButton("",null);
            arrStep1.setVisibility(View.GONE);
            arrReceive.setVisibility(View.VISIBLE);
        });
        mAdapter.openLoadMore(false);
        arrRecyclerView.setAdapter(mAdapter);
        arrRecyclerView.setLayoutManager(new CustomLayoutManager(this));
        arrRecyclerView.setHasFixedSize(false);
        mAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The clicked row's id is handed to the adapter, which keeps the selection that
                // getCheckedItem later returns.
                RewardsType.ListBean bean=   (RewardsType.ListBean) mAdapter.getItem(i);
                mAdapter.reSetChecked(bean.getId());
            }
        });
        // The type list is requested only once, when the view is set up; there is no refresh on
        // this screen.
        queryRewardsDetails();
    }

    private void queryRewardsDetails() {
        QueryRewardsDetails queryRewardsDetails=new QueryRewardsDetails(rewardsTypeId);
        RetrofitUtils.getInstance().getDangJianService()
                .queryRewardsDetails(queryRewardsDetails)
                .enqueue(new CallBack<RewardsType>() {
                    @Override
                    protected void onSuccess(RewardsType response) {
                        // A null or empty list shows the empty-state layout instead, and the
                        // adapter's data stays unchanged.
                        if (response.getList()!=null&&response.getList().size()>0){
                            mAdapter.setNewData(response.getList());
                        }else {
                            mAdapter.setEmptyView(LayoutInflater.from(ReceiveRewardsActivity.this).inflate(R.layout.view_isempty, (ViewGroup) arrRecyclerView.getParent(), false));
                        }
                    }
                });
    }

    private void receiveRewards() {
        // getCheckedItem is non-null here only because onViewClicked checks it before calling this
        // method.
        PostReceiveRewards receiveRewards=new PostReceiveRewards(rewardsUserId,mAdapter.getCheckedItem().getId());

        RetrofitUtils.getInstance()
                .getDangJianService()
                .receiveRewards(receiveRewards)
                .enqueue(new CallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        // Only code "10000" counts as success. "10001" shows the server's message,
                        // and any other code gives no feedback at all.
                        if (response.getCode().equals("10000")){
                            HiToast.showSuccess(getString(R.string.receiveSuccess));
                            // UserRewardsActivity's subscriber compares against this same constant
                            // and reloads its list from page 1.
                            EventBus.getDefault().post(UserRewardsActivity.EVENT_REFRESHDATA);
                            finish();
                        }else if (response.getCode().equals("10001")){
                            HiToast.showInfo(response.getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.arr_receive)
    public void onViewClicked() {
        // Without a checked type, the request is never sent and only a warning toast appears.
        if (mAdapter.getCheckedItem()!=null){
            receiveRewards();
        }else {
            HiToast.showWarning("请选择类型！");
        }
    }
}
