/*
 * Shows the home activity page: a main list loaded page by page from the server, under a header
 * that holds a picture carousel, a sort spinner, a grid of activity-theme tags and a one-item
 * preview list that can be expanded into the main list. Two flags steer every load: type picks the
 * default feed (1) or the sorted feed (2), and isShowActivity picks whether showActivityList
 * results fill the main list or only the preview. onRefresh resets the page counters and lists and
 * starts the requests, onLoadMoreRequested continues from the counters, and each network callback
 * appends to the adapters and advances the counters. Swipe-to-refresh, an EventBus string, sort
 * choices, header clicks and two broadcasts all lead into these same paths, so they share the
 * lists, adapters and counters.
 */
package com.torretro.dangjian.ui.home.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.torretro.dangjian.Entiy.ActSortBean;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.RadioButtonAdapter;
import com.torretro.dangjian.adapter.home.HomeActivityAdapter;
import com.torretro.dangjian.adapter.home.HomeActivityAdapter2;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.FunIcon;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.act.ActResultBean;
import com.torretro.dangjian.data.act.ActivityPointList;
import com.torretro.dangjian.data.act.ShowActivityListParms;
import com.torretro.dangjian.data.carousel.FindPicture;
import com.torretro.dangjian.data.sys.DictType;
import com.torretro.dangjian.data.sys.SysDictQuery;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.utils.AppUtils;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.banner.Banner;
import com.torretro.zlibrary.views.banner.Transformer;
import com.torretro.zlibrary.views.banner.listener.OnBannerClickListener;
import com.torretro.zlibrary.views.banner.loader.ImageLoader;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;
import com.torretro.zlibrary.views.nicespinner.NiceSpinner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页活动模块
 */

public class HomeActivityFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener

{

    /**
     * Page size sent with every list request; it is also handed to both adapters' load-more setup
     * in initView and getTopView.
     */
    private int pagesize = 10; //分页请求大小
    /**
     * Next page of the main feed, read by getActivityPoint1 and getActivityPoint2; refreshes set
     * it to 1, and their callbacks add 1 only after a non-last page with items, so a failed or
     * empty page is asked for again on the next load more.
     */
    private int pagenumber = 1; //页码
    /**
     * Next page of the showActivityList feed used by getActivityPoint. Opening ly_open sets it to
     * 2 because page 1 is already held in activityPointList3.
     */
    private int pagenumber2 = 1; //页码
    private NiceSpinner niceSpinner_sort;
    private RadioButton niceSpinner_type;
    private RecyclerView recyclerViewHead;
    private Button searchActbtn;
    private RadioButton radioButton_myCollection, radioButton_pointMe;
    private LinearLayout ly_open;
    private List<ActSortBean> sortList;
    private List<String> sortSpinnerList;
    /**
     * Interface value of the chosen sort entry. Any value other than create_date switches to type
     * 2, and onRefresh and onLoadMoreRequested map hot, openness, Concerned and Have_in_hand to
     * the codes 1 to 4 for getActivityPoint2; anything else falls back to the plain main feed.
     */
    private String sortBy = "create_date"; //排序字段
    public Banner banner;
    HomeActivityAdapter mAdapter;
    HomeActivityAdapter2 mAdapter2;
    /**
     * Backs mAdapter, the main list; item clicks read it by position, so it must stay in step with
     * what the adapter shows.
     */
    List<ActResultBean> activityPointList;
    /**
     * Backs mAdapter2, the collapsed preview, which is fed the first item of a showActivityList
     * page while the list is collapsed; preview clicks read it by position.
     */
    List<ActResultBean> activityPointList2;
    /**
     * Holds the content list of showActivityList page 1, replaced on each page-1 response that has
     * content, so ly_open can move that page into the main list without another request.
     */
    List<ActResultBean> activityPointList3;
    @Bind(R.id.home_activity_recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.home_act_swiperefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @Bind(R.id.ly_close)
    LinearLayout ly_close;
    private RecyclerView home_activity_recyclerview2;
    @Bind(R.id.is_isempty)
    TextView is_isempty;
    /**
     * 1 selects the default feed with the preview, 2 the sorted feed chosen by sortBy; set by the
     * sort spinner and by RefreshReceiver.
     */
    private int type = 1; //搜索还是排序
    private List<String> typeList;
    private RadioButtonAdapter radioButtonAdapter;
    private List<FunIcon> mIconList;
    private List<DictType> tagList;
    /**
     * True while the preview is expanded: showActivityList pages then go into the main list and
     * ly_close is shown; false sends only a preview item to mAdapter2. ly_open sets it, while
     * ly_close, a new sort choice and the close broadcast clear it.
     */
    private Boolean isShowActivity = false; //是否打开活动


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver listens only while the fragment
        // is resumed and a broadcast sent while it is paused is not delivered here.
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }


