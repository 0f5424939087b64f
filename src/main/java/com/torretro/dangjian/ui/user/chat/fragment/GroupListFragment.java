/*
 * Shows a paged list of groups, either followed or joined, chosen by the type passed to setType
 * before the view is built. switchfun installs the item-click target for that type and requests
 * the page held in pagenumber. Both network callbacks feed addData, which appends rows, advances
 * the page and tells the adapter whether more pages exist. Pull-to-refresh clears the list and
 * restarts at page one, and load-more simply calls switchfun again with the current page.
 */
package com.torretro.dangjian.ui.user.chat.fragment;

import android.content.Intent;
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
import com.torretro.dangjian.adapter.chat.GroupListAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.team.GetTeamList;
import com.torretro.dangjian.data.team.ListResultBean;
import com.torretro.dangjian.data.team.TeamResultBean;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.ui.user.card.GroupCardActivity;
import com.torretro.dangjian.ui.user.chat.GroupMembersFromChatActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.util.ArrayList;

public class GroupListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    public static final int FOLLOW_GROUP =210001;
    public static final int JOIN_GROUP =210002;

    @Bind(R.id.grouplist_recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.grouplist_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private GroupListAdapter groupListAdapter;
    /**
     * Must be FOLLOW_GROUP or JOIN_GROUP before initView runs; any other value matches no case in
     * switchfun, so no click handler is set and no page is requested.
     */
    private int type;
    private ArrayList<TeamResultBean> grouplists;
    private int pagesize=10;//一页多少条数据
    /**
     * One-based number of the next page to fetch; addData raises it only after a page that is not
     * the last.
     */
    private int pagenumber=1;//当前页

    public void setType(int type){
        this.type=type;
    }
    @Override
    protected void initData() {
        startLoadAnim();
        grouplists = new ArrayList<>();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_grouplist;
    }

    @Override
    public void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerview.setLayoutManager(new CustomLayoutManager(getBaseActivity()));
        // The adapter is handed grouplists, the same list the click handlers read by position and
        // onRefresh clears.
        groupListAdapter = new GroupListAdapter(grouplists);
        recyclerview.setAdapter(groupListAdapter);
        groupListAdapter.openLoadAnimation();
        groupListAdapter.openLoadMore(pagesize,true);
        groupListAdapter.openLoadMore(true);
        groupListAdapter.setOnLoadMoreListener(this);
        // Loads the first page, so type must already be set.
        switchfun(type);
    }

    public void switchfun(int type) {
        switch (type){

            case FOLLOW_GROUP:
                groupListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int i) {
                        try {
                            Intent intent=new Intent(getBaseActivity(), GroupCardActivity.class);
                            // Position i indexes grouplists directly; an out-of-range position
                            // throws and is only printed by the catch below.
                            intent.putExtra("ID",grouplists.get(i).getId());
                            intent.putExtra("CARD_TAG",931102);
                            CircularAnimUtil.startActivity(getBaseActivity(),intent,view,R.color.white);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                // Both branches send the current pagenumber with a page size of 10, so repeated
                // calls walk pages 1, 2, 3 as addData advances the counter.
                getFollowTeam(new PageInfo(pagenumber,pagesize));
                break;
            case JOIN_GROUP:
                groupListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int i) {
                        Intent intent = new Intent(getBaseActivity(), GroupMembersFromChatActivity.class);
                        intent.putExtra("id", grouplists.get(i).getId());
                        intent.putExtra("name", grouplists.get(i).getTeamName());
                        CircularAnimUtil.startActivity(getBaseActivity(), intent, view, R.color.white);
                    }
                });
                getJoinTeam(new PageInfo(pagenumber,pagesize));
                break;
        }
    }
    public void getJoinTeam(PageInfo pageInfo){
        RetrofitUtils.getInstance().getDangJianService().JoinTeamResult(new GetTeamList(pageInfo)).enqueue(new CallBack<ListResultBean<TeamResultBean>>(){
            @Override
            protected void onSuccess(ListResultBean<TeamResultBean> response) {
                addData(response);
            }
        });
    }

    public void getFollowTeam(PageInfo pageInfo){
        RetrofitUtils.getInstance().getDangJianService().FollowTeamResult(new GetTeamList(pageInfo)).enqueue(new CallBack<ListResultBean<TeamResultBean>>() {
            @Override
            protected void onSuccess(ListResultBean<TeamResultBean> response) {
                addData(response);
            }
        });
    }
public void addData(ListResultBean<TeamResultBean> response){
    try{
        // Example: with pagesize 10, a first reply of 10 rows that is not the last page raises
        // pagenumber to 2 and keeps load-more on; a reply flagged last appends its rows and turns
        // load-more off. Null or empty content shows the empty-state layout instead.
        if(response.getContent()!=null&&response.getContent().size()>0){
            if(response.isLastPage()){
                groupListAdapter.notifyDataChangedAfterLoadMore(response.getContent(),false);
            }else {
                pagenumber++;
                groupListAdapter.notifyDataChangedAfterLoadMore(response.getContent(),true);
            }
        }else {
            groupListAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_isempty,(ViewGroup)recyclerview.getParent(),false));
        }
    }catch(Exception e){
        KLog.d("exception e.getmessage ="+e.getMessage());
    }
    // Outside the try, so the loading animation started in initData or onRefresh is stopped once
    // any reply arrives, even when handling it threw.
    stopLoadAnim();

}
    @Override
    public void onRefresh() {

            // The reload waits one second, and the view may be unbound by then, hence the null
            // check on swipeRefreshLayout.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startLoadAnim();
                    grouplists.clear();
                    groupListAdapter.notifyDataSetChanged();
                    // Reset before switchfun so the request asks for page 1 again.
                    pagenumber=1;
                    switchfun(type);
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                }
            }, 1000);

    }

    @Override
    public void onLoadMoreRequested() {
        // Posting to the RecyclerView runs switchfun on a later main-thread turn instead of inside
        // the adapter's callback; it fetches whatever page pagenumber holds at that time.
        recyclerview.post(new Runnable() {
            @Override
            public void run() {
                switchfun(type);
            }
        });
    }
}
