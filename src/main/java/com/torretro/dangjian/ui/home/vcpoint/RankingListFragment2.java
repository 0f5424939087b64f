/*
 * Shows visit points ranked by the column picked in a radio group. sortColumn is the shared state:
 * the radio listener updates it, passes it to the adapter and refetches, and requestData sends it
 * in RankingParms. Every reply replaces the whole list. As a ScrollLayoutFragment, it exposes the
 * RecyclerView as its scrollable view, answers pull-to-refresh by refetching, and reports
 * completion as an EventBus string event.
 */
package com.torretro.dangjian.ui.home.vcpoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.home.RankingListAdapter2;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.vcreatpoint.RankingBean;
import com.torretro.dangjian.data.vcreatpoint.RankingParms;
import com.torretro.dangjian.ui.base.ScrollLayoutFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Visit-point ranking, by content or by experience score.
 */
public class RankingListFragment2 extends ScrollLayoutFragment implements RadioGroup.OnCheckedChangeListener {

    private RecyclerView recyclerView;
    private RankingListAdapter2 adapter;
    /**
     * Starts as contentAvg, which the first request and the adapter use before any radio button is
     * picked.
     */
    private String sortColumn = "contentAvg";

    public static RankingListFragment2 newInstance() {
        return new RankingListFragment2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ranking_list2, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rl2_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty and is given the initial sort column; onCheckedChanged updates
        // it later.
        adapter = new RankingListAdapter2(getActivity(), new ArrayList<>(), sortColumn);
        recyclerView.setAdapter(adapter);
        ((RadioGroup) rootView.findViewById(R.id.rl2_radioGroup)).setOnCheckedChangeListener(this);
        requestData();
        return rootView;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the experience button falls back to contentAvg.
        sortColumn = checkedId == R.id.rl2_experience ? "experienceAvg" : "contentAvg";
        // The adapter switches column at once, while the rows from the previous order stay until
        // the new reply arrives.
        adapter.setSortColumn(sortColumn);
        requestData();
    }

    private void requestData() {
        RankingParms parms = new RankingParms();
        parms.setSortColumn(sortColumn);
        RetrofitUtils.getInstance().getDangJianService().queryVisitChart(parms).enqueue(new CallBack<RankingBean>() {
            @Override
            protected void onSuccess(RankingBean response) {
                // Clears the rows and then either refills them through SetDate or just redraws, so
                // a reply without data leaves the list blank instead of stale.
                refreshComplete();
                adapter.getData().clear();
                if (response != null && response.getData() != null)
                    adapter.SetDate(response.getData());
                else
                    adapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String error) {
                super.onFail(error);
                // On failure only the refresh is ended; the previous rows stay.
                refreshComplete();
            }
        });
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void pullToRefresh() {
        requestData();
    }

    @Override
    public void refreshComplete() {
        // Posted as a plain String on the default EventBus, so any subscriber for String events
        // receives it and can end the refresh it owns.
        EventBus.getDefault().post("d_r_e_f_refreshComplete");
    }
}