    /**
     * Collapses the expanded list when AppUtils.isFastClick() returns true. The flag flips at
     * once, but the list work waits 1000 ms: the main list is emptied and reloaded from page 1 of
     * the default feed by create_date descending, ly_close hides, and the preview and ly_open
     * return; if the preview adapter holds no item, ly_open is hidden again and page 1 of
     * showActivityList is requested, so getActivityPoint can refill the preview and show ly_open
     * once it has content.
     */
    @OnClick({R.id.ly_close})
    public void onChick(View view) {
        switch (view.getId()) {
            case R.id.ly_close:
                if (AppUtils.isFastClick()) {
                    isShowActivity = false;
                    mRecyclerView.postDelayed(() -> {
                        activityPointList.clear();
                        mAdapter.notifyDataSetChanged();
                        pagenumber = 1;
                        getActivityPoint1(new PageInfo(pagenumber, pagesize, "create_date", "desc"));
                        ly_close.setVisibility(View.GONE);
                        home_activity_recyclerview2.setVisibility(View.VISIBLE);
                        ly_open.setVisibility(View.VISIBLE);
                        if (mAdapter2.getItemCount() <= 0) {
                            ly_open.setVisibility(View.GONE);
                            activityPointList2.clear();
                            mAdapter2.notifyDataSetChanged();
                            pagenumber2 = 1;
                            getActivityPoint(new PageInfo(pagenumber2, pagesize));
                        }
                    }, 1000);
                }
                break;
        }
    }

