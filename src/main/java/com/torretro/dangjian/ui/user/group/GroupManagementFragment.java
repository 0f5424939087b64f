/*
 * Shows a team's members in a list with paging, pull-to-refresh and two filter spinners, and lets
 * the user delete a member or answer a join request. The state spinner picks the source: position
 * 0 loads pages of members through getAllUser, and position 1 loads the whole request list at once
 * through GetApproveAll. The relation spinner narrows either request by a party flag. Spinner
 * changes, refresh and load-more all go through query, which reads the two stored positions. The
 * shared state is mlist, which backs the adapter, and pagenumber, which each spinner change and
 * each refresh resets to 1.
 */
package com.torretro.dangjian.ui.user.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.team.TeamUserManagementAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.team.GetTeamApproveAll;
import com.torretro.dangjian.data.team.GetTeamUserList;
import com.torretro.dangjian.data.team.ListResultBean;
import com.torretro.dangjian.data.team.TeamUserDelete;
import com.torretro.dangjian.data.team.TeamUserinfoBean;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.ui.user.card.UserCardActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;
import com.torretro.zlibrary.views.nicespinner.NiceSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupManagementFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Team id placed in every request body; it stays null until setGroupId is called.
     */
    private String GroupID;
    /**
     * Index of the selected state entry. With 0, query calls getAllUser and a name tap offers
     * deletion; with 1, query calls GetApproveAll and a name tap offers approval.
     */
    private int StateSpinnerposition = 0;
    /**
     * Index of the selected relation entry, passed as type to both loaders: 0 sends no party flag,
     * 1 sends "0" and 2 sends "1".
     */
    private int RelationSpinnerposition = 0;
    private int pagesize = 10;
    /**
     * Next page to ask for in getAllUser, counted from 1; it advances only after a page that is
     * not the last arrives.
     */
    private int pagenumber = 1;
    @Bind(R.id.groupcardmanagement_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.groupcardmanagement_stateSpinner)
    NiceSpinner StateSpinner;
    @Bind(R.id.groupcardmanagement_relationSpinner)
    NiceSpinner RelationSpinner;
    @Bind(R.id.groupcardmanagement_personnellist)
    RecyclerView Personnellist;
    /**
     * The order of these entries must match the index checks in query, the click handler and the
     * two loaders.
     */
    private String[] state = {"已审核", "待审核"};
    private String[] Relation = {"全部", "党员", "群众"};
    private TeamUserManagementAdapter mAdapter;
    /**
     * Backing list handed to the adapter; clearing it and notifying empties the view before a
     * fresh query.
     */
    private List<TeamUserinfoBean> mlist;
    @Override
    protected void initData() {
        // mlist and mAdapter are created here and used without checks in initView and every
        // callback, so this must run before them.
        startLoadAnim();
        mlist = new ArrayList<>() ;
        mAdapter = new TeamUserManagementAdapter(mlist);
    }
    public void setGroupId(String GroupID) {
        this.GroupID = GroupID;
    }
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_groupmanagement;
    }
    @Override
    public void initView() {
        StateSpinner.attachDataSource(Arrays.asList(state));
        RelationSpinner.attachDataSource(Arrays.asList(Relation));
        StateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                StateSpinnerposition=position;
                // A new filter restarts the list: the rows are cleared and the page is reset to 1
                // before query. Without this, getAllUser would append the new filter's first page
                // to the old rows.
                mlist.clear();
                mAdapter.notifyDataSetChanged();
                pagenumber=1;
                query();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        RelationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                RelationSpinnerposition=position;
                mlist.clear();
                mAdapter.notifyDataSetChanged();
                pagenumber=1;
                query();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        swipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.openLoadMore(pagesize,true);
        mAdapter.openLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.openLoadAnimation();
        Personnellist.setLayoutManager(new CustomLayoutManager(getBaseActivity()));
        Personnellist.setAdapter(mAdapter);
        // Starts the state spinner at index 0, which matches the initial value of
        // StateSpinnerposition.
        StateSpinner.setSelectedIndex(0);
        mAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, final View view, final int i) {
                // The row is read at click time; after the server confirms, the member's row is
                // looked up again by id before it is removed.
                final TeamUserinfoBean bean= mAdapter.getData().get(i);
                switch (view.getId()) {
                    // Tapping the icon opens the member's card with the id passed as a string; any
                    // exception thrown while building or starting the activity is printed and
                    // swallowed.
                    case R.id.item_teamusermanagement_iv:
                        try {
                            Intent intent = new Intent(getBaseActivity(), UserCardActivity.class);
                            intent.putExtra("ID", bean.getId()+"");
                            intent.putExtra("CARD_TAG", 931101);
                            CircularAnimUtil.startActivity(getBaseActivity(), intent, view, R.color.white);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // What a name tap does depends on the current state filter.
                    case R.id.item_teamusermanagement_name:
                        if (StateSpinnerposition==0){
                            AlertDialog.Builder b = new AlertDialog.Builder(getBaseActivity(), R.style.DangJianAlertDialogStyle);//后面一个参数是样式主题
                            b.setTitle("会员管理");
                            b.setMessage("是否将该用户从群组删除");
                            b.setPositiveButton("是",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    UserDelete(bean.getId()+"",i);
                                }
                            });
                            b.setNegativeButton("否", null);
                            b.show();
                            // return leaves the handler at once, so the position-1 check is not
                            // reached.
                            return;
                        }
                        if (StateSpinnerposition==1){
                            AlertDialog.Builder builder=new AlertDialog.Builder(getBaseActivity(), R.style.DangJianAlertDialogStyle);
                            builder.setTitle("会员审批");
                            builder.setMessage("是否同意该用户加入群组");
                            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    TeamApprove(GroupID,bean.getId()+"","Y");
                                }
                            });
                            // Both buttons send an answer, "Y" from the positive button and "N"
                            // from the negative one, so pressing the negative button is itself a
                            // refusal rather than a cancel.
                            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    TeamApprove(GroupID,bean.getId()+"","N");
                                }
                            });
                            builder.show();

                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }
    /**
     * Sends an answer for userid in team itemid. Only a response code of "10000" shows the success
     * toast and calls query, which at state position 1 reloads the whole request list; other codes
     * do nothing here.
     */
    public void TeamApprove(String itemid,String userid,String type){
        RetrofitUtils.getInstance().getDangJianService().TeamApprove(new com.torretro.dangjian.data.team.TeamApprove(itemid,userid,type)).enqueue(new CallBack<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                if (response.getCode().equals("10000")){
                    HiToast.showSuccess("审批成功");
                    query();
                }
            }
        });
    }
    /**
     * The user id stored under "user_id" is compared first, and an equal id ends with a warning
     * before any request is sent.
     */
    public void UserDelete(final String userid, final int p) {
        String currentUserId = SPUtils.getString(getBaseActivity(), "user_id");
        /**群主不可删除**/
        if (currentUserId.equals(userid)){
            HiToast.showWarning("你是群主，不可删除");
            return;
        }
        // Only on response code "10000" is a row removed: the first whose id string equals userid.
        // If no row matches, the list is left unchanged.
        RetrofitUtils.getInstance().getDangJianService().TeamUserDelete(new TeamUserDelete(GroupID, userid))
                .enqueue(new CallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        if (response.getCode().equals("10000")) {
                            HiToast.showSuccess("删除成功");
                            // The row is found by id, since positions may have shifted since the
                            // dialog was opened.
                            List<TeamUserinfoBean> data = mAdapter.getData();
                            for (int k = 0; k < data.size(); k++) {
                                if ((data.get(k).getId() + "").equals(userid)) {
                                    mAdapter.remove(k);
                                    break;
                                }
                            }
                        }
                    }
                });
    }
    /**
     * Dispatches on StateSpinnerposition; any value other than 0 or 1 sends no request.
     */
    public void query(){
        switch (StateSpinnerposition){
            case 0:
                getAllUser(RelationSpinnerposition);
                break;
            case 1:
                GetApproveAll(RelationSpinnerposition);
                break;
        }
    }
    /**
     * 群组管理成员
     */
    public void getAllUser(int type) {
        GetTeamUserList body = new GetTeamUserList();
        body.setTeamId(GroupID);
        // Example: relation index 2 with pagenumber 3 builds a body with isParty "1" and
        // PageInfo(3, 10).
        if (type == 1) {
            body.setIsParty("0");
        } else if (type == 2) {
            body.setIsParty("1");
        }
        body.setPageInfo(new PageInfo(pagenumber, pagesize));
        RetrofitUtils.getInstance().getDangJianService()
                .GetMember(body)
                .enqueue(new CallBack<ListResultBean<TeamUserinfoBean>>() {
                    @Override
                    protected void onSuccess(ListResultBean<TeamUserinfoBean> response) {
                        if (response.getContent() != null&&response.getContent().size()>0) {
                            // A non-empty page is appended with notifyDataChangedAfterLoadMore. On
                            // the last page it passes false to stop further load-more; otherwise
                            // it advances pagenumber and passes true, so page 1 with more to come
                            // leaves pagenumber at 2.
                            if (response.isLastPage()) {
                                mAdapter.notifyDataChangedAfterLoadMore(response.getContent(),false);
                            } else {
                                pagenumber++;
                                mAdapter.notifyDataChangedAfterLoadMore(response.getContent(),true);
                            }
                        }else{
                            // A null or empty page shows the empty view and leaves pagenumber
                            // unchanged.
                            mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(
                                    R.layout.view_isempty, (ViewGroup) Personnellist.getParent(), false));
                        }
                        // The load animation started in initData stops on either branch of a
                        // successful response.
                        stopLoadAnim();
                    }
                });
    }
    /**
     * Loads the whole request list in one call, with no PageInfo. The result replaces mlist rather
     * than adding to it, so a load-more in this state just reloads the same list.
     */
    public void GetApproveAll(int type){
        GetTeamApproveAll body = new GetTeamApproveAll();
        body.setTeamId(GroupID);
        if (type == 1) {
            body.setIsParty("0");
        } else if (type == 2) {
            body.setIsParty("1");
        }
        RetrofitUtils.getInstance().getDangJianService().GetTeamApproveAll(body).enqueue(new CallBack<List<TeamUserinfoBean>>() {
            @Override
            protected void onSuccess(List<TeamUserinfoBean> response) {
                // mlist is cleared before the size check, so the result replaces earlier rows
                // rather than joining them.
                mlist.clear();
                if (response!=null&&response.size()>0){
                    mlist.addAll(response);
                    mAdapter.notifyDataSetChanged();
                }else{
                    mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(
                            R.layout.view_isempty, (ViewGroup) Personnellist.getParent(), false));
                }
                stopLoadAnim();
            }
        });
    }
    @Override
    public void onRefresh() {
        // The reset and reload run after a 1000 ms delay, on a Handler bound to the thread that
        // called onRefresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mlist.clear();
                mAdapter.notifyDataSetChanged();
                pagenumber = 1;
                query();
                // The null check covers the delayed runnable running after unbind has nulled the
                // view fields.
                if (swipeRefreshLayout != null) {
                    // The refresh indicator stops right after query sends its request, not when
                    // the response arrives.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // query is posted to the RecyclerView instead of being called inside the adapter's
        // callback, so it runs on a later pass of the UI thread's message queue. It uses the
        // pagenumber advanced by the previous page's response.
        Personnellist.post(new Runnable() {
            @Override
            public void run() {
               query();
            }
        });
    }
}
