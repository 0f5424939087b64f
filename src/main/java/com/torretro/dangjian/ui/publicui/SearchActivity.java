/*
 * Search screen that runs one of three searches (activities, learning materials or groups) and
 * shows paged results in one RecyclerView. The string under SEARCH_TAG in the launching intent
 * chooses the search. initIntent attaches the matching adapter and fetches the category labels for
 * the spinner. Every trigger (search icon, keyboard search, spinner choice, pull to refresh)
 * resets paging and goes through switchload, which calls the matching remote query. The query
 * callbacks share pagenumber and tagid, and a page that is not the last advances pagenumber so the
 * adapter's load-more request fetches the next one.
 */
package com.torretro.dangjian.ui.publicui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.chat.GroupListAdapter;
import com.torretro.dangjian.adapter.home.HomeActivityAdapter;
import com.torretro.dangjian.adapter.learn.LearnListAdapter;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.Learn.Learn;
import com.torretro.dangjian.data.Learn.LearnList;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.act.ActResultBean;
import com.torretro.dangjian.data.act.ActivityPointList;
import com.torretro.dangjian.data.sys.DictType;
import com.torretro.dangjian.data.sys.SysDictQuery;
import com.torretro.dangjian.data.team.GetTeamList;
import com.torretro.dangjian.data.team.ListResultBean;
import com.torretro.dangjian.data.team.TeamResultBean;
import com.torretro.dangjian.data.team.TeamTagListResultBean;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.ui.home.act.WebActDetailActivity;
import com.torretro.dangjian.ui.user.card.GroupCardActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.dangjian.utils.filter.EmojiFilter;
import com.torretro.zlibrary.utils.DateFormatUtil;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;
import com.torretro.zlibrary.views.nicespinner.NiceSpinner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