    /**
     * Creates every list and adapter before the views are set up: initView and getTopView attach
     * mAdapter, mAdapter2 and radioButtonAdapter, and the network callbacks fill these same list
     * objects, so they must exist first.
     */
    @Override
    protected void initData() {

        tagList = new ArrayList<>();
        activityPointList = new ArrayList<>();
        activityPointList2 = new ArrayList<>();
        activityPointList3 = new ArrayList<>();

        mAdapter = new HomeActivityAdapter(activityPointList);
        mAdapter2 = new HomeActivityAdapter2(activityPointList2);

        typeList = new ArrayList<>();
        sortList = new ArrayList<>();
        mIconList = new ArrayList<>();
        radioButtonAdapter = new RadioButtonAdapter(mIconList);

        // The order of this list is the spinner order: onItemSelected maps the spinner position
        // straight to sortList.get(position), so position 1 gives hot and position 4 gives
        // Have_in_hand.
        sortList.add(new ActSortBean("全部", "create_date"));
        sortList.add(new ActSortBean("热度", "hot"));
        sortList.add(new ActSortBean("开放度", "openness"));
        sortList.add(new ActSortBean("关注的", "Concerned"));
        sortList.add(new ActSortBean("进行中", "Have_in_hand"));

        sortSpinnerList = new ArrayList<>();
        for (ActSortBean actSortBean : sortList) {
            sortSpinnerList.add(actSortBean.getDescription());
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus refuses to register the same subscriber twice, hence the check; onDestroy
        // undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers every posted String here; only 11000 acts, emptying both lists, resetting
     * both page counters to 1 and running onRefresh, which then takes the branch set by type and
     * isShowActivity.
     */
    @Subscribe
    public void Refresh(String messageEvent) {
        if (messageEvent.equals("11000")) {
            activityPointList.clear();
            mAdapter.notifyDataSetChanged();
            activityPointList2.clear();
            mAdapter2.notifyDataSetChanged();
            pagenumber = 1;
            pagenumber2 = 1;
            onRefresh();
        }
    }

    /**
     * Wires the main list and then starts loading: swipe-to-refresh and load more both call back
     * into this fragment, the header from getTopView is added, and onRefresh, findPicture and
     * findTag send the first requests.
     */
    @Override
    public void initView() {

        mSwipeRefresh.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(new CustomLayoutManager(getBaseActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadMore(pagesize, true);
        mAdapter.openLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.openLoadAnimation();

        // getTopView must run before onRefresh, because it assigns ly_open, banner and
        // home_activity_recyclerview2, which the delayed refresh task and the network callbacks
        // use.
        mAdapter.addHeaderView(getTopView());
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                MobclickAgent.onEvent(getBaseActivity(), "click_activity_04");
                try {
                    Intent intent = new Intent(getBaseActivity(), WebActDetailActivity.class);
                    // Position i indexes activityPointList; any exception while building or
                    // starting the detail screen is only printed, so the tap then does nothing.
                    intent.putExtra("id", activityPointList.get(i).getId());
                    intent.putExtra("isLive", activityPointList.get(i).isIsLive());
                    intent.putExtra("title", activityPointList.get(i).getTitleName());
                    intent.putExtra("WebViewIntentTag", 1);
                    CircularAnimUtil.startActivity(getBaseActivity(), intent, view, R.color.white);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        onRefresh();

        findPicture();
        findTag();

    }

    @Override
    public void onResume() {
        super.onResume();

        // A new receiver for both refresh actions is registered on each resume and removed in
        // onPause. If the list is expanded, ly_close is shown again.
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_REFRESH_ACTIVITY);
        filter.addAction(ACTION_REFRESH_ACTIVITY2);
        refreshReceiver = new RefreshReceiver();
        getActivity().registerReceiver(refreshReceiver, filter);
        if (isShowActivity) {
            ly_close.setVisibility(View.VISIBLE);
        }
    }

    //活动模块轮播图
    private void initsliderView(final List<FindPicture> findPictures) {
        // Sets up and starts the carousel for the pictures findPicture just fetched: images load
        // through GlideLoad from the path strings findPicture set, slides change every 3000 ms
        // with a zoom-in transition, and a tap opens the detail screen for the picture's business
        // id. findPictures must keep the same order as the image list, since the click maps a
        // position back into it.
        banner.setBannerStyle(2);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                GlideLoad.loadBanner(imageView, (String) path);
            }
        });
        banner.setDelayTime(3000);
        banner.setBannerAnimation(Transformer.ZoomIn);
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                MobclickAgent.onEvent(getBaseActivity(), "click_activity_03");
                ///点击轮播图
                try {
                    Intent intent = new Intent(getBaseActivity(), WebActDetailActivity.class);
                    // Banner positions are treated as 1-based here. Position 1 maps to
                    // findPictures index 0.
                    intent.putExtra("id", findPictures.get(position - 1).getBusinessId());
                    intent.putExtra("isLive", findPictures.get(position - 1).isIsLive());
                    intent.putExtra("WebViewIntentTag", 1);
                    startActivity(intent);

                } catch (Exception e) {
                    // A failed lookup, such as a position outside findPictures, shows a
                    // network-error toast and logs the message instead of crashing.
                    HiToast.showErroe("网络错误");
                    KLog.e(e.getMessage());

                }
            }
        });

        try {
            // An IndexOutOfBoundsException from start is swallowed, leaving the carousel unstarted
            // rather than ending the app.
            banner.start();
        } catch (IndexOutOfBoundsException e2) {

        }

    }

    //获取主页活动模块
    public void getActivityPoint(PageInfo pageInfo) {
        // Loads a page of showActivityList and, depending on isShowActivity, feeds it to the main
        // list or to the preview, after storing page-1 content in activityPointList3. Expanded: a
        // last page is appended with load more closed, with the main list cleared first when it is
        // page 1; other pages with items are appended with load more kept open. Collapsed: the
        // first item goes to mAdapter2 and ly_open is shown, on a last page with items or on page
        // 1 of a longer feed; an empty last page clears the preview and hides ly_open.
        RetrofitUtils.getInstance().getDangJianService().showActivityList(new ShowActivityListParms(pageInfo))
                .enqueue(new CallBack<ActivityPointList.ResultBean>() {
                    @Override
                    protected void onSuccess(ActivityPointList.ResultBean response) {
                        stropRefreshAnim();
                        if (response.getContent() != null) {
                            if (pagenumber2 == 1) {
                                activityPointList3.clear();
                                activityPointList3 = response.getContent();
                            }

                            if (response.isLastPage()) {
                                if (isShowActivity) {
                                    if (pagenumber2 == 1) {

                                        activityPointList.clear();
                                    }
                                    mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), false);

                                } else {
                                    if (response.getContent().size() > 0) {
                                        if (!ly_open.isShown()) {
                                            ly_open.setVisibility(View.VISIBLE);
                                        }
                                        List<ActResultBean> o = new ArrayList<>();
                                        o.add(response.getContent().get(0));

                                        mAdapter2.notifyDataChangedAfterLoadMore(o, false);

                                    } else {

                                        activityPointList2.clear();
                                        mAdapter2.notifyDataSetChanged();
                                        ly_open.setVisibility(View.GONE);


                                    }
                                }

                            } else {
                                if (response.getContent().size() > 0) {
                                    if (isShowActivity) {
                                        mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                                    } else {
                                        if (pagenumber2 == 1) {
                                            if (!ly_open.isShown()) {
                                                ly_open.setVisibility(View.VISIBLE);
                                            }
                                            List<ActResultBean> o = new ArrayList<>();
                                            o.add(response.getContent().get(0));
                                            mAdapter2.notifyDataChangedAfterLoadMore(o, false);
                                            mAdapter2.notifyDataSetChanged();
                                        }


                                    }
                                    // The counter moves on only for a non-last page with items, in
                                    // both modes. Example: collapsed, page 1 brings 10 items and
                                    // more remain; the preview gets item 0, activityPointList3
                                    // keeps all 10, and pagenumber2 becomes 2, the same value
                                    // ly_open sets.
                                    pagenumber2 += 1;

                                }
                            }
                        } else {
                            // No content at all: on page 1 the expand button hides; expanded mode
                            // shows the empty view in the main list, and collapsed mode empties
                            // the preview.
                            if (pagenumber2 == 1) {


                                ly_open.setVisibility(View.GONE);

                            }
                            if (isShowActivity) {
                                mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_isempty, (ViewGroup) mRecyclerView.getParent(), false));
                            } else {
                                activityPointList2.clear();
                                mAdapter2.notifyDataSetChanged();
                            }
                        }

                    }

                    // After the base failure handling the refresh spinner stops; the counter is
                    // untouched, so the next load more asks for the same page.
                    @Override
                    protected void onFail(String error) {
                        super.onFail(error);
                        stropRefreshAnim();
                    }
                });
    }

    //获取主页活动列表
    public void getActivityPoint1(PageInfo pageInfo) {
        // Loads a page of the main feed into mAdapter. A last page closes load more after
        // appending, or shows the empty view when it is page 1 and empty; a non-last page with
        // items advances pagenumber and keeps load more open; a null content list shows the empty
        // view. Example: pages of 10, 10 and 3 items arrive with the third marked last; pagenumber
        // goes 1, 2, 3 and stays 3, and 23 items are shown.
        RetrofitUtils.getInstance().getDangJianService().ActivityPointList(new ActivityPointList(pageInfo))
                .enqueue(new CallBack<ActivityPointList.ResultBean>() {
                    @Override
                    protected void onSuccess(ActivityPointList.ResultBean response) {
                        stropRefreshAnim();
                        if (response.getContent() != null) {
                            if (response.isLastPage()) {
                                if (pagenumber == 1 && response.getContent().size() <= 0) {
                                    mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_isempty, (ViewGroup) mRecyclerView.getParent(), false));
                                } else {
                                    mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), false);
                                }

                            } else {
                                if (response.getContent().size() > 0) {
                                    pagenumber += 1;
                                    mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                                }
                            }
                        } else {
                            mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_isempty, (ViewGroup) mRecyclerView.getParent(), false));
                        }

                    }

                    @Override
                    protected void onFail(String error) {
                        super.onFail(error);
                        stropRefreshAnim();
                    }
                });

    }


    /**
     * 停止刷新动画
     */
    private void stropRefreshAnim() {
        // Both null checks cover callbacks that arrive after unbind has cleared mSwipeRefresh; the
        // spinner is switched off only when it is spinning.
        if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }


    //获取轮播图片
    public void findPicture() {
        // Fetches the carousel pictures, collects each one's absolute image path in response order
        // for banner.setImages, then hands the same list to initsliderView, so carousel positions
        // map back into it.
        RetrofitUtils.getInstance().getDangJianService().FindPictureCarouse("1").enqueue(new CallBack<List<FindPicture>>() {
            @Override
            protected void onSuccess(final List<FindPicture> response) {
                List<String> lists = new ArrayList<>();
                for (FindPicture bean : response) {
                    lists.add(bean.getImage().getAbsoluteImagePath());
                }
                banner.setImages(lists);
                initsliderView(response);

            }
        });
    }

    //活动模块 按标签查询活动分类
    public void findTag() {
        // Fetches the activity_theme dictionary as a JSON array, converts each element to a
        // DictType with Gson, and turns each tagList entry into a FunIcon with its system code,
        // name and a fixed icon, which radioButtonAdapter then shows in the header grid.
        RetrofitUtils.getInstance().getDangJianService().SysDictQuery(new SysDictQuery("activity_theme"))
                .enqueue(new CallBack<JsonArray>() {
                    @Override
                    protected void onSuccess(JsonArray response) {
                        Gson gson = new Gson();
                        for (int i = 0; i < response.size(); i++) {
                            tagList.add(gson.fromJson(response.get(i), DictType.class));
                        }
                        for (int k = 0; k < tagList.size(); k++) {
                            mIconList.add(
                                    new FunIcon(tagList.get(k).getSystemCode(), tagList.get(k).getSystemName(), R.mipmap.icon_tab_me)
                            );

                        }
                        radioButtonAdapter.setNewData(mIconList);

                    }
                });
    }

    @Override
    public void onRefresh() {
        // Returns early while mRecyclerView is unbound. Otherwise it hides the is_isempty text and
        // turns the spinner on; the request callbacks turn it off.
        if (mRecyclerView == null) {
            return;
        }
        is_isempty.setVisibility(View.GONE);
        if (mSwipeRefresh != null && !mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(true);
        }

        // type 1 collapsed: after 1000 ms the main feed restarts at page 1 ordered by create_date
        // descending, the carousel reloads, and the preview is emptied and refilled from page 1 of
        // showActivityList. type 1 expanded: on the next frame the main list empties and
        // showActivityList page 1 refills it, since isShowActivity routes that feed to mAdapter.
        if (type == 1) {
            if (!isShowActivity) {
                mRecyclerView.postDelayed(() -> {
                    activityPointList.clear();
                    mAdapter.notifyDataSetChanged();
                    pagenumber = 1;
                    getActivityPoint1(new PageInfo(pagenumber, pagesize, "create_date", "desc"));
                    findPicture();
                    ly_open.setVisibility(View.GONE);
                    activityPointList2.clear();
                    mAdapter2.notifyDataSetChanged();
                    pagenumber2 = 1;
                    getActivityPoint(new PageInfo(pagenumber2, pagesize));

                }, 1000);
            } else {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        activityPointList.clear();
                        mAdapter.notifyDataSetChanged();
                        pagenumber2 = 1;
                        getActivityPoint(new PageInfo(pagenumber2, pagesize));
                    }
                });
            }

        } else {
            // type 2: after 1000 ms both lists empty, pagenumber resets, ly_open hides and the
            // sorted feed restarts at page 1. Example: choosing 开放度 sets sortBy to openness, so
            // getActivityPoint2 is called with code 2 for page 1 of size 10; a sortBy with no
            // match, such as create_date, uses getActivityPoint1 without sort arguments.
            mRecyclerView.postDelayed(() -> {
                if (sortBy.equals("hot")) {
                    activityPointList.clear();
                    mAdapter.notifyDataSetChanged();
                    pagenumber = 1;
                    activityPointList2.clear();
                    mAdapter2.notifyDataSetChanged();
                    ly_open.setVisibility(View.GONE);
                    getActivityPoint2("1", new PageInfo(pagenumber, pagesize));
                } else if (sortBy.equals("openness")) {
                    activityPointList.clear();
                    mAdapter.notifyDataSetChanged();
                    pagenumber = 1;
                    activityPointList2.clear();
                    mAdapter2.notifyDataSetChanged();
                    ly_open.setVisibility(View.GONE);
                    getActivityPoint2("2", new PageInfo(pagenumber, pagesize));
                } else if (sortBy.equals("Concerned")) {
                    activityPointList.clear();
                    mAdapter.notifyDataSetChanged();
                    pagenumber = 1;
                    activityPointList2.clear();
                    mAdapter2.notifyDataSetChanged();
                    ly_open.setVisibility(View.GONE);
                    getActivityPoint2("3", new PageInfo(pagenumber, pagesize));
                } else if (sortBy.equals("Have_in_hand")) {
                    activityPointList.clear();
                    mAdapter.notifyDataSetChanged();
                    pagenumber = 1;
                    activityPointList2.clear();
                    mAdapter2.notifyDataSetChanged();
                    ly_open.setVisibility(View.GONE);
                    getActivityPoint2("4", new PageInfo(pagenumber, pagesize));
                } else {
                    activityPointList.clear();
                    mAdapter.notifyDataSetChanged();
                    pagenumber = 1;
                    activityPointList2.clear();
                    mAdapter2.notifyDataSetChanged();
                    ly_open.setVisibility(View.GONE);
                    getActivityPoint1(new PageInfo(pagenumber, pagesize));
                }
                // The carousel reloads in every sorted branch.
                findPicture();
            }, 1000);
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // Both adapters call this, and it chooses the request from type, isShowActivity and sortBy
        // rather than from which list asked. It reuses the current counters without resetting
        // anything, so the callbacks' increments decide which page comes next.
        is_isempty.setVisibility(View.GONE);
        if (type == 1) {
            if (isShowActivity) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        getActivityPoint(new PageInfo(pagenumber2, pagesize));
                    }
                });
            } else {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        getActivityPoint1(new PageInfo(pagenumber, pagesize, "create_date", "desc"));
                    }
                });
            }

        } else {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (sortBy.equals("hot")) {

                        getActivityPoint2("1", new PageInfo(pagenumber, pagesize));
                    } else if (sortBy.equals("openness")) {

                        getActivityPoint2("2", new PageInfo(pagenumber, pagesize));
                    } else if (sortBy.equals("Concerned")) {

                        getActivityPoint2("3", new PageInfo(pagenumber, pagesize));
                    } else if (sortBy.equals("Have_in_hand")) {

                        getActivityPoint2("4", new PageInfo(pagenumber, pagesize));
                    } else {

                        getActivityPoint1(new PageInfo(pagenumber, pagesize));
                    }
                }
            });
        }

    }


    //主页头部view
    public View getTopView() {
        // Builds the header and assigns banner, ly_open, home_activity_recyclerview2 and the other
        // header fields, which stay null until this runs. It wires the two shortcut buttons, the
        // tag grid and its toggle, the sort spinner, the search button, the preview list and the
        // expand button.
        final View double_click_headview = LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_homeact_top, null);
        banner = (Banner) double_click_headview.findViewById(R.id.view_banner);
        radioButton_myCollection = (RadioButton) double_click_headview.findViewById(R.id.view_myCollection);
        // Opens the activity list screen with a FunIcon built from 我的收藏; the button below does the
        // same with its own label.
        radioButton_myCollection.setOnClickListener(v -> {

            FunIcon funIcon = new FunIcon("我的收藏", R.mipmap.icon_tab_me);
            Intent intent = new Intent(getBaseActivity(), ActListActivity.class);
            intent.putExtra("ActListActivity", funIcon);              //这里Intent传值
            CircularAnimUtil.startActivity(getBaseActivity(), intent, v, R.color.white);


        });
        radioButton_pointMe = (RadioButton) double_click_headview.findViewById(R.id.view_pointMe);
        radioButton_pointMe.setOnClickListener(v -> {
            FunIcon funIcon = new FunIcon("@我的", R.mipmap.icon_tab_me);
            Intent intent = new Intent(getBaseActivity(), ActListActivity.class);
            intent.putExtra("ActListActivity", funIcon);              //这里Intent传值
            CircularAnimUtil.startActivity(getBaseActivity(), intent, v, R.color.white);

        });

        niceSpinner_sort = (NiceSpinner) double_click_headview.findViewById(R.id.view_spinner_sort);
        niceSpinner_type = (RadioButton) double_click_headview.findViewById(R.id.view_spinner_type);
        recyclerViewHead = (RecyclerView) double_click_headview.findViewById(R.id.view_spinner_recycleView);

        // The tag grid shows five icons per row from radioButtonAdapter, which findTag fills
        // later.
        recyclerViewHead.setLayoutManager(new GridLayoutManager(getBaseActivity(), 5));
        recyclerViewHead.setHasFixedSize(true);
        recyclerViewHead.setAdapter(radioButtonAdapter);

        niceSpinner_type.setOnClickListener(v -> {
            // Toggles the tag grid and swaps the arrow. setCompoundDrawables draws with the bounds
            // set here, so they are set first; the up arrow is drawn 5 px smaller than its minimum
            // size in each dimension.
            if (recyclerViewHead.getVisibility() == View.GONE) {

                Drawable rightDrawable = this.getResources().getDrawable(R.mipmap.icons8_pull_up_24);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth() - 5, rightDrawable.getMinimumHeight() - 5);
                niceSpinner_type.setCompoundDrawables(null, null, rightDrawable, null);
                recyclerViewHead.setVisibility(View.VISIBLE);
                MobclickAgent.onEvent(getBaseActivity(), "click_activity_16");

            } else {
                Drawable rightDrawable = this.getResources().getDrawable(R.mipmap.ic_arrow_drop_down_black_24dp);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                niceSpinner_type.setCompoundDrawables(null, null, rightDrawable, null);
                recyclerViewHead.setVisibility(View.GONE);
            }

        });

        radioButtonAdapter.setOnRecyclerViewItemChildClickListener((baseQuickAdapter, v, position) -> {

            // position indexes the adapter's data, the FunIcons findTag built, and that FunIcon is
            // passed to the list screen.
            FunIcon funIcon = (FunIcon) radioButtonAdapter.getData().get(position);
            Intent intent = new Intent(getBaseActivity(), ActListActivity.class);
            intent.putExtra("ActListActivity", funIcon);              //这里Intent传值
            CircularAnimUtil.startActivity(getBaseActivity(), intent, v, R.color.white);
        });


        niceSpinner_sort.attachDataSource(sortSpinnerList);
        niceSpinner_sort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into sortList, whose order matches sortSpinnerList.
                ActSortBean bean = sortList.get(position);

                sortBy = bean.getInterfaceValue();


                // A new sort leaves expanded mode whenever ly_close is showing.
                if (ly_close.isShown()) {
                    ly_close.setVisibility(View.GONE);
                    isShowActivity = false;
                }
                // create_date returns to type 1 and shows the preview again; any other value
                // selects type 2 and presets the main list's empty view before onRefresh reloads.
                if (sortBy.equals("create_date")) {

                    type = 1;
                    home_activity_recyclerview2.setVisibility(View.VISIBLE);
                } else {

                    mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_isempty, (ViewGroup) mRecyclerView.getParent(), false));
                    type = 2;
                }
                onRefresh();

                if (sortBy.equals("hot")) {
                    MobclickAgent.onEvent(getBaseActivity(), "click_activity_18");
                } else {
                    MobclickAgent.onEvent(getBaseActivity(), "click_activity_17");
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });


        searchActbtn = (Button) double_click_headview.findViewById(R.id.search_actbtn);
        searchActbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HomePageSearchActivity.class);
                CircularAnimUtil.startActivity(getActivity(), intent, null, R.color.white);
            }
        });


        home_activity_recyclerview2 = (RecyclerView) double_click_headview.findViewById(R.id.home_activity_recyclerview2);

        home_activity_recyclerview2.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        home_activity_recyclerview2.setLayoutManager(new CustomLayoutManager(getBaseActivity()));
        home_activity_recyclerview2.setAdapter(mAdapter2);
        // mAdapter2 reports load more to this fragment too; onLoadMoreRequested does not tell the
        // two adapters apart.
        mAdapter2.openLoadMore(pagesize, true);
        mAdapter2.openLoadMore(true);
        mAdapter2.setOnLoadMoreListener(this);
        mAdapter2.openLoadAnimation();
        mAdapter2.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                MobclickAgent.onEvent(getBaseActivity(), "click_activity_04");
                try {
                    Intent intent = new Intent(getBaseActivity(), WebActDetailActivity.class);
                    // Position i indexes activityPointList2, the preview's data.
                    intent.putExtra("id", activityPointList2.get(i).getId());
                    intent.putExtra("isLive", activityPointList2.get(i).isIsLive());
                    intent.putExtra("title", activityPointList2.get(i).getTitleName());
                    intent.putExtra("WebViewIntentTag", 1);
                    CircularAnimUtil.startActivity(getBaseActivity(), intent, view, R.color.white);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ly_open = (LinearLayout) double_click_headview.findViewById(R.id.ly_open);
        ly_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expands the preview into the main list without a request: the cached page 1 in
                // activityPointList3 replaces the main list with load more open, and pagenumber2
                // is set to 2. Example: with 10 cached items the main list shows those 10, and the
                // next load more calls getActivityPoint for page 2, which is appended because
                // isShowActivity is now true.
                if (AppUtils.isFastClick()) {
                    isShowActivity = true;
                    ly_close.setVisibility(View.VISIBLE);
                    home_activity_recyclerview2.setVisibility(View.GONE);
                    pagenumber2 = 2;
                    activityPointList.clear();
                    mAdapter.notifyDataSetChanged();
                    mAdapter.notifyDataChangedAfterLoadMore(activityPointList3, true);
                    ly_open.setVisibility(View.GONE);


                }

            }
        });

        return double_click_headview;
    }


    /**
     * Created in onResume and unregistered in onPause.
     */
    private RefreshReceiver refreshReceiver;
    /**
     * Actions that sendRefreshData and sendRefreshData2 broadcast and RefreshReceiver filters on.
     */
    public static final String ACTION_REFRESH_ACTIVITY = "refreshshowActivity";
    public static final String ACTION_REFRESH_ACTIVITY2 = "refreshshowActivityclose";

    //获取返回搜索结果广播接收者
    class RefreshReceiver extends BroadcastReceiver {


        /**
         * ACTION_REFRESH_ACTIVITY and ACTION_REFRESH_ACTIVITY2 are added to the filter in onResume.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Search action: the searchName extra only feeds the toast, which shows 内容为空 when
            // Verifier.isNull holds for it. The reload runs as type 2 through onRefresh, so it
            // follows the current sortBy; with create_date it falls to getActivityPoint1 without
            // sort arguments.
            if (intent.getAction().equals(ACTION_REFRESH_ACTIVITY)) {
                String name = intent.getStringExtra("searchName");
                if (Verifier.isNull(name)) {
                    ToastUtils.showLongToast(getContext(), "内容为空");

                } else {

                    ToastUtils.showLongToast(getContext(), name);
                }
                type = 2;
                onRefresh();

            } else if (intent.getAction().equals(ACTION_REFRESH_ACTIVITY2)) {
                // Close action: leaves expanded mode and returns to type 1.
                isShowActivity = false;
                type = 1;
                // With its view gone, the list is built collapsed when the view comes back.
                if (mRecyclerView == null) return;
                // After 1000 ms the main feed restarts at page 1 by create_date descending and the
                // preview views return; unlike onChick, the preview data is not reloaded here.
                mRecyclerView.postDelayed(() -> {
                    activityPointList.clear();
                    mAdapter.notifyDataSetChanged();
                    pagenumber = 1;
                    getActivityPoint1(new PageInfo(pagenumber, pagesize, "create_date", "desc"));

                    ly_close.setVisibility(View.GONE);
                    home_activity_recyclerview2.setVisibility(View.VISIBLE);
                    ly_open.setVisibility(View.VISIBLE);


                }, 1000);
            }
        }


    }


    /**
     * 发送刷新数据广播
     */
    public static void sendRefreshData(Context context, String keyContent) {

        // Sends an implicit broadcast carrying keyContent as searchName; only a RefreshReceiver
        // registered at that moment, that is, one in a resumed fragment, acts on it.
        Intent intent = new Intent();
        intent.putExtra("searchName", keyContent);
        intent.setAction(ACTION_REFRESH_ACTIVITY);
        context.sendBroadcast(intent);
    }

    /**
     * 发送刷新数据广播
     */
    public static void sendRefreshData2(Context context) {

        // Works like sendRefreshData but sends the close action with no extra.
        Intent intent = new Intent();
        intent.setAction(ACTION_REFRESH_ACTIVITY2);
        context.sendBroadcast(intent);
    }

    //获取活动模块 热度 开放度 关注的 进行中 四个查询请求
    private void getActivityPoint2(String i, PageInfo pageInfo) {
        // Loads a page of the sorted feed into mAdapter, passing the sort code as the first
        // argument and empty strings for the other two. Paging matches getActivityPoint1, except
        // that an empty last page 1 shows the is_isempty text instead of the adapter's empty view;
        // onRefresh and onLoadMoreRequested hide that text again.
        RetrofitUtils.getInstance().getDangJianService().ActivityPointList(new ActivityPointList(i, "", pageInfo, ""))
                .enqueue(new CallBack<ActivityPointList.ResultBean>() {
                    @Override
                    protected void onSuccess(ActivityPointList.ResultBean response) {
                        stropRefreshAnim();
                        if (response.getContent() != null) {
                            if (response.isLastPage()) {
                                if (pagenumber == 1 && response.getContent().size() <= 0) {
                                    is_isempty.setVisibility(View.VISIBLE);
                                } else {
                                    mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), false);
                                }

                            } else {
                                if (response.getContent().size() > 0) {
                                    pagenumber += 1;
                                    mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                                }
                            }
                        } else {
                            mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_isempty, (ViewGroup) mRecyclerView.getParent(), false));

                        }

                    }

                    @Override
                    protected void onFail(String error) {
                        super.onFail(error);
                        stropRefreshAnim();
                    }
                });

    }

}
