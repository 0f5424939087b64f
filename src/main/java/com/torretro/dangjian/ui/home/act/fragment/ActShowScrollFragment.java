/*
 * Loads a paged list of show posts for one activity id into a RecyclerView, with load-more,
 * pull-to-refresh, likes and links to user cards. newInstance stores the id in the arguments.
 * onCreateView binds the views, then initData builds an empty list and adapter, and initView
 * configures the list and requests page 1. Each response is appended through the adapter.
 * pagenumber advances only while the server reports more pages, and each load-more request sends
 * that page together with the adapter's last element id. A like changes local state only after the
 * server confirms the toggle.
 */
package com.torretro.dangjian.ui.home.act.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.imagepager.ViewPagerActivity;
import com.torretro.dangjian.adapter.home.ActShowAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.act.show.ActivityShowResult;
import com.torretro.dangjian.data.act.show.QueryActivityShow;
import com.torretro.dangjian.data.dynamic.praise.PraiseBean;
import com.torretro.dangjian.data.image.ImageResultBean;
import com.torretro.dangjian.data.team.ListResultBean;
import com.torretro.dangjian.ui.base.ScrollLayoutFragment;
import com.torretro.dangjian.ui.home.act.ActDetailActivity;
import com.torretro.dangjian.ui.user.card.UserCardActivity;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.util.ArrayList;
import java.util.List;

