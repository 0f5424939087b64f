/*
 * Shows one visit point as a header (logo, two average ratings, summary, contact) above a paged
 * list of its visit batches. initData reads the point id, queues the header request and builds the
 * adapter; initView wires refresh, load-more and item clicks, then asks for page 1. Header and
 * list come from separate requests. The header is added only when its response code is "10000",
 * and a refresh reloads only the list. List paging advances pagenumber after each non-last page,
 * and a refresh bumps requestGeneration so earlier responses are dropped. Tapping a batch opens
 * VisitOrderDetailActivity for it.
 */
package com.torretro.dangjian.ui.home.vcpoint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.ExpandTextView2;
import com.torretro.dangjian.Views.SimpleRatingBar;
import com.torretro.dangjian.Views.popupwinodw.HomePagerMenuPop;
import com.torretro.dangjian.adapter.home.VisitPointDetailAdapter;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.vcreatpoint.VisitPointDetailBean;
import com.torretro.dangjian.data.vcreatpoint.VisitPointDetailListBean;
import com.torretro.dangjian.data.vcreatpoint.VisitPointDetailListBeanParms;
import com.torretro.dangjian.data.vcreatpoint.VisitPointDetailTopParms;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.ui.publicui.QrCodeScanningActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.util.ArrayList;
import java.util.List;

