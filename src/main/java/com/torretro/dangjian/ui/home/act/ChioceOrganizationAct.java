/*
 * Lets the user pick organizations (interest teams) from a list and returns the choice to the
 * calling screen. initData reads the previously checked points from the "bundle" extra. initView
 * loads the teams for the stored user id, pre-checks each team whose id matches a previously
 * checked point, and hands the list to the adapter. The "完成" button puts the adapter's checked
 * list, checked data and names into the result intent and finishes with RESULT_OK.
 */
package com.torretro.dangjian.ui.home.act;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.socks.library.KLog;
import com.torretro.dangjian.Entiy.OrganizationBean;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.SelectOrgAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.act.ActPostChioceOrg;
import com.torretro.dangjian.data.act.PostAct;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.SPUtils;

import java.io.Serializable;
import java.util.List;

/*
选择机构
 */
public class ChioceOrganizationAct extends BaseActivity {
    public static final int CHIOCE_ORG = 0x333;

    @Bind(R.id.aco_listView)
    ListView acoListView;

    private SelectOrgAdapter adapter;
    String userId;
    private List<PostAct.PointListBean> historyCheckOrglist;


    @Override
    protected void initData() {
        getIntent();
        userId = SPUtils.getString(this, "user_id");
        adapter = new SelectOrgAdapter(this);
        // Callers must supply a "bundle" extra; without one, getBundleExtra returns null and the
        // next line throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // An unchecked cast; when "checkedList" is absent the history is null and nothing is
        // pre-checked.
        historyCheckOrglist = (List<PostAct.PointListBean>) bundle.getSerializable("checkedList");
        if (historyCheckOrglist != null)
            KLog.i("checkList.size=" + historyCheckOrglist.size());
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        initLeftTitle(getResources().getString(R.string.chioceScope), true);
        loadContentView(R.layout.act_chioceorganization);
    }

    @Override
    protected void initView() {
        getTitleBar().setRightNormalButton("完成", view -> {
            KLog.i("checkList = " + adapter.getCheckedList().size());
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The adapter's lists are cast to Serializable so they can go into the Bundle; the
            // names go straight onto the intent.
            bundle.putSerializable("list", (Serializable) adapter.getCheckedList());
            bundle.putSerializable("scopeList", (Serializable) adapter.getCheckedDatas());
            intent.putExtra("bundle", bundle);
            intent.putExtra("names", adapter.getCheckNames());
            setResult(RESULT_OK, intent);
            finish();
        });
        acoListView.setAdapter(adapter);
        // The user id comes from the "user_id" preference and must parse as a long, or
        // Long.parseLong throws.
        RetrofitUtils.getInstance().getDangJianService().obtainOrganization(new ActPostChioceOrg(Long.parseLong(userId), "")).enqueue(new CallBack<OrganizationBean>() {
            @Override
            protected void onSuccess(OrganizationBean response) {
                // With no team list the adapter is never given data, so the list stays empty.
                if (response.getInterestTeamList() == null) return;
                KLog.i("AAA", "getInterestTeamList.size=" + response.getInterestTeamList().size());
                if (historyCheckOrglist != null && historyCheckOrglist.size() > 0 && response.getInterestTeamList() != null) {
                    for (int i = 0; i < response.getInterestTeamList().size(); i++) {
                        OrganizationBean.InterestTeamList model = (OrganizationBean.InterestTeamList) response.getInterestTeamList().get(i);
                        for (PostAct.PointListBean bean : historyCheckOrglist) {
                            // Each team is checked against every history entry, so the work is
                            // teams times history; several matching entries just set the same flag
                            // again.
                            if (bean.getPointId().equals(model.getTeamId())) {
                                model.setChecked(true);
                                KLog.i(" model.setChecked(true)=");
                            }
                        }
                    }
                }
                // The adapter gets the same team objects whose checked flags were set above.
                adapter.setDatas(response.getInterestTeamList());
            }
        });
    }
}