public class SearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private HomeActivityAdapter ActivityAdapter;
    /**
     * Labels shown in mSpinner. Index 0 is the "all" entry, so label i corresponds to tagList
     * entry i - 1.
     */
    private List<String> dataset;
    List<ActResultBean> activityPointList;
    @Bind(R.id.search_spinner)
    NiceSpinner mSpinner;
    @Bind(R.id.search_frame)
    EditText mFrame;
    @Bind(R.id.search_recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.search_swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.search_button)
    ImageView searchicon;
    @Bind(R.id.search_org_name_ll)
    LinearLayout orgLL;
    @Bind(R.id.search_org_name)
    EditText orgName;
    @Bind(R.id.search_activity_data_ll)
    LinearLayout activityDataLL;
    @Bind(R.id.search_activity_date)
    EditText activityDate;
    private LearnListAdapter learnListAdapter;
    private GroupListAdapter groupListAdapter;
    private List<Learn.ResultBean> mLearnlist;
    private ArrayList<TeamResultBean> grouplists;
    Intent mIntent;
    private String switch_tag;
    private List<DictType> tagList;
    /**
     * Category code sent as a filter. Empty means no category filter, and it is emptied again when
     * the spinner's first entry is picked.
     */
    private String tagid = "";
    /**
     * Page size sent with every query and passed to each adapter's load-more setup.
     */
    private int pagesize = 10;
    /**
     * Number of the next page to request. It is reset to 1 before a fresh search and raised only
     * after a page that is not the last.
     */
    private int pagenumber = 1;
    /**
     * Group category name taken from the intent's "name" extra and used to preselect that category
     * in the spinner.
     */
    private String SpinnerClick = "";
    /**
     * Intent extra key whose value is compared with ACT, LEARN and GROUP to choose the search. Any
     * other value leaves the group adapter attached, and switchload requests nothing.
     */
    public static final String SEARCH_TAG = "10001";
    public static final String ACT = "活动";
    public static final String LEARN = "学习荟";
    public static final String GROUP = "群组";

    /**
     * 初始化Data
     */
    @Override
    protected void initData() {
        // Starts the loading animation and creates each result list together with the adapter
        // built on it. These are the lists the query callbacks later clear and fill.
        startLoadAnim();
        dataset = new ArrayList<>();
        tagList = new ArrayList<>();
        activityPointList = new ArrayList<>();
        ActivityAdapter = new HomeActivityAdapter(activityPointList);

        mLearnlist = new ArrayList<>();
        learnListAdapter = new LearnListAdapter(mLearnlist);
        grouplists = new ArrayList<>();
        groupListAdapter = new GroupListAdapter(grouplists);
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        // Registers this activity with the shared AtyContainer before setting activity_search as
        // the content layout.
        AtyContainer.getInstance().addActivity(this);
        loadContentView(R.layout.activity_search);
    }

    @Override
    protected void initView() {
        // The intent is read first because it decides which adapter is attached and which tag list
        // is requested.
        initIntent();
        mRecyclerView.setLayoutManager(new CustomLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // All three adapters get the same load-more setup and report to this activity, so
        // onLoadMoreRequested serves whichever one is currently attached.
        ActivityAdapter.openLoadMore(pagesize, true);
        ActivityAdapter.openLoadMore(true);
        ActivityAdapter.setOnLoadMoreListener(this);
        ActivityAdapter.openLoadAnimation();
        learnListAdapter.openLoadMore(pagesize, true);
        learnListAdapter.openLoadMore(true);
        learnListAdapter.setOnLoadMoreListener(this);
        learnListAdapter.openLoadAnimation();
        groupListAdapter.openLoadMore(pagesize, true);
        groupListAdapter.openLoadMore(true);
        groupListAdapter.setOnLoadMoreListener(this);
        groupListAdapter.openLoadAnimation();
        ActivityAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View clickView, int position) {
                // Opens the activity detail page for the tapped row, passing its id, live flag and
                // title. The position indexes activityPointList directly.
                Intent intent = new Intent(SearchActivity.this, WebActDetailActivity.class);
                intent.putExtra("id", activityPointList.get(position).getId());
                intent.putExtra("isLive", activityPointList.get(position).isIsLive());
                intent.putExtra("title", activityPointList.get(position).getTitleName());
                intent.putExtra("WebViewIntentTag", 1);
                CircularAnimUtil.startActivity(SearchActivity.this, intent, clickView, R.color.white);
            }
        });
        learnListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View clickView, int position) {
                // Opens the tapped learning item in WebViewActivity with its id, title, content
                // and logo URL.
                Intent intent = new Intent(SearchActivity.this, WebViewActivity.class);
                intent.putExtra("WebViewIntentTag", 1);
                intent.putExtra("id", mLearnlist.get(position).getId());
                intent.putExtra("title", mLearnlist.get(position).getTitle());
                intent.putExtra("content", mLearnlist.get(position).getContent());
                intent.putExtra("imageUrl", mLearnlist.get(position).getLogoUrl());
                CircularAnimUtil.startActivity(SearchActivity.this, intent, clickView, R.color.white);
            }
        });
        groupListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View clickView, int position) {
                // Group ids are sent as strings under "ID". Any exception while building or
                // starting the intent is printed, and the tap is then ignored.
                try {
                    Intent intent = new Intent(SearchActivity.this, GroupCardActivity.class);
                    intent.putExtra("ID", grouplists.get(position).getId() + "");
                    intent.putExtra("CARD_TAG", 931102);
                    CircularAnimUtil.startActivity(SearchActivity.this, intent, clickView, R.color.white);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        searchicon.setOnClickListener(v -> onBtnRefresh());
        mFrame.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and a hardware Enter key. Enter
                // produces a down and an up event. Only the down event, or a null event from the
                // IME action, starts a search, so one press searches once. Returning true for both
                // events keeps the key from other handlers.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        onBtnRefresh();
                    }
                    return true;
                }
                return false;
            }
        });
        // Runs every change to the keyword text through EmojiFilter.
        mFrame.setFilters(new InputFilter[]{new EmojiFilter()});
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // dataset holds the "all" label before the tag labels, so position 0 clears the
                // filter and position n maps to tagList entry n - 1. For example, position 2 uses
                // the second tag's system code. Each selection starts a new search from page 1.
                if (position == 0) {
                    tagid = "";
                } else {
                    tagid = tagList.get(position - 1).getSystemCode();
                }
                onBtnRefresh();
                KLog.d("mSpinner setOnItemSelectedListener position=" + position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        activityDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker shows year and month only, opens on the current date and does not
                // wrap around. The chosen date is formatted by DateFormatUtil.activityDate and
                // becomes the date filter that switchload reads.
                TimePickerView pvTime = new TimePickerView(SearchActivity.this, TimePickerView.Type.YEAR_MONTH);
                pvTime.setTime(new Date());
                pvTime.setTitle("选择时间");
                pvTime.setCyclic(false);
                pvTime.setCancelable(true);
                pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        String format = DateFormatUtil.activityDate(date);
                        activityDate.setText(format);
                    }
                });
                pvTime.show();
            }
        });
        orgName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same search-action and Enter handling as the keyword field, so confirming an
                // organisation name also starts a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        onBtnRefresh();
                    }
                    return true;
                }
                return false;
            }
        });
        orgName.setFilters(new InputFilter[]{new EmojiFilter()});
    }

    private void initIntent() {
        mIntent = getIntent();
        if (mIntent != null) {
            switch_tag = mIntent.getStringExtra(SEARCH_TAG);
            initLeftTitle(switch_tag, true);
            // Group mode also loads the group categories and preselects the one named in the
            // intent's "name" extra.
            if (switch_tag.equals(GROUP)) {
                SpinnerClick = mIntent.getStringExtra("name");
                findTeamTag(SpinnerClick);
            }
            // The group adapter is attached first and replaced only in activity or learning mode.
            // Those modes also request their own dictionary tags, and activity mode additionally
            // shows the organisation and date filter rows.
            mRecyclerView.setAdapter(groupListAdapter);
            if (switch_tag.equals(ACT)) {
                orgLL.setVisibility(View.VISIBLE);
                activityDataLL.setVisibility(View.VISIBLE);
                findTag("activity_theme");
                mRecyclerView.setAdapter(ActivityAdapter);
            } else if (switch_tag.equals(LEARN)) {
                findTag("STUDY_TYPE");
                mRecyclerView.setAdapter(learnListAdapter);
            }

        }
    }

    //获取组群类型
    public void findTeamTag(final String name) {
        // Fills dataset with the "all" label and then each group type, and fills tagList with one
        // DictType per type, built from its name and id. j holds the 1-based spinner position of
        // the type equal to name and defaults to 1. With types [A, B] and name B, dataset becomes
        // [all, A, B], j becomes 3 and index 2 is selected. With no match, index 0 ("all") is
        // selected. If several types match, the last one wins.
        RetrofitUtils.getInstance().getDangJianService().GetTeamTagList().enqueue(new CallBack<List<TeamTagListResultBean>>() {

            @Override
            protected void onSuccess(List<TeamTagListResultBean> response) {
                int i = 0;
                int j = 1;
                dataset.add(getString(R.string.all));
                for (i = 0; i < response.size(); i++) {
                    tagList.add(new DictType(response.get(i).getTeamTypes(), response.get(i).getId() + ""));
                    dataset.add(response.get(i).getTeamTypes());
                    if (name.equals(response.get(i).getTeamTypes())) {
                        j = dataset.size();
                    }
                }
                mSpinner.attachDataSource(dataset);
                if (dataset.size() > j - 1) {
                    mSpinner.setSelectedIndex(j - 1);
                }

            }
        });
    }

    public void findTag(String type) {
        // Requests the system dictionary of the given type and parses each JSON element into a
        // DictType appended to tagList. It then appends "全部" followed by each entry's system name
        // to dataset, keeping the one-position offset the spinner listener relies on, and stops
        // the loading animation.
        RetrofitUtils.getInstance().getDangJianService().SysDictQuery(new SysDictQuery(type)).enqueue(new CallBack<JsonArray>() {

            @Override
            protected void onSuccess(JsonArray response) {
                Gson gson = new Gson();
                for (int i = 0; i < response.size(); i++) {
                    tagList.add(gson.fromJson(response.get(i), DictType.class));
                }
                dataset.add("全部");
                for (DictType bean : tagList) {
                    dataset.add(bean.getSystemName());
                }
                mSpinner.attachDataSource(dataset);
                stopLoadAnim();
            }

        });
    }

    // 活动点的获取
    public void getActivityPoint(String name, PageInfo page, String date, String orgName) {
        // Sends the keyword, page, current tagid, date text and organisation name as one
        // ActivityPointList request.
        Call<ActivityPointList.ResultBean> call = RetrofitUtils.getInstance().getDangJianService().ActivityPointList(new ActivityPointList(name, page, tagid, date, orgName));
        call.enqueue(new CallBack<ActivityPointList.ResultBean>() {
            @Override
            protected void onSuccess(ActivityPointList.ResultBean response) {
                // On page 1 the old rows are dropped, so a new search replaces the list instead of
                // appending to it.
                if (pagenumber == 1) {
                    activityPointList.clear();
                }
                // A non-empty page is appended. false tells the adapter nothing more can load.
                // true keeps load-more on, and pagenumber moves to the next page. A null or empty
                // page shows the view_isempty layout. For example, a 10-row first page that is not
                // the last leaves pagenumber at 2 for the next load-more.
                if (response.getContent() != null && response.getContent().size() > 0) {
                    if (response.isLastPage()) {
                        ActivityAdapter.notifyDataChangedAfterLoadMore(response.getContent(), false);
                    } else {
                        pagenumber++;
                        ActivityAdapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                    }
                } else
                    ActivityAdapter.setEmptyView(LayoutInflater.from(SearchActivity.this).inflate(R.layout.view_isempty, (ViewGroup) mRecyclerView.getParent(), false));
                stopLoadAnim();
            }

        });
    }

    //学习资料的获取
    public void QueryMaterials(String name, PageInfo pageInfo) {
        LearnList learnList;
        // An empty tagid uses the constructor without a category, so no tag is sent.
        if (tagid.equals("")) {
            learnList = new LearnList(name, pageInfo);
        } else {
            learnList = new LearnList(name, pageInfo, tagid);
        }
        RetrofitUtils.getInstance().getDangJianService().QueryMaterials(learnList).enqueue(new CallBack<LearnList.ResultBean>() {

            @Override
            protected void onSuccess(LearnList.ResultBean response) {
                // Same paging rules as the activity query. The list is cleared on page 1, rows are
                // appended, pagenumber advances unless this was the last page, and the empty
                // layout shows when no rows came back.
                if (pagenumber == 1) {
                    mLearnlist.clear();
                }
                if (response.getContent() != null && response.getContent().size() > 0) {
                    if (response.isLastPage()) {
                        learnListAdapter.notifyDataChangedAfterLoadMore(response.getContent(), false);
                    } else {
                        pagenumber++;
                        learnListAdapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                    }
                } else {
                    learnListAdapter.setEmptyView(LayoutInflater.from(SearchActivity.this).inflate(R.layout.view_isempty, (ViewGroup) mRecyclerView.getParent(), false));
                }
                stopLoadAnim();
            }

        });


    }

    //群组的获取
    public void getTeamList(final String name, PageInfo pageInfo) {
        // Filters groups by keyword and the current tagid. The callback follows the same clear,
        // append and paging rules as the other two queries.
        RetrofitUtils.getInstance().getDangJianService().GetTeamList(new GetTeamList(name, tagid, pageInfo)).enqueue(new CallBack<ListResultBean<TeamResultBean>>() {
            @Override
            protected void onSuccess(ListResultBean<TeamResultBean> response) {
                if (pagenumber == 1) {
                    grouplists.clear();
                }
                if (response.getContent() != null && response.getContent().size() > 0) {
                    if (response.isLastPage()) {
                        groupListAdapter.notifyDataChangedAfterLoadMore(response.getContent(), false);
                    } else {
                        pagenumber++;
                        groupListAdapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                    }
                } else
                    groupListAdapter.setEmptyView(LayoutInflater.from(SearchActivity.this).inflate(R.layout.view_isempty, (ViewGroup) mRecyclerView.getParent(), false));
                stopLoadAnim();
            }
        });
    }

    public void switchload() {
        // A keyword equal to "全部" is treated as no keyword, so name stays empty.
        String name = "";
        if (!mFrame.getText().toString().trim().equals("全部")) {
            name = mFrame.getText().toString().trim();
        }
        // Dispatches on the mode from the intent, using the current pagenumber. Activity mode also
        // sends the organisation and date text, and learning mode also records an analytics event.
        if (switch_tag.equals(ACT)) {
            String orgName = this.orgName.getText().toString().trim();
            String date = this.activityDate.getText().toString().trim();
            getActivityPoint(name, new PageInfo(pagenumber, pagesize), date, orgName);

        } else if (switch_tag.equals(LEARN)) {
            QueryMaterials(name, new PageInfo(pagenumber, pagesize));
            MobclickAgent.onEvent(SearchActivity.this, "click_study_06");
        } else if (switch_tag.equals(GROUP)) {
            getTeamList(name, new PageInfo(pagenumber, pagesize));
        }

    }

    /*
   点击查询
    */
    private void onBtnRefresh() {
        // All three lists are cleared, not just the attached one. Paging restarts at 1 before the
        // query, so the callback's page-1 branch treats the result as a fresh list.
        activityPointList.clear();
        ActivityAdapter.notifyDataSetChanged();
        mLearnlist.clear();
        learnListAdapter.notifyDataSetChanged();

        grouplists.clear();
        groupListAdapter.notifyDataSetChanged();
        pagenumber = 1;
        switchload();
    }

    //向下拉刷新
    @Override
    public void onRefresh() {
        // Waits 1000 ms on a new Handler, then does the same reset and search as onBtnRefresh and
        // hides the refresh indicator. The null check skips that last step when the field is null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activityPointList.clear();
                ActivityAdapter.notifyDataSetChanged();
                mLearnlist.clear();
                learnListAdapter.notifyDataSetChanged();

                grouplists.clear();
                groupListAdapter.notifyDataSetChanged();
                pagenumber = 1;
                switchload();
                if (mSwipeRefreshLayout != null)
                    mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 1000);
    }

    //向上拉加载
    @Override
    public void onLoadMoreRequested() {
        // Posts the next-page load to the RecyclerView's queue so it runs after the current
        // callback returns. It uses the pagenumber already advanced by the previous page's
        // callback.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                switchload();
            }
        });
    }
}