public class VisitPointDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Read from the "id" extra and sent with both the header query and every list query.
     */
    public String id;
    private List<VisitPointDetailListBean.Content> mData;
    private VisitPointDetailAdapter mAdapter;
    @Bind(R.id.vpdetail_recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.vpdetail_swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    /**
     * Ten items per request; pagenumber is the next page to ask for, starts at 1 and returns to 1
     * on refresh.
     */
    private int pagesize = 10;
    private int pagenumber = 1;
    /**
     * Each getmsg call captures this value. A refresh increments it, so responses to requests made
     * before the refresh are ignored.
     */
    private int requestGeneration;
    /**
     * Header views, reassigned each time getTopView builds a header.
     */
    ImageView topImg;
    SimpleRatingBar contentAvg, feelAvg;
    public String title;
    ExpandTextView2 content;
    TextView actdetail_contact;
    LinearLayout Contact_information;

    @Override
    protected void initData() {
        startLoadAnim();
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
        }
        // The header callback uses mAdapter, assigned just below; the request is only queued here,
        // and its result is handled once the response comes back.
        getTopMsg(id);
        mData = new ArrayList<>();
        mAdapter = new VisitPointDetailAdapter(mData);

    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
        }
        initLeftTitle(title, true);
        // The scan icon opens the QR scanner, passing its screen label as "name".
        getTitleBar().setRightImageView(R.mipmap.icon_scan2, v -> {
            Intent intent = new Intent(VisitPointDetailActivity.this, QrCodeScanningActivity.class);
            intent.putExtra("name", "扫描");
            CircularAnimUtil.startActivity(VisitPointDetailActivity.this, intent, v, R.color.white);
        });
        loadContentView(R.layout.activity_visitpointdetail);
    }

    @Override
    protected void initView() {
        mSwiperefresh.setOnRefreshListener(this);
        mAdapter.openLoadMore(pagesize, true);
        mAdapter.openLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.openLoadAnimation();
        mRecyclerView.setLayoutManager(new CustomLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        //加载动画
        mAdapter.openLoadAnimation(3);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped batch supplies the title and visit id. The batch's own id becomes
                // visitBatchId, the pair that the next screen queries evaluations by.
                Intent intent = new Intent(VisitPointDetailActivity.this, VisitOrderDetailActivity.class);
                intent.putExtra("title", mData.get(position).getTitle());
                intent.putExtra("visitId", mData.get(position).getVisitId());
                if (getIntent() != null) {
                    intent.putExtra("absoluteLogoPath", getIntent().getStringExtra("absoluteLogoPath"));
                    // isScore is forwarded as received, with 2 used when the extra is absent.
                    intent.putExtra("isScore", getIntent().getIntExtra("isScore", 2));
                }
                intent.putExtra("visitBatchId", mData.get(position).getId());
                CircularAnimUtil.startActivity(VisitPointDetailActivity.this, intent, view, R.color.white);
            }
        });

        // First list request, made with pagenumber 1 and generation 0.
        getmsg( new PageInfo(pagenumber, pagesize));
    }

    private void getTopMsg(String id) {
        RetrofitUtils.getInstance().getDangJianService().queryVisitDetailById(new VisitPointDetailTopParms(id)).enqueue(new CallBack<VisitPointDetailBean>() {
            @Override
            protected void onSuccess(VisitPointDetailBean response) {
                // The code is compared as the string "10000"; any other code leaves the list
                // without a header.
                if (response.getCode().equals("10000")) {
                    mAdapter.addHeaderView(getTopView(response));
                }

            }
        });
    }

    private void getmsg(PageInfo pageInfo) {
        final int generation = requestGeneration;
        RetrofitUtils.getInstance().getDangJianService().queryVisitBatch(new VisitPointDetailListBeanParms(id, pageInfo)).enqueue(new CallBack<VisitPointDetailListBean>() {
            @Override
            protected void onSuccess(VisitPointDetailListBean response) {
                // Drops a response whose request was made before the latest refresh.
                if (generation != requestGeneration) return;
                // Non-empty content is appended. The last page switches load-more off. Any other
                // page advances pagenumber first, so after page 1 the next load-more asks for page
                // 2.
                if (response.getContent() != null && response.getContent().size() > 0) {
                    if (response.isLastPage()) {
                        mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), false);
                    } else {
                        pagenumber++;
                        mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                    }

                } else {
                    // Null or empty content shows the empty view, inflated against the recycler
                    // view's parent for layout params but not attached there.
                    mAdapter.setEmptyView(LayoutInflater.from(VisitPointDetailActivity.this).inflate(R.layout.view_isempty, (ViewGroup) mRecyclerView.getParent(), false));
                }
                stopLoadAnim();
            }
        });
    }

    @Override
    public void onRefresh() {
        // A Handler built without a looper uses the calling thread's, so the list reload runs 3000
        // ms later on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startLoadAnim();
                mData.clear();
                mAdapter.notifyDataSetChanged();
                pagenumber = 1;
                // Bumped after the list is cleared and the page counter reset, so in-flight
                // load-more results for the old list are discarded.
                requestGeneration++;
                getmsg(new PageInfo(pagenumber, pagesize));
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
                getmsg(new PageInfo(pagenumber, pagesize));
            }
        });
    }

    public View getTopView(VisitPointDetailBean data) {
        // Inflated without a parent, so the root's XML layout params are not applied at this
        // point.
        View view = LayoutInflater.from(this).inflate(R.layout.view_visitpointdetail_top, null);
        topImg = (ImageView) view.findViewById(R.id.top_visitpointdetail_image);
        contentAvg = (SimpleRatingBar) view.findViewById(R.id.aad_content_ratingBar);
        feelAvg = (SimpleRatingBar) view.findViewById(R.id.aad_feel_ratingBar);
        content = (ExpandTextView2) view.findViewById(R.id.item_vpd_content);
        actdetail_contact = (TextView) view.findViewById(R.id.actdetail_contact);
        Contact_information = (LinearLayout) view.findViewById(R.id.Contact_information);
        //视点名图
        GlideLoad.load(topImg, data.getData().getAbsoluteLogoPath());
        //综合评分(内容质量)
        contentAvg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Averages arrive as strings and are parsed with Float.valueOf, so "4.5" shows four and a
        // half of five stars. A null value skips the bar and leaves it as inflated.
        if (data.getData().getContentAvg() != null) {
            contentAvg.setNumberOfStars(5);
            contentAvg.setRating(Float.valueOf(data.getData().getContentAvg()));
        }
        //综合评分(体验感受)
        if (data.getData().getExperienceAvg() != null) {
            feelAvg.setNumberOfStars(5);
            feelAvg.setRating(Float.valueOf(data.getData().getExperienceAvg()));
        }
        //介绍内容
        content.setText(Verifier.existence(data.getData().getSummary()), this);
        //联系人/联系方式
        actdetail_contact.setText(Verifier.isNull(data.getData().getCntacts()) ? "" : data.getData().getCntacts() + "/" + Verifier.existence(data.getData().getContactInformation()));
        // The row is hidden whenever the contact information is null, even when a contact name
        // exists.
        Contact_information.setVisibility(Verifier.isNull(data.getData().getContactInformation()) ? View.GONE : View.VISIBLE);
        return view;
    }

    private void showMenuPop(Activity context, View view) {
        // The popup is built with mode 2, anchored to the given view, and then given its item
        // listener.
        HomePagerMenuPop homePagerMenuPop = new HomePagerMenuPop(context, 2);
        homePagerMenuPop.showPopupWindow(view);
        homePagerMenuPop.setOnMenuItemClickListener(new HomePagerMenuPop.OnMenuItemClickListener() {
            @Override
            public void onClickSignInActivity(View v) {
                // Only the visit-point evaluate item is handled: it opens the QR scanner labelled
                // with the evaluate string. Any other id does nothing.
                switch (v.getId()) {
                    case R.id.phm_vpevaluate:
                        Intent intent = new Intent(VisitPointDetailActivity.this, QrCodeScanningActivity.class);
                        intent.putExtra("name", context.getResources().getString(R.string.visit_point_evaluate));
                        CircularAnimUtil.startActivity(VisitPointDetailActivity.this, intent, v, R.color.white);
                        break;
                }
            }
        });
    }
}
