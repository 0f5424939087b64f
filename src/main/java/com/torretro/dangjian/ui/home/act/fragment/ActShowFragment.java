/*
 * Shows a paged list from the activity-show query for one id in a RecyclerView, and fetches
 * further pages when the adapter asks for more. initData creates the backing list and adapter,
 * initView wires the adapter and requests page 1, and each later page arrives through
 * onLoadMoreRequested and getactshow. The pagenumber field is the shared paging state: a
 * successful page that is not the last advances it, and a refresh event resets it to 1 and
 * reloads. Every query carries id, so setId must be called before initView.
 */
package com.torretro.dangjian.ui.home.act.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.imagepager.ViewPagerActivity;
import com.torretro.dangjian.adapter.home.ActShowAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.act.show.ActivityShowResult;
import com.torretro.dangjian.data.act.show.QueryActivityShow;
import com.torretro.dangjian.data.image.ImageResultBean;
import com.torretro.dangjian.data.team.ListResultBean;
import com.torretro.dangjian.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActShowFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.actshow_recyclerView)
    RecyclerView recyclerView;
    private String id;
    private int pagesize = 10;
    /**
     * Next page to request, counting from 1. It advances only after a page that is not the last
     * arrives with content, so a response with null content leads to the same page being requested
     * next time.
     */
    private int pagenumber = 1;
    /**
     * Refresh clears this list before it reloads page 1.
     */
    private List<ActivityShowResult> mlist;
    private ActShowAdapter actShowAdapter;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected void initData() {
        mlist = new ArrayList<>();
        actShowAdapter = new ActShowAdapter(mlist);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_actshow;
    }

    @Override
    public void initView() {
        // Both calls turn load-more on; the first also passes the page size of 10.
        actShowAdapter.openLoadMore(pagesize, true);
        actShowAdapter.openLoadMore(true);
        actShowAdapter.setOnLoadMoreListener(this);
        actShowAdapter.openLoadAnimation();
        // Shown when the list has no items; inflated against the RecyclerView's parent without
        // attaching to it, so its layout params are built for that parent.
        actShowAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_isempty, (ViewGroup) recyclerView.getParent(), false));
        // Tapping an image opens the gallery at index i over that item's image list.
        actShowAdapter.setCallback(new ActShowAdapter.CallBack() {
            @Override
            public void workImage(List<ImageResultBean> list, int i) {
                ViewPagerActivity.toGallery(getBaseActivity(), i, list);
            }
        });
        // The list's own vertical scrolling is turned off, and setHasFixedSize(false) lets the
        // RecyclerView change size as items are added.
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(actShowAdapter);
        getactshow(new PageInfo(pagenumber, pagesize));
    }

    public void getactshow(PageInfo pageInfo) {
        RetrofitUtils.getInstance().getDangJianService()
                .Queryactivityshow(new QueryActivityShow(id, pageInfo))
                .enqueue(new CallBack<ListResultBean<ActivityShowResult>>() {
                    @Override
                    protected void onSuccess(ListResultBean<ActivityShowResult> response) {
                        // Null content leaves both the list and pagenumber unchanged. Example with
                        // page size 10: page 1, not last, is appended with load-more kept on and
                        // pagenumber becomes 2; a later page flagged last is appended with
                        // load-more switched off.
                        if (null != response.getContent()) {
                            if (response.isLastPage()) {
                                actShowAdapter.notifyDataChangedAfterLoadMore(response.getContent(), false);
                            } else {
                                pagenumber++;
                                actShowAdapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                            }
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting moves the fetch to a later pass of the main thread, so it does not start inside
        // the adapter's load-more callback.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                getactshow(new PageInfo(pagenumber, pagesize));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so Refresh receives String
        // events for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void Refresh(String messageEvent) {
        if (messageEvent.equals("1111")) {
            mlist.clear();
            actShowAdapter.notifyDataSetChanged();
            pagenumber = 1;
            getactshow(new PageInfo(pagenumber, pagesize));
        }
    }
}
