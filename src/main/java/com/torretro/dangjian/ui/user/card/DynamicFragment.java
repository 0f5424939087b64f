/*
 * Shows a paged, pull-to-refresh feed of posts filtered by the id given through setId, and handles
 * the actions on each post. These are commenting on a post or replying to a comment, toggling a
 * like, and opening a user card, an image gallery or a forwarded activity or vote. initData builds
 * mData and the adapter, initView wires the adapter callbacks and asks for page one, and
 * getDynamicList fetches pages, advancing pagenumber while more remain. After the server confirms
 * a comment, reply or like, the code patches the matching post in mData and redraws instead of
 * reloading. Refresh resets paging and bumps requestGeneration so replies to older list requests
 * are dropped.
 */
package com.torretro.dangjian.ui.user.card;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.imagepager.ViewPagerActivity;
import com.torretro.dangjian.Views.popupwinodw.CommentPopupwindow;
import com.torretro.dangjian.adapter.home.DynamicAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.dynamic.Dynamic;
import com.torretro.dangjian.data.dynamic.DynamicBean;
import com.torretro.dangjian.data.dynamic.DynamicListBean;
import com.torretro.dangjian.data.dynamic.comment.CommentComment;
import com.torretro.dangjian.data.dynamic.comment.CommentDynamic;
import com.torretro.dangjian.data.dynamic.comment.CommentResultBean;
import com.torretro.dangjian.data.dynamic.praise.PraiseBean;
import com.torretro.dangjian.data.image.ImageResultBean;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.ui.home.act.WebActDetailActivity;
import com.torretro.dangjian.ui.review.VoteDetailActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.zlibrary.utils.PLOG;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.home_dynamic_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.home_dynamic_recycler)
    RecyclerView mRecyclerView;
    /**
     * Backs the adapter; the comment and like callbacks index into it by adapter position to patch
     * a post once the server confirms.
     */
    private List<DynamicBean> mData;
    DynamicAdapter mAdapter;
    private int pagesize = 10;
    /**
     * Next page to ask for; it grows only after a non-empty page that is not the last, and refresh
     * puts it back to 1.
     */
    private int pagenumber = 1;
    /**
     * Captured by each list request; refresh increments it so replies to older requests are
     * ignored.
     */
    private int requestGeneration;
    /**
     * Holds the most recently opened comment box so its send callback can dismiss it.
     */
    private CommentPopupwindow mCommentPopupwindow;
    private String id;

    public DynamicFragment() {
    }

    public void setId(String id) {
        this.id = id;
        // Kept in the arguments too, which the system hands back when it recreates the fragment.
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    protected void initData() {
        // Falls back to the arguments only when setId was not called on this instance, as after
        // the system recreates the fragment.
        if (id == null && getArguments() != null) {
            id = getArguments().getString("id");
        }
        mData = new ArrayList<>();
        mAdapter = new DynamicAdapter(mData);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home_dynamic;
    }

    @Override
    public void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.openLoadMore(pagesize, true);
        mAdapter.openLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new CustomLayoutManager(getBaseActivity()));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setAdapter(mAdapter);

        //评论
        mAdapter.setCallback(new DynamicAdapter.CallBack() {
            // Replies to an existing comment. The box is titled with that comment's author, and
            // the reply is sent with the post id and that author's reply id.
            @Override
            public void workCommentItemClick(final int p, final CommentResultBean comment) {
                //点击评论子项
                mCommentPopupwindow = new CommentPopupwindow(getActivity(), comment.getReplyName());
                mCommentPopupwindow.showPopupWindow();
                mCommentPopupwindow.setCallback(new CommentPopupwindow.CallBack() {
                    @Override
                    public void workComment(String comments) {
                        //点击回复
                        CommentComment commentComment = new CommentComment(comment.getDynamicId(),
                                comment.getReplyId(), comments);
                        RetrofitUtils.getInstance().getDangJianService().
                                CommentComment(commentComment).
                                enqueue(new CallBack<BaseBean>() {
                                    @Override
                                    protected void onSuccess(BaseBean response) {
                                        // Only code "10000" counts as success. The new reply is
                                        // then built from the stored truename and user_id, points
                                        // back at the comment it answers, and is appended to post
                                        // p's comment list so the row redraws without a reload.
                                        if (response.getCode().equals("10000")) {
                                            CommentResultBean bean = new CommentResultBean();
                                            bean.setReplyName(SPUtils.getString(getBaseActivity(), "truename"));
                                            bean.setReplyId(Integer.parseInt(SPUtils.getString(getBaseActivity(), "user_id")));
                                            bean.setByReplyId(comment.getReplyId());
                                            bean.setByReplyName(comment.getReplyName());
                                            bean.setDynamicId(comment.getDynamicId());
                                            bean.setComment(comments);
                                            mData.get(p).getCommentList().add(bean);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                        // Dismissed as soon as the request is queued; the reply shows up later,
                        // and only if the server accepts it.
                        mCommentPopupwindow.dismiss();
                    }
                });

            }

            @Override
            public void workCommentItemLongClick(int i, CommentResultBean comment) {
                //长按评论子项
            }

            // Opens the tapped user's card with CARD_TAG 931101, the same tag the praise list
            // uses, passing the numeric id as a string.
            @Override
            public void workReplyNameClcik(String name, int id) {
                //点击用户名
                PLOG.printD("DynamicFragment", "go User Card=" + id);
                Intent intent = new Intent(getBaseActivity(), UserCardActivity.class);
                intent.putExtra("CARD_TAG", 931101);
                intent.putExtra("ID", id + "");
                getBaseActivity().startActivity(intent);
            }

            // Opens the gallery on the post's image list, starting at index p.
            @Override
            public void workImage(List<ImageResultBean> list, int p) {
                //点击图片
                ViewPagerActivity.toGallery(getBaseActivity(), p, list);
            }

            /**
             * 点赞列表
             */
            @Override
            public void onPraiseItemClick(int position, PraiseBean praiseBean) {
                // Same user-card launch as a tapped name, keyed by the liker's user id.
                Intent intent = new Intent(getBaseActivity(), UserCardActivity.class);
                intent.putExtra("CARD_TAG", 931101);
                intent.putExtra("ID", praiseBean.getUserId() + "");
                getBaseActivity().startActivity(intent);
            }


        });

        mAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {
                // Read from the adapter at the clicked position, while the server callbacks below
                // patch mData.get(i), relying on the adapter showing mData in the same order.
                final DynamicBean bean = (DynamicBean) baseQuickAdapter.getItem(i);
                switch (view.getId()) {
                    // Top-level comment on the post. The box is titled with the post's author and
                    // sends the post id with the text; on code 10000 a comment with no reply
                    // target is appended locally.
                    case R.id.item_dynamic_comment_isbtn:
                        //点击评论
                        mCommentPopupwindow = new CommentPopupwindow(getActivity(), bean.getUserName());
                        mCommentPopupwindow.showPopupWindow();
                        mCommentPopupwindow.setCallback(new CommentPopupwindow.CallBack() {
                            @Override
                            public void workComment(final String comment) {
                                //点击回复
                                CommentDynamic commentDynamic = new CommentDynamic(bean.getId(), comment);
                                RetrofitUtils.getInstance().getDangJianService().
                                        CommentDynamic(commentDynamic).
                                        enqueue(new CallBack<BaseBean>() {
                                            @Override
                                            protected void onSuccess(BaseBean response) {
                                                if (response.getCode().equals("10000")) {
                                                    CommentResultBean bean = new CommentResultBean();
                                                    bean.setReplyName(SPUtils.getString(getBaseActivity(), "truename"));
                                                    bean.setDynamicId(mData.get(i).getId());
                                                    bean.setReplyId(Integer.parseInt(SPUtils.getString(getBaseActivity(), "user_id")));
                                                    bean.setComment(comment);
                                                    mData.get(i).getCommentList().add(bean);
                                                    mAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        });
                                mCommentPopupwindow.dismiss();
                            }
                        });
                        break;
                    // One endpoint toggles the like, so the local state is flipped from the post's
                    // current isPraise. A value of 0 sets it to 1 and adds the current user to the
                    // praise list; any other value sets it to 0 and removes entries matching the
                    // stored user_id.
                    case R.id.item_dynamic_like_isbtn:
                        //点击点赞
                        RetrofitUtils.getInstance().getDangJianService().
                                PraiseSaveOrdelete(bean.getId() + "").
                                enqueue(new CallBack<BaseBean>() {
                                    @Override
                                    protected void onSuccess(BaseBean response) {
                                        if (response.getCode().equals("10000")) {
                                            if (mData.get(i).getIsPraise() == 0) {
                                                mData.get(i).setIsPraise(1);
                                                PraiseBean bean = new PraiseBean();
                                                bean.setUserName(SPUtils.getString(getBaseActivity(), "truename"));
                                                bean.setUserId(Integer.parseInt(SPUtils.getString(getBaseActivity(), "user_id")));
                                                bean.setDynamicId(mData.get(i).getId());
                                                mData.get(i).getPraiseList().add(bean);
                                            } else {
                                                mData.get(i).setIsPraise(0);
                                                List<PraiseBean> praises = mData.get(i).getPraiseList();
                                                for (int j = 0; j < praises.size(); j++) {
                                                    // Compared as strings because the stored user_id is
                                                    // a string, while the praise entry's id is numeric.
                                                    if (String.valueOf(praises.get(j).getUserId()).
                                                            equals(SPUtils.getString(getBaseActivity(), "user_id"))) {
                                                        mData.get(i).getPraiseList().remove(j);
                                                    }
                                                }
                                            }
                                        }
                                        // Redraws whether or not the server returned 10000.
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                        break;
                    // Opens the forwarded item. replyType "1" goes to the activity page with
                    // WebViewIntentTag 1 and "3" goes to the vote page with type 101; any other
                    // type leaves goDetail null, so nothing opens.
                    case R.id.item_dynamic_share:
                        //点击分享
                        DynamicBean.DynamicForwardVoBean forwardVoBean = bean.getDynamicForwardVo();
                        Intent goDetail = new Intent();
                        goDetail.putExtra("id", forwardVoBean.getBusinessId());
                        if ("1".equals(forwardVoBean.getReplyType())) { //活动
                            goDetail.putExtra("WebViewIntentTag", 1);
                            goDetail.setClass(getBaseActivity(), WebActDetailActivity.class);
                        } else if ("3".equals(forwardVoBean.getReplyType())) { //投票
                            goDetail.putExtra("type", 101);
                            goDetail.setClass(getBaseActivity(), VoteDetailActivity.class);
                        } else {
                            goDetail = null;
                        }
                        if (goDetail != null) {
                            CircularAnimUtil.startActivity(getBaseActivity(), goDetail, view, R.color.white);
                        }
                        break;
                }

            }
        });
        // First page, requested once the adapter and its callbacks are in place.
        getDynamicList(new PageInfo(pagenumber, pagesize));

    }

    /**
     * Requests one page of posts created by id. When Verifier.isNull reports the id as null, it
     * shows the empty layout at once and sends nothing.
     */
    public void getDynamicList(PageInfo pageInfo) {
        Dynamic dynamic = new Dynamic();
        dynamic.setPageInfo(pageInfo);
        if (Verifier.isNull(id)) {
            mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_isempty, (ViewGroup) mRecyclerView.getParent(), false));
            return;
        }
        dynamic.setCreateBy(id);
        // Captured only for requests actually sent; a reply whose value no longer matches
        // requestGeneration is ignored.
        final int generation = requestGeneration;
        RetrofitUtils.getInstance().getDangJianService().DynamicTeamList(dynamic).enqueue(new CallBack<DynamicListBean>() {

            @Override
            protected void onSuccess(DynamicListBean response) {
                if (generation != requestGeneration) return;
                if (response.getContent() != null && response.getContent().size() > 0) {
                    // The last page is appended with load-more off; otherwise pagenumber advances
                    // and load-more stays on.
                    if (response.isLastPage()) {
                        mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), false);
                    } else {
                        pagenumber++;
                        mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                    }
                } else {
                    // An empty page here only swaps in the empty layout and leaves load-more as it
                    // was. A NullPointerException while inflating, such as when unbind has nulled
                    // mRecyclerView before the reply, is swallowed.
                    try {
                        mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_isempty, (ViewGroup) mRecyclerView.getParent(), false));
                    } catch (NullPointerException exception) {

                    }
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        // Waits one second, then clears the rows, returns to page one and stops the spinner right
        // after queuing the new request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mData.clear();
                mAdapter.notifyDataSetChanged();
                pagenumber = 1;
                // Bumped before the new request so that request carries the new value and older
                // replies are dropped.
                requestGeneration++;
                getDynamicList(new PageInfo(pagenumber, pagesize));
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 1000);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Runs on the recycler's queue, asking for pagenumber as the last successful reply left
        // it.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                getDynamicList(new PageInfo(pagenumber, pagesize));
            }
        });
    }
}
