/*
 * Shows a paged list of activities chosen by the FunIcon passed in the intent, with
 * pull-to-refresh and load-more. initData builds the list and adapter, CreateView sets the title
 * and layout, and initView wires the adapter and starts the first load. switchload picks which
 * service call to make from the icon's code or name. Each call's success goes through addData,
 * which appends the page, advances pagenumber and stops the loading animation. pagenumber is
 * shared by refresh, load-more and every request.
 */
package com.torretro.dangjian.ui.home.act;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torretro.dangjian.AMap.AMapLocationFun;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.home.HomeActivityAdapter;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.FunIcon;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.act.ActResultBean;
import com.torretro.dangjian.data.act.ActivityPointList;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ActListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    public final static String TAG = "ActListActivity";
    HomeActivityAdapter mAdapter;
    @Bind(R.id.actlist_recyclerview)
    RecyclerView Recyclerview;
    @Bind(R.id.actlist_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read from the "ActListActivity" intent extra; its code and name decide which list is
     * requested, and its name is also the title.
     */
    FunIcon funIcon;
    private AMapLocationFun aMapLocationFun;
    private int pagesize = 10;
    /**
     * One-based page to ask for next; addData raises it after each page that is not the last, and
     * onRefresh resets it to 1.
     */
    private int pagenumber = 1;
    List<ActResultBean> activityPointList;
    AMapLocation aMapLocation;
    Location locations;


    @Override
    protected void initData() {
        startLoadAnim();
        funIcon = (FunIcon) getIntent().getSerializableExtra("ActListActivity");
        activityPointList = new ArrayList<>();
        mAdapter = new HomeActivityAdapter(activityPointList);

    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        initLeftTitle(Verifier.existence(funIcon.getName()), true);
        loadContentView(R.layout.activity_act_list);
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Load-more is switched on with the same page size that every PageInfo here uses, and
        // requests arrive through onLoadMoreRequested.
        mAdapter.openLoadMore(pagesize, true);
        mAdapter.openLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);


        mAdapter.openLoadAnimation();


        Recyclerview.setLayoutManager(new CustomLayoutManager(this));
        Recyclerview.setAdapter(mAdapter);


        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Intent intent = new Intent(ActListActivity.this, WebActDetailActivity.class);
                // A click passes the clicked entry's id, live flag and title to
                // WebActDetailActivity, with WebViewIntentTag set to 1, and starts it through
                // CircularAnimUtil from the tapped view.
                intent.putExtra("id", activityPointList.get(i).getId());
                intent.putExtra("isLive", activityPointList.get(i).isIsLive());
                intent.putExtra("title", activityPointList.get(i).getTitleName());
                intent.putExtra("WebViewIntentTag", 1);

                CircularAnimUtil.startActivity(ActListActivity.this, intent, view, R.color.white);
            }

        });


        // For nearby activities, a background thread creates AMapLocationFun, starts getLocation
        // and then calls switchload. While aMapLocation is still null, switchload registers the
        // callback that makes the request once a location arrives.
        if (funIcon.getName().equals("附近活动")) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    aMapLocationFun = new AMapLocationFun();
                    aMapLocationFun.getLocation();
                    switchload(funIcon);
                }
            }).start();
        } else {
            switchload(funIcon);
        }


    }


    public void switchload(FunIcon object) {

        //请求code数据
        if (!Verifier.isNull(object.getCode())) {
            getActivityPoint(new ActivityPointList(new PageInfo(pagenumber, pagesize), Verifier.existence(object.getCode())));
        } else {

            if (object.getName().equals("@我的")) {
                ActivityPointAointActivity(new PageInfo(pagenumber, pagesize));
            } else if (object.getName().equals("我的收藏")) {
                ActivityUserCollectList(new PageInfo(pagenumber, pagesize));

            } else if (object.getName().equals("附近活动")) {
                // Once a location has been stored, later pages reuse its latitude and longitude,
                // as strings, without asking again.
                if (aMapLocation != null) {
                    getActivityPoint(new ActivityPointList(new PageInfo(pagenumber, pagesize), "" + aMapLocation.getLatitude(), "" + aMapLocation.getLongitude()));
                } else {
                    aMapLocationFun.setCallback(new AMapLocationFun.CallBack() {
                        @Override
                        public void workLocation(AMapLocation Location) {
                            aMapLocation = Location;
                            if (aMapLocation != null) {
                                getActivityPoint(new ActivityPointList(new PageInfo(pagenumber, pagesize), "" + aMapLocation.getLatitude(), "" + aMapLocation.getLongitude()));
                            } else {
                                // A null location shows an error toast and requests nothing.
                                HiToast.showErroe("位置信息获取失败，请稍后重试。");

                            }

                        }
                    });
                }
            }


        }


    }


    /**
     * @我的
     **/
    public void ActivityPointAointActivity(PageInfo info) {
        Call<ActivityPointList.ResultBean> call = RetrofitUtils.getInstance().getDangJianService().ActivityPointAointActivity(new ActivityPointList(info));
        call.enqueue(new CallBack<ActivityPointList.ResultBean>() {
            @Override
            protected void onSuccess(ActivityPointList.ResultBean response) {
                addData(response);
            }
        });
    }


    /**
     * 我的收藏
     **/

    public void ActivityUserCollectList(PageInfo pageInfo) {
        RetrofitUtils.getInstance().getDangJianService().ActivityUserCollectList(new ActivityPointList(pageInfo)).enqueue(new CallBack<ActivityPointList.ResultBean>() {
            @Override
            protected void onSuccess(ActivityPointList.ResultBean response) {
                addData(response);
            }
        });
    }


    public void getActivityPoint(ActivityPointList activityPointList) {

        Call<ActivityPointList.ResultBean> call = RetrofitUtils.getInstance().getDangJianService().ActivityPointList(activityPointList);
        call.enqueue(new CallBack<ActivityPointList.ResultBean>() {
            @Override
            protected void onSuccess(ActivityPointList.ResultBean response) {
                addData(response);
            }
        });
    }


    /**
     * Example: a page of 10 items with isLastPage false appends the items, keeps load-more on and
     * moves pagenumber from 1 to 2. A last page appends with load-more off and leaves pagenumber
     * alone. A null or empty content list shows the empty view instead.
     */
    public void addData(ActivityPointList.ResultBean response) {

        if (response.getContent() != null && response.getContent().size() > 0) {

            if (response.isLastPage()) {
                mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), false);

            } else {
                pagenumber++;
                mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
            }
        } else {
            mAdapter.setEmptyView(LayoutInflater.from(ActListActivity.this).inflate(R.layout.view_isempty, (ViewGroup) Recyclerview.getParent(), false));

        }
        // Runs for every handled response, so the animation started in initData stops after the
        // first page, whether or not it was empty.
        stopLoadAnim();
    }

    @Override
    public void onRefresh() {

        // After a one-second delay the list is cleared, the adapter is notified, paging restarts
        // at page 1 and switchload is called again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activityPointList.clear();
                mAdapter.notifyDataSetChanged();
                pagenumber = 1;
                switchload(funIcon);
                // The binder's unbind sets this field to null, so the delayed task checks it
                // before stopping the spinner.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 1 * 1000);

    }

    @Override
    public void onLoadMoreRequested() {


        // switchload runs from a task posted to the RecyclerView rather than directly inside the
        // adapter's load-more callback. It asks for the page held in pagenumber.
        Recyclerview.post(new Runnable() {
            @Override
            public void run() {

                switchload(funIcon);
            }
        });
    }


}