public class ActShowScrollFragment extends ScrollLayoutFragment implements BaseQuickAdapter
        .RequestLoadMoreListener {

    /**
     * Read from the arguments in initData; it is sent with every page query.
     */
    private String                    id;
    /**
     * Used both as the page size of each query and as the adapter's load-more page size.
     */
    private int                       pagesize   = 10;
    /**
     * The next page to request. It is reset to 1 on refresh and on view creation, and incremented
     * only after a non-final page arrives.
     */
    private int                       pagenumber = 1;
    @Bind(R.id.actshow_recyclerView)
    RecyclerView                      actshowRecyclerView;
    /**
     * The adapter is created with this list, and praise looks up items in it by adapter position.
     */
    private List<ActivityShowResult>  mlist;
    private ActShowAdapter            actShowAdapter;
    /**
     * Kept so getScrollableView can hand the whole inflated view to the scroll layout.
     */
    private View                      rootView;


    public ActShowScrollFragment() {

    }

    /**
     * Throws NullPointerException when Verifier.isNotNUll rejects the id, so a fragment is never
     * created without one.
     */
    public static ActShowScrollFragment newInstance(String id) {
        if (!Verifier.isNotNUll(id)) {
            throw new NullPointerException("actShow iD is null");
        }
        ActShowScrollFragment actShowScrollFragment = new ActShowScrollFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        actShowScrollFragment.setArguments(args);
        return actShowScrollFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_actshow, null);
        // Binding must happen before initView, which uses actshowRecyclerView immediately.
        ButterKnife.bind(this, rootView);
        initData();
        initView();
        return rootView;
    }

    private void initData() {
        // Depends on the arguments set by newInstance; built through the no-arg constructor alone,
        // getArguments() is null and this line throws.
        id = getArguments().getString("id");
        // Each view creation starts again from page 1 with a fresh list and adapter.
        pagenumber = 1;
        mlist = new ArrayList<>();
        actShowAdapter = new ActShowAdapter(mlist);
    }

    private void initView() {
        actshowRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager mLayoutMgr2 = new LinearLayoutManager(getContext());
        actshowRecyclerView.setLayoutManager(mLayoutMgr2);
        actshowRecyclerView.setHasFixedSize(true);
        actShowAdapter.openLoadMore(pagesize, true);
        actShowAdapter.openLoadMore(true);
        actShowAdapter.setOnLoadMoreListener(this);
        actShowAdapter.openLoadAnimation();
        actshowRecyclerView.setAdapter(actShowAdapter);
        // The parent is passed only for layout parameters; false keeps the empty view from being
        // attached here.
        actShowAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout
                .view_isempty, (ViewGroup) actshowRecyclerView.getParent(), false));

        actShowAdapter.setCallback(new ActShowAdapter.CallBack() {
            @Override
            public void workImage(List<ImageResultBean> list, int position) {
                // Opens the image gallery at the tapped image.
                ViewPagerActivity.toGallery(getActivity(), position, list);
            }

            @Override
            public void onPraiseItemClick(int position, PraiseBean praiseBean) {
                // Tapping a liker opens that user's card, identified by the liker's user id as a
                // string.
                Intent intent = new Intent(getActivity(), UserCardActivity.class);
                intent.putExtra("CARD_TAG", 931101);
                intent.putExtra("ID", praiseBean.getUserId() + "");
                getActivity().startActivity(intent);
            }
        });

        // The card intent is built from the post creator for every child click but used only for
        // the avatar and name. The like button calls praise instead.
        actShowAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            final ActivityShowResult bean = (ActivityShowResult) adapter.getItem(position);
            Intent intent = new Intent(getActivity(), UserCardActivity.class);
            intent.putExtra("ID", bean.getCreateBy() + "");
            intent.putExtra("CARD_TAG", 931101);
            switch (view.getId()) {
                case R.id.item_actshow_useriv:
                case R.id.item_actshow_nametv:
                    CircularAnimUtil.startActivity(getActivity(), intent, view, R.color.white);
                    break;
                case R.id.item_actShow_like_isbtn://点赞
                    KLog.i("触发点赞");
                    ActShowScrollFragment.this.praise(bean,position);
                    break;
            }
        });
        // The first page is requested with no last-element id.
        getactshow(new PageInfo(pagenumber, pagesize), null);
    }

    private void praise(final ActivityShowResult bean, final int position) {
        // The server toggles the like for this post id; the local list is adjusted to match only
        // after a successful reply.
        RetrofitUtils.getInstance().getDangJianService().ActPraiseSaveOrdelete(bean.getId() + "").enqueue(new CallBack<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                // Only code "10000" changes local state, but the adapter is refreshed on every
                // successful reply.
                if (response.getCode().equals("10000")) {
                    /*
                     * 当前点赞状态
                     * 0 未点赞
                     * 1 已点赞
                     */
                    if (mlist.get(position).getIsPraise() != 0) {
                        // A nonzero isPraise counts as liked. It is set to 0, and the current
                        // user's first entry is removed, matched by comparing the user id as a
                        // string with the stored "user_id", for example 42 against "42".
                        mlist.get(position).setIsPraise(0);
                        List<PraiseBean> praises= mlist.get(position).getPraiseList();
                        for (int i = 0; i < praises.size(); i++) {
                            if (String.valueOf(praises.get(i).getUserId()).equals(SPUtils.getString(getActivity(),"user_id"))){
                                mlist.get(position).getPraiseList().remove(i);
                                break;
                            }
                        }
                    } else {
                        // Marks the post liked and appends an entry with the stored name and user
                        // id. That id must parse as an integer, otherwise NumberFormatException is
                        // thrown.
                        mlist.get(position).setIsPraise(1);
                        PraiseBean praiseBean=new PraiseBean();
                        praiseBean.setUserName(SPUtils.getString(getActivity(),
                                "truename"));
                        praiseBean.setUserId(Integer.parseInt(SPUtils.getString(getActivity(),
                                "user_id")));
                        praiseBean.setDynamicId(mlist.get(position).getId());
                        mlist.get(position).getPraiseList().add(praiseBean);
                    }
                }
                actShowAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * lastElements is null for the first page and for a refresh; load-more passes the adapter's
     * last element id.
     */
    public void getactshow(PageInfo pageInfo, Long lastElements) {
        RetrofitUtils.getInstance().getDangJianService().Queryactivityshow(new QueryActivityShow(id, pageInfo, lastElements)).enqueue(new CallBack<ListResultBean<ActivityShowResult>>() {
            @Override
            protected void onSuccess(ListResultBean<ActivityShowResult> response) {
                // Called before the content check, so the host's refresh indicator stops even when
                // the response has no content.
                refreshComplete();
                if (response.getContent() != null) {
                    // A final page passes false so the adapter stops asking for more. Otherwise
                    // pagenumber advances: after page 1 arrives and is not final, it becomes 2,
                    // and the next onLoadMoreRequested asks for page 2.
                    if (response.isLastPage()) {
                        //最后一页
                        actShowAdapter.setTotalElements(response.getTotalElements());
                        actShowAdapter.notifyDataChangedAfterLoadMore(response.getContent(), false);
                    } else {
                        pagenumber++;
                        actShowAdapter.setTotalElements(response.getTotalElements());
                        actShowAdapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                    }
                }
            }
        });
    }

    @Override
    public void pullToRefresh() {
        ((ActShowAdapter) actShowAdapter).getData().clear();
        // The list is emptied on screen before page 1 is fetched again.
        actShowAdapter.notifyDataSetChanged();
        pagenumber =1;
        getactshow(new PageInfo(pagenumber, pagesize), null);
    }

    /**
     * The host is notified only when it is an ActDetailActivity; any other host is ignored.
     */
    @Override
    public void refreshComplete() {
        //向activity通知
        if(getActivity() instanceof ActDetailActivity){
            ((ActDetailActivity) getActivity()).refreshComplete();
        }
    }

    @Override
    public View getScrollableView() {
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls actshowRecyclerView after the view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page held in pagenumber, anchored at the adapter's last element id.
        getactshow(new PageInfo(pagenumber, pagesize), actShowAdapter.getLastElementsId());
    }
}
