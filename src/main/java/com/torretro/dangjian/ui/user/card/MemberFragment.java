/*
 * Pages through a team's members into a four-column grid under a header that shows the total
 * count. initView wires up refresh, load-more and item clicks, then requests page 1. Each
 * non-empty page is appended, and pagenumber advances only while the server reports more pages. A
 * refresh clears the list, goes back to page 1 and bumps requestGeneration, and getmember drops
 * responses to requests sent before that refresh.
 */
package com.torretro.dangjian.ui.user.card;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.team.TeamUserListAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.team.GetTeamUserList;
import com.torretro.dangjian.data.team.ListResultBean;
import com.torretro.dangjian.data.team.TeamUserinfoBean;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.member_recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.member_SwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    TeamUserListAdapter adapter;
    List<TeamUserinfoBean> mlist;
    TextView Count;
    private int pagesize = 20;
    /**
     * The next page to request. With pagesize 20 and 45 members, page 1 returns 20 items that are
     * not the last page, pagenumber becomes 2, and the next load-more asks for page 2.
     */
    private int pagenumber = 1;
    /**
     * Bumped on refresh so that responses to requests sent before it are ignored.
     */
    private int requestGeneration = 0;

    String id;

    public void setId(String id){
        this.id=id;
        // Kept in the arguments too, which the system hands back when it recreates the fragment.
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    protected void initData() {
        // A recreated fragment has a null id field, so the id is read back from the arguments that
        // setId stored.
        if (id == null && getArguments() != null) {
            id = getArguments().getString("id");
        }
        mlist = new ArrayList<>();
        adapter = new TeamUserListAdapter(mlist);
    }

    @Override
    public int getLayoutRes(){
        return R.layout.fragment_member;
    }

    @Override
    public void initView() {
        //刷新初始化
        swipeRefreshLayout.setOnRefreshListener(this);

        //加载动画
        adapter.openLoadAnimation();

        //加载更多
        adapter.openLoadMore(true);
        adapter.setOnLoadMoreListener(this);//加载监听
        adapter.openLoadMore(pagesize, true);

        //添加头部布局
        adapter. addHeaderView(getTopView());

        //item监听事件
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                try {
                    Intent intent=new Intent(getBaseActivity(), UserCardActivity.class);
                    // Passes the tapped item's id as a string under ID, with CARD_TAG 931101. Any
                    // exception, such as an index outside the adapter data, is printed and the tap
                    // is ignored.
                    intent.putExtra("ID",""+adapter.getData().get(i).getId());
                    intent.putExtra("CARD_TAG",931101);
                    CircularAnimUtil.startActivity(getBaseActivity(),intent,view,R.color.white);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //网格
        recyclerView.setLayoutManager(new GridLayoutManager(getBaseActivity(), 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        getmember(new PageInfo(pagenumber, pagesize));
    }

    public void getmember(PageInfo pageInfo) {
        // Captures the generation at send time. A load-more sent under generation 0 whose reply
        // arrives after a refresh raised it to 1 is discarded and not appended to the cleared
        // list.
        final int generation = requestGeneration;

        RetrofitUtils.getInstance().getDangJianService().GetMember(new GetTeamUserList(id,pageInfo)).enqueue(new CallBack<ListResultBean<TeamUserinfoBean>>() {
            @Override
            protected void onSuccess(ListResultBean<TeamUserinfoBean> response) {
                if (generation != requestGeneration) {
                    return;
                }
                try {
                    // A last page appends its rows and turns load-more off, and any other page
                    // also advances pagenumber. Empty or null content shows the empty view and
                    // leaves pagenumber alone. Any exception here is swallowed.
                    if (response.getContent() != null && response.getContent().size() > 0) {
                        if (response.isLastPage()) {
                            adapter.notifyDataChangedAfterLoadMore(response.getContent(), false);
                        } else {
                            pagenumber ++;
                            adapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                        }
                    } else {
                        adapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_isempty, (ViewGroup) recyclerView.getParent(), false));
                    }
                    if (Verifier.existence(response.getTotalElements()) > 0) {
                        Count.setText("全部"+ Verifier.existence(response.getTotalElements()) + "名成员");
            }
                }catch (Exception e){

                }
            }
        });

    }

    @Override
    public void onRefresh() {
        // Runs 1000 ms later on the calling thread's looper. The spinner stops right after the
        // page-1 request is sent, not when its reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestGeneration++;
                mlist.clear();
                adapter.notifyDataSetChanged();
                pagenumber = 1;
                getmember(new PageInfo(pagenumber,pagesize));
                // 停止刷新
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted to the RecyclerView, so the request starts after the current callback returns and
        // uses pagenumber as it is at that moment.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                getmember(new PageInfo(pagenumber,pagesize));
            }
        });
    }




    /**
     * Assigns Count, which getmember fills only when the reported total is above zero.
     */
    public View getTopView() {
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.item_group_user_member, null);
        Count = view.findViewById(R.id.member_count);
        return view;
    }

}
