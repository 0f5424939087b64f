/*
 * Runs a filtered search over activities. The user picks a state and a sort order from two
 * spinners, toggles activity types in a checkbox grid and types a title keyword. The search
 * button, pull-to-refresh and scroll-to-end load more all call getActivityPoint with the current
 * filter fields and page number. Replies are added to the result adapter a page at a time.
 * initView uses the lists and adapters built in initData, so initData has to run first.
 * requestGeneration lets a refresh discard replies to earlier requests.
 */
package com.torretro.dangjian.ui.home.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.CheckBoxAdapter;
import com.torretro.dangjian.adapter.home.HomePageSearchAdapter;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.DataActype;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.act.ActResultBean;
import com.torretro.dangjian.data.act.ActType;
import com.torretro.dangjian.data.act.ActivityPointList;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;
import com.torretro.zlibrary.views.nicespinner.NiceSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as its own pull-to-refresh listener (onRefresh) and as the adapter's load-more listener
 * (onLoadMoreRequested).
 */
public class HomePageSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.homesearch_recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.homesearch_swiperefresh)
    SwipeRefreshLayout mSwiperefresh;

    @Bind(R.id.search_stat_spinner)
    NiceSpinner mStsateSpinner;

    @Bind(R.id.search_sort_spinner)
    NiceSpinner mSortSpinner;

    @Bind(R.id.search_frame)
    EditText searchKeyText;

    @Bind(R.id.item_rb_all_type)
    CheckBox checkAll;

    @Bind(R.id.spinner_recycleView)
    RecyclerView recyclerViewHead;

    @Bind(R.id.search_button)
    ImageView searchBtn;

    private CheckBoxAdapter checkBoxAdapter;
    private HomePageSearchAdapter mAdapter;

    /**
     * Backs HomePageSearchAdapter. Item clicks read the id and live flag from it by position, and
     * refresh or search empties it before page 1 is fetched.
     */
    private List<ActResultBean> mData;
    /**
     * The order of these entries matters, because the state spinner's listener turns the selected
     * index into the state code.
     */
    private List<String> dataState;  //活动状态spine数据
    private List<String> dataSort; //排序spine数据
    private List<DataActype> dataActType;  //活动类型数据

    /**
     * 页面参数
     */
    private int pagesize = 10;    //页面值
    /**
     * The next page to request. It starts at 1 and goes up only after a non-empty page that is not
     * the last one.
     */
    private int pagenumber = 1;   //页数
    /**
     * Bumped by onRefresh. Each request keeps the value current when it was sent and ignores its
     * reply if the value has since changed.
     */
    private int requestGeneration;

    /**
     * These filter fields go into every request and stay null until a spinner selection, a
     * checkbox click or a search sets them.
     */
    public String sortBy;
    private String titleName;     //标题名称
    private String activityState; //活动状态
    private String activityType;  //活动类型
    private String sortTypeStr;   //排序类型

    @Override
    protected void initData() {
        // Entry i here is what the state listener maps to code i. The spine4 string is first, so
        // index 0 means no state code.
        dataState = new ArrayList<>();
        dataState.add(getString(R.string.hps_state_spine4));
        dataState.add(getString(R.string.hps_state_spine1));
        dataState.add(getString(R.string.hps_state_spine2));
        dataState.add(getString(R.string.hps_state_spine3));

        dataSort = new ArrayList<>();
        dataSort.add(getString(R.string.hps_sort_spine1));
        dataSort.add(getString(R.string.hps_sort_spine2));

        dataActType = new ArrayList<>();
        // The adapter is built over the same list that getTypeData later fills from the network.
        checkBoxAdapter = new CheckBoxAdapter(dataActType);

        // The type list arrives asynchronously, so the checkbox grid starts empty and fills in
        // once the reply is back.
        getTypeData();

        mData = new ArrayList<ActResultBean>();
        mAdapter = new HomePageSearchAdapter(mData);
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        initLeftTitle("活动筛选", true);
        loadContentView(R.layout.activity_homepagesearcact);
    }

    @Override
    protected void initView() {

        mStsateSpinner.attachDataSource(dataState);
        mStsateSpinner.setSelectedIndex(0);

        mSortSpinner.attachDataSource(dataSort);
        mStsateSpinner.setSelectedIndex(0);

        //刷新
        mSwiperefresh.setOnRefreshListener(this);
        //添加自动加载更多
        mAdapter.openLoadMore(pagesize, true);
        mAdapter.openLoadMore(true);
        //添加上拉自动加载更多
        mAdapter.setOnLoadMoreListener(this);
        //第一次加载动画
        mAdapter.openLoadAnimation();
        mRecyclerView.setLayoutManager(new CustomLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        //加载动画
        mAdapter.openLoadAnimation(3);

        //点击监听事件范围
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // An exception here, such as a position outside mData, is caught and printed
                // rather than crashing the screen.
                try {
                    Intent intent = new Intent(HomePageSearchActivity.this, ActDetailActivity.class);
                    intent.putExtra("id", mData.get(i).getId());
                    intent.putExtra("isLive", mData.get(i).isIsLive());
                    CircularAnimUtil.startActivity(HomePageSearchActivity.this, intent, view, R.color.white);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        mStsateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 sends an empty state string, and positions 1 to 3 send "1" to "3".
                // Other positions leave the previous value in place.
                if (position == 0) {
                    activityState = "";
                } else if (position == 1) {
                    activityState = "1";
                } else if (position == 2) {
                    activityState = "2";
                } else if (position == 3) {
                    activityState = "3";
                }
                KLog.d("mSpinner setOnItemSelectedListener position=" + position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        mSortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Both choices sort descending. Position 0 sorts by create_date and position 1 by
                // hot.
                if (position == 0) {
                    sortTypeStr = "desc";
                    sortBy = "create_date";
                } else if (position == 1) {
                    sortTypeStr = "desc";
                    sortBy = "hot";
                }
                KLog.d("mSpinner setOnItemSelectedListener position=" + position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        recyclerViewHead = (RecyclerView) findViewById(R.id.spinner_recycleView);
        recyclerViewHead.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerViewHead.setHasFixedSize(true);
        recyclerViewHead.setAdapter(checkBoxAdapter);

        checkBoxAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // activityType holds the picked type codes joined by commas. A click on a code not
                // yet present adds it, for example "5" then a click on 12 gives "5,12". A click on
                // a code already present removes it.
                if (TextUtils.isEmpty(activityType)) {
                    activityType = dataActType.get(i).getSystemCode();
                } else {
                    // The codes are compared as whole split entries, so a click on "1" is not
                    // counted as present in "12".
                    if (!Arrays.asList(activityType.split(",")).contains(dataActType.get(i).getSystemCode())) {
                        activityType = activityType + "," + dataActType.get(i).getSystemCode();
                    } else {
                        // A string equal to the clicked code is the single selected code, so removing
                        // it leaves no type filter.
                        if (activityType.equals(dataActType.get(i).getSystemCode())) {
                            activityType = "";
                        } else {
                            // The clicked code is taken out as a whole entry, e.g. "1" from
                            // "5,1,12" gives "5,12".
                            List<String> types = new ArrayList<>(Arrays.asList(activityType.split(",")));
                            types.remove(dataActType.get(i).getSystemCode());
                            activityType = TextUtils.join(",", types);
                        }
                    }
                }
                Log.i("ActivityType", activityType);
                // Any single-type click clears the "all" checkbox.
                checkAll.setChecked(false);
            }
        });

        checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing "all" drops the type filter completely. setTag(0) and a redraw then
                // reset the checkbox grid.
                activityType = "";
                checkBoxAdapter.setTag(0);
                checkBoxAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 活动信息主页列表数据显示
     *
     * @param info
     */
    public void getActivityPoint(PageInfo info) {
        // Captured before the request goes out so the reply can check whether a refresh has run in
        // the meantime.
        final int generation = requestGeneration;

        RetrofitUtils.getInstance()
                .getDangJianService().ActivityPointList(new ActivityPointList(info, activityState, titleName, activityType))
                .enqueue(new CallBack<ActivityPointList.ResultBean>() {
                    @Override
                    protected void onSuccess(ActivityPointList.ResultBean response) {
                        // A stale reply returns here, before anything is added and before
                        // stopLoadAnim.
                        if (generation != requestGeneration) return;
                        // A non-empty last page is added with load-more turned off. Any other
                        // non-empty page moves pagenumber on and keeps load-more on. For example,
                        // page 1 with ten items and not the last makes the next request ask for
                        // page 2. Null or empty content shows the empty view instead.
                        if ((response.getContent() != null) && (response.getContent().size() > 0)) {

                            if (response.isLastPage()) {
                                mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), false);
                            } else {
                                pagenumber = pagenumber + 1;
                                mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                            }

                        } else {
                            mAdapter.setEmptyView(LayoutInflater.from(HomePageSearchActivity.this)
                                    .inflate(R.layout.view_isempty, (ViewGroup) mRecyclerView.getParent(), false));
                        }
                        stopLoadAnim();
                    }
                });
    }

    /*
     * * 刷新数据
     */
    @Override
    public void onRefresh() {
        // Waits 3000 ms, then resets and requests page 1. The refresh indicator is hidden as soon
        // as that request is sent, not when its reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startLoadAnim();
                mData.clear();
                mAdapter.notifyDataSetChanged();
                pagenumber = 1;
                // Bumped after the list is cleared so late replies to earlier requests cannot add
                // rows into the fresh list.
                requestGeneration++;
                getActivityPoint(new PageInfo(pagenumber, pagesize, sortBy, sortTypeStr));
                if (mSwiperefresh != null) {
                    mSwiperefresh.setRefreshing(false);
                }
            }
        }, 3000);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {

        // Posting to the RecyclerView runs the request after the current layout pass. It asks for
        // whatever pagenumber the last successful page left.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                getActivityPoint(new PageInfo(pagenumber, pagesize, sortBy, sortTypeStr));
            }
        });
    }

    public void getTypeData() {
        RetrofitUtils.getInstance().getDangJianService()
                .getActivityType().enqueue(new CallBack<ActType>() {
            @Override
            protected void onSuccess(ActType response) {
                // Every returned type is added to dataActType, and then the adapter is handed that
                // same list.
                for (int i = 0; i < response.getData().size(); i++) {
                    dataActType.add(response.getData().get(i));
                }
                checkBoxAdapter.setNewData(dataActType);
            }
        });
    }

    @OnClick({R.id.search_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_button:
                // The list is cleared and the page reset to 1 before the keyword is read, so the
                // request fetches page 1 with the new title and the current spinner and type
                // filters.
                onBtnRefresh();
                titleName = searchKeyText.getText().toString().trim();
                getActivityPoint(new PageInfo(pagenumber, pagesize, sortBy, sortTypeStr));
                break;
        }
    }

    /**
     * Empties the shown results and sends the next request back to page 1.
     */
    private void onBtnRefresh() {
        mData.clear();
        mAdapter.notifyDataSetChanged();
        pagenumber = 1;
    }
}
