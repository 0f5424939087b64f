/*
 * Shows the user's learning records as a paged list with pull-to-refresh and load-more.
 * queryrecord sends one page request built from pagenumber and pagesize. Its success callback
 * gives each record a view type, appends the records to the adapter and advances pagenumber unless
 * the last page came back. Refresh waits one second, then resets to page 1 and clears the list,
 * while load-more asks for the current pagenumber.
 */
package com.torretro.dangjian.ui.user;

import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.user.LearningRecordAdapter;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.Learn.LearnList;
import com.torretro.dangjian.data.Learn.QueryRecordBean;
import com.torretro.dangjian.data.Learn.QueryRecordListBean;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.dangjian.utils.HiToast;

import java.util.ArrayList;
import java.util.List;

public class LearningRecordActivity extends BaseActivity implements  SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.learningrecord_recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.learningrecord_SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Next page to request, counted from 1. onRefresh resets it, and only a non-last page that was
     * handled without an exception increments it.
     */
    private int pagenumber = 1;
    private LearningRecordAdapter learningRecordAdapter;
    private List<QueryRecordBean> learningRecords;
    private int pagesize = 10;

    @Override
    protected void initData() {
            // Stopped again in queryrecord's callback, on both the success path and the exception
            // path.
            startLoadAnim();
        learningRecords = new ArrayList<>();
        learningRecordAdapter=new LearningRecordAdapter(learningRecords);

    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {

        AtyContainer.getInstance().addActivity(LearningRecordActivity.this);
        initLeftTitle("学习记录",true);
        loadContentView(R.layout.activity_learningrecord);

    }

    @Override
    protected void initView() {

        mSwipeRefreshLayout.setOnRefreshListener(this);

        learningRecordAdapter.openLoadMore(true);
        learningRecordAdapter.openLoadMore(pagesize,true);
        learningRecordAdapter.setOnLoadMoreListener(this);


        mRecyclerview.setLayoutManager(new CustomLayoutManager(LearningRecordActivity.this));
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setAdapter(learningRecordAdapter);

        // The first page is requested once here. Later pages come only from load-more and refresh.
        queryrecord(new PageInfo(pagenumber,pagesize));

    }

    public void queryrecord(PageInfo pageInfo){
        LearnList learnList = new LearnList(pageInfo);

      RetrofitUtils.getInstance().getDangJianService().QueryLearnRecord(learnList)
              .enqueue(new CallBack<QueryRecordListBean>() {
                  @Override
                  protected void onSuccess(QueryRecordListBean response) {


                      // If getContent() is null, the loop throws a NullPointerException, which
                      // lands in the catch below and shows an error toast.
                      try {

                          // Every record gets type 2. On the first page the first record becomes
                          // type 1, and on the last page an empty type-3 record is appended. For
                          // example, a single page of 3 records ends up with types 1, 2, 2, 3.
                          for (QueryRecordBean learnbean : response.getContent()) {
                              learnbean.setItemType(2);
                          }
                          if(response.getContent().size()>0&&response.isFirstPage()){
                              response.getContent().get(0).setItemType(1);
                          }





                          if (response.isLastPage()) {

                              QueryRecordBean queryRecordBean=new QueryRecordBean();
                              queryRecordBean.setItemType(3);
                              response.getContent().add(queryRecordBean);


                              learningRecordAdapter.notifyDataChangedAfterLoadMore(response.getContent(), false);

                          } else {
                              // When the last page comes back, pagenumber stays put and passing
                              // false turns load-more off.
                              pagenumber += 1;
                              learningRecordAdapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                          }
                          stopLoadAnim();

                      }catch (Exception e){
                          stopLoadAnim();
                          // String.valueOf turns a missing exception message into the text "null"
                          // instead of failing.
                          HiToast.showErroe("网络错误" + String.valueOf(e.getMessage()));
                          KLog.e(String.valueOf(e.getMessage()));
                      }







                  }










              });


    }

    @Override
    public void onRefresh() {
        // 延迟一秒
        Handler handler = new Handler();
        // After 1000 ms the list resets. The spinner is hidden right after the request is sent,
        // not when it returns.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                startLoadAnim();
                 pagenumber=1;
                learningRecords.clear();
                learningRecordAdapter.notifyDataSetChanged();
                queryrecord(new PageInfo(pagenumber,pagesize));


                // unbind nulls this field, so the check covers the case where the views are
                // unbound during the delay.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {

        // Deferred to the view's queue, so the page requested is whatever pagenumber holds when
        // the runnable runs.
        mRecyclerview.post(new Runnable() {
            @Override
            public void run() {

                queryrecord(new PageInfo(pagenumber, pagesize));

            }
        });
    }
}
