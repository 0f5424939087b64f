/*
 * Shows a review menu: a header with entry buttons and the party's current service, then a paged
 * list of other organizations' services. initView wires the adapter and the refresh and load-more
 * listeners, adds the header, and asks the server for the party service. getServiceForParty fills
 * the header and sets detailBean, which the service button reads later. The other-services list is
 * fetched only after the other-organization button is tapped, which sets a Boolean flag stored as
 * the list view's tag. mPageNum is shared by refresh, load-more and the query: refresh resets it
 * to 1, and each load-more adds 1 before querying.
 */
package com.torretro.dangjian.ui.review;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.torretro.dangjian.Entiy.OtherListBean;
import com.torretro.dangjian.Entiy.PageInfoOnly;
import com.torretro.dangjian.Entiy.ServiceForPartyBean;
import com.torretro.dangjian.Entiy.ServiceListBean;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.OtherServiceAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.ui.bask_service.ServiceListActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.dangjian.utils.HiToast;

import java.util.Timer;
import java.util.TimerTask;

public class ReviewMenuFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    @Bind(R.id.frmf_recylerView)
    RecyclerView frmfRecylerView;
    @Bind(R.id.frmf_swipeRefreshLayout)
    SwipeRefreshLayout frmfSwipeRefreshLayout;
    ViewHolder holder = null;

    /**
     * The party service shown in the header. It stays null until getServiceForParty succeeds with
     * a detail, so the service button checks it before use.
     */
    private ServiceListBean detailBean = null;
    private OtherServiceAdapter otherServiceAdapter;
    /**
     * The 1-based page that queryOtherServices asks for next, with mPageSize items per page. For
     * example, after a refresh and two load-more requests, page 3 of size 5 is requested.
     */
    private int mPageNum = 1;
    private int mPageSize = 5;

    @Override
    protected void initData() {
        otherServiceAdapter = new OtherServiceAdapter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frag_review_menu_fragment;
    }

    @Override
    public void initView() {
        // The tag doubles as the flag that other services have been opened. It must be set before
        // any click or refresh, because onClick and onRefresh unbox it to boolean.
        frmfRecylerView.setTag(false);
        otherServiceAdapter.openLoadMore(true);
        otherServiceAdapter.openLoadMore(mPageSize, true);
        otherServiceAdapter.setOnLoadMoreListener(this);
        otherServiceAdapter.openLoadAnimation();//开启动画
        frmfSwipeRefreshLayout.setOnRefreshListener(this);
        frmfRecylerView.setLayoutManager(new CustomLayoutManager(getBaseActivity()));
        frmfRecylerView.setHasFixedSize(false);
        frmfRecylerView.setAdapter(otherServiceAdapter);
        // Only items whose isxistence flag is true open the service list screen; taps on other
        // items do nothing.
        otherServiceAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                ServiceListBean bean = (ServiceListBean) otherServiceAdapter.getItem(i);
                if (bean.isxistence()) {
                    ServiceListActivity.goTOServiceListActivity(getBaseActivity(), (ServiceListBean) otherServiceAdapter.getItem(i));
                }
            }
        });
        // The header must exist before getServiceForParty runs, because its callback writes into
        // holder.
        initHead();
        getServiceForParty();
    }

    /**
     * Inflates the header layout, attaches it above the list items, and routes clicks from its
     * five tappable views to onClick.
     */
    private void initHead() {
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.fragment_reviewlist, null);
        holder = new ViewHolder();
        otherServiceAdapter.addHeaderView(view);
        holder.frScore = (TextView) view.findViewById(R.id.fr_score);
        holder.frVote = (TextView) view.findViewById(R.id.fr_vote);
        holder.frReview = (TextView) view.findViewById(R.id.fr_review);
        holder.frOrgName = (TextView) view.findViewById(R.id.fr_org_name);
        holder.frOtherOrg = (TextView) view.findViewById(R.id.fr_otherOrg);
        holder.frServiceName = (TextView) view.findViewById(R.id.fr_service_name);
        holder.frService = (RelativeLayout) view.findViewById(R.id.fr_Service);
        holder.frReview = (TextView) view.findViewById(R.id.fr_review);
        setOnClick(holder.frScore, holder.frVote, holder.frReview, holder.frService, holder.frOtherOrg);
    }

    private void setOnClick(View... views) {
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }

    /**
     * Pull-to-refresh restarts at page 1, empties the list and reloads the party service. If other
     * services were opened, the first page is queried again and its callback stops the spinner.
     * Otherwise no list request will end the refresh, so a timer stops the spinner after 2
     * seconds.
     */
    @Override
    public void onRefresh() {
        mPageNum = 1;
        otherServiceAdapter.getData().clear();
        otherServiceAdapter.notifyDataSetChanged();
        getServiceForParty();
        boolean isOtherService = (boolean) frmfRecylerView.getTag();
        if (isOtherService) {
            otherServiceAdapter.getData().clear();
            otherServiceAdapter.notifyDataSetChanged();
            queryOtherService();
        } else {
            // The timer runs its task on a background thread. The task therefore cancels the timer
            // to free that thread and posts the spinner change to the UI thread. The null checks
            // cover a fragment that has left its activity, or been unbound, during the delay.
            final Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    final Activity activity = getBaseActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (frmfSwipeRefreshLayout != null) {
                                frmfSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    });
                }
            };
            timer.schedule(timerTask, 2000);
        }
    }

    /**
     * The adapter calls this as the user nears the end of the list. The page advances before the
     * query, so the callback appends the next page.
     */
    @Override
    public void onLoadMoreRequested() {
        mPageNum += 1;
        queryOtherService();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fr_Service:
                // Tapping the service before the header data arrives shows a wait message instead
                // of navigating.
                if (detailBean != null) {
                    if (detailBean.isxistence()) {
                        ServiceListActivity.goTOServiceListActivity(getBaseActivity(), detailBean);
                    }
                } else {
                    HiToast.showDefault("等待数据加载...");
                }
                break;
            // A second tap after the list is open does nothing, so the first page is not fetched
            // and appended twice.
            case R.id.fr_otherOrg:
                if ((boolean) frmfRecylerView.getTag()) {
                    break;
                }
                frmfRecylerView.setTag(true);
                queryOtherService();
                break;
            case R.id.fr_review:
                goActivityWhitAnim(DemocracyReviewActivity.class, view);
                break;
            // The score and vote entries also log an analytics event after starting their screens.
            case R.id.fr_score:
                goActivityWhitAnim(ScoreListActivity.class, view);
                MobclickAgent.onEvent(getBaseActivity(), "click_list_05");
                break;
            case R.id.fr_vote:
                goActivityWhitAnim(VoteListActivity.class, view);
                MobclickAgent.onEvent(getBaseActivity(), "click_list_08");
                break;
        }
    }

    /**
     * Fetches the party's own service and fills the header. The organization name is always set.
     * isxistence then chooses between the service title in the title color and a not-released text
     * in the main color. A null response or detail leaves the header untouched.
     */
    private void getServiceForParty() {
        RetrofitUtils.getInstance().getDangJianService().
                getServiceForParty().enqueue(new CallBack<ServiceForPartyBean>() {
            @Override
            protected void onSuccess(ServiceForPartyBean response) {
                if (response != null) {
                    detailBean = response.getDetail();
                    if (detailBean != null) {
                        holder.frOrgName.setText(detailBean.getOrganizationName());
                        if (detailBean.isxistence()) {
                            holder.frServiceName.setText(detailBean.getServiceTitle());
                            holder.frServiceName.setTextColor(getBaseActivity().getResources().getColor(R.color.title_bg));
                        } else {
                            holder.frServiceName.setTextColor(getBaseActivity().getResources().getColor(R.color.main));
                            holder.frServiceName.setText(R.string.has_not_release);
                        }
                    }

                }
            }

        });
    }

    /**
     * Requests page mPageNum of other services with mPageSize items and appends the results. Every
     * successful reply stops the spinner, even an empty one.
     */
    private void queryOtherService() {
        RetrofitUtils.getInstance().getDangJianService().queryOtherServices(new PageInfoOnly(mPageNum, mPageSize)).enqueue(
                new CallBack<OtherListBean>() {
                    @Override
                    protected void onSuccess(OtherListBean response) {
                        if (frmfSwipeRefreshLayout != null) {
                            frmfSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (response.getContent() != null && response.getContent().size() > 0) {
                            // Passes !isLast so the adapter keeps offering load-more only while
                            // the server reports further pages. An empty or missing page leaves
                            // the adapter unchanged.
                            otherServiceAdapter.notifyDataChangedAfterLoadMore(response.getContent(), !response.isLast());
                        }
                    }
                }
        );
    }

    static class ViewHolder {
        //分数
        TextView frScore;
        //投票
        TextView frVote;
        //评议
        TextView frReview;
        //组织名称
        TextView frOrgName;
        //服务项目
        TextView frServiceName;
        //其他党组织
        TextView frOtherOrg;
        //服务
        RelativeLayout frService;
    }
}
