/*
 * Shows the current user's own posted dynamics in a paged, pull-to-refresh list, and lets the user
 * comment, reply to comments, like, delete posts and open profile cards, image galleries or
 * forwarded items. initData builds the list and adapter, then initView wires every listener and
 * makes the first request through switchfun(type). getUserPostList requests a page from the shared
 * Retrofit service using pagenumber and pagesize, appends the results and moves pagenumber
 * forward. Refresh clears the list and starts again at page 1. Comment, like and delete actions
 * call the server and, on success, edit mData in place and redraw instead of reloading.
 */
package com.torretro.dangjian.ui.user.my;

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
import com.torretro.dangjian.Views.imagepager.ViewPagerActivity;
import com.torretro.dangjian.Views.popupwinodw.CommentPopupwindow;
import com.torretro.dangjian.Views.popupwinodw.SimpleSelectPopupwindow;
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
import com.torretro.dangjian.ui.user.card.UserCardActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicTimeLineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Holds the most recently opened comment popup; each popup's submit callback dismisses the
     * popup through this field.
     */
    private CommentPopupwindow mCommentPopupwindow;
    /**
     * Request code given to switchfun; it must be set with setType before initView runs, or the
     * first load uses 0 and fetches nothing.
     */
    private int type;
    DynamicAdapter mAdapter;
    /**
     * Passed to the adapter at construction; later code edits this list directly and then calls
     * notifyDataSetChanged.
     */
    private List<DynamicBean> mData;
    /**
     * Items per request, also handed to the adapter as its load-more page size.
     */
    private int pagesize = 10;
    /**
     * Next 1-based page to request. It advances only after a page that is not the last, and
     * onRefresh resets it to 1.
     */
    private int pagenumber =1;
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Filled by the view binder and set to null again on unbind.
     */
    @Bind(R.id.mydynamictimeline_recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.mydynamictimeline_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void initData() {
        // Paired with stopLoadAnim at the end of getUserPostList's success callback.
        startLoadAnim();
        mData = new ArrayList<>();
        mAdapter = new DynamicAdapter(mData);

    }
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mydynamic_timeline;
    }

    @Override
    public void initView() {
        // Needs mAdapter from initData and the bound views, so initData and binding must both have
        // run before this method.
        swipeRefreshLayout.setOnRefreshListener(this);
        // Turns on paging so onLoadMoreRequested is called when the user scrolls to the end of the
        // list.
        mAdapter.openLoadMore(pagesize,true);
        mAdapter.openLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new CustomLayoutManager(getBaseActivity()));
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(mAdapter);
        // Makes the first page request. With a type other than 120001 the list stays empty.
        switchfun(type);
        //长按删除个人动态
        mAdapter.setOnRecyclerViewItemLongClickListener(new BaseQuickAdapter.OnRecyclerViewItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, final int i) {
                // The dynamic is kept, since its position may shift before the server answers.
                final DynamicBean bean = mData.get(i);
                new SimpleSelectPopupwindow(getBaseActivity()).setCallback(new SimpleSelectPopupwindow.CallBack() {
                    @Override
                    public void workComment(boolean b) {
                        // bean is captured from the long-pressed row, and the request runs only
                        // after the user confirms in the select popup.
                        RetrofitUtils.getInstance().getDangJianService()
                                .DynamicDelete(bean.getId())
                                .enqueue(new CallBack<BaseBean>() {
                                    @Override
                                    protected void onSuccess(BaseBean response) {
                                        mData.remove(bean);
                                        // Redraws the whole list, because the removed item's
                                        // position is not tracked.
                                        mAdapter.notifyDataSetChanged();
                                        HiToast.showSuccess("删除成功");
                                    }
                                });
                    }
                }).showPopupWindow();
                // Returning false reports the long click as not consumed.
                return false;
            }
        });

        mAdapter.setCallback(new DynamicAdapter.CallBack() {
            @Override
            public void onPraiseItemClick(int position, PraiseBean praiseBean) {
                // Opens the profile card of the user who liked the post. The id is sent as a
                // string.
                Intent intent = new Intent(getBaseActivity(), UserCardActivity.class);
                intent.putExtra("CARD_TAG", 931101);
                intent.putExtra("ID", praiseBean.getUserId() + "");
                getBaseActivity().startActivity(intent);
            }

            @Override
            public void workCommentItemClick(final int p, final CommentResultBean resultBean) {
                // The popup is given the name of the comment's author, because this path replies
                // to an existing comment rather than to the post.
                mCommentPopupwindow = new CommentPopupwindow(getActivity(), resultBean.getReplyName());
                mCommentPopupwindow.showPopupWindow();
                mCommentPopupwindow.setCallback(new CommentPopupwindow.CallBack() {
                    @Override
                    public void workComment(final String comment) {
                        // Sends the post id, the id of the user being answered and the reply text.
                        final CommentComment commentDynamic = new CommentComment(resultBean.getDynamicId(), resultBean.getReplyId(), comment);
                        RetrofitUtils.getInstance().getDangJianService()
                                .CommentComment(commentDynamic)
                                .enqueue(new CallBack<BaseBean>() {
                                    @Override
                                    protected void onSuccess(BaseBean response) {
                                        // The comment is added to the screen only when the
                                        // response code matches this value; otherwise the list is
                                        // left unchanged.
                                        if (response.getCode().equals("10000")) {
                                            // Builds a local copy of the new reply so it shows
                                            // without a reload. The replier is the logged-in user,
                                            // read from SPUtils, and the person answered comes
                                            // from resultBean.
                                            CommentResultBean newComment = new CommentResultBean();
                                            newComment.setReplyName(SPUtils.getString(getBaseActivity(), "truename"));
                                            // parseInt throws if the stored user_id is missing or
                                            // not numeric.
                                            newComment.setReplyId(Integer.parseInt(SPUtils.getString(getBaseActivity(), "user_id")));

                                            newComment.setByReplyId(resultBean.getReplyId());
                                            newComment.setByReplyName(resultBean.getReplyName());

                                            newComment.setDynamicId(resultBean.getDynamicId());
                                            newComment.setComment(comment);
                                            // Appends the reply to the comment list of the post at
                                            // position p, the index captured when the comment was
                                            // tapped.
                                            mData.get(p).getCommentList().add(newComment);
                                            mAdapter.notifyDataSetChanged();
                                        }

                                    }
                                });
                        // Dismisses at once after queuing the request, without waiting for the
                        // server's answer.
                        mCommentPopupwindow.dismiss();
                    }
                });
            }

            @Override
            public void workCommentItemLongClick(int p, CommentResultBean bean) {
            }

            @Override
            public void workReplyNameClcik(String name, int id) {
                // Tapping a name in a comment opens that user's profile card, using the id the
                // adapter passes in.
                KLog.i("CARD_ID2", id);
                Intent intent = new Intent(getBaseActivity(), UserCardActivity.class);
                intent.putExtra("CARD_TAG", 931101);
                intent.putExtra("ID", id + "");
                getBaseActivity().startActivity(intent);
            }

            @Override
            public void workImage(List<ImageResultBean> imageResultBeen, int p) {
                // Opens the gallery on image p of the tapped post's images.
                ViewPagerActivity.toGallery(getBaseActivity(), p, imageResultBeen);
            }
        });
        mAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {
                // The post is read from the adapter's item at i, while the callbacks below update
                // mData at the same index.
                final DynamicBean bean = (DynamicBean) baseQuickAdapter.getItem(i);
                // This card intent points to the post's author. Only the name and avatar cases use
                // it.
                Intent intent = new Intent(getBaseActivity(), UserCardActivity.class);
                intent.putExtra("ID", bean.getCreateBy() + "");
                intent.putExtra("CARD_TAG", 931101);
                switch (view.getId()) {
                    case R.id.item_dynamic_comment_isbtn://评论
                        // The popup is given the post author's name, since this comment answers
                        // the post itself.
                        mCommentPopupwindow = new CommentPopupwindow(getActivity(), bean.getUserName());
                        mCommentPopupwindow.showPopupWindow();
                        mCommentPopupwindow.setCallback(new CommentPopupwindow.CallBack() {
                            @Override
                            public void workComment(final String comment) {
                                // Sends only the post id and the text. The local copy below
                                // therefore has no byReply fields, unlike a reply to a comment.
                                final CommentDynamic commentDynamic = new CommentDynamic(bean.getId(), comment);
                                RetrofitUtils.getInstance().getDangJianService()
                                        .CommentDynamic(commentDynamic)
                                        .enqueue(new CallBack<BaseBean>() {
                                            @Override
                                            protected void onSuccess(BaseBean response) {
                                                if (response.getCode().equals("10000")) {
                                                    CommentResultBean newComment = new CommentResultBean();
                                                    newComment.setReplyName(SPUtils.getString(getBaseActivity(), "truename"));
                                                    newComment.setDynamicId(bean.getId());
                                                    newComment.setReplyId(Integer.parseInt(SPUtils.getString(getBaseActivity(), "user_id")));
                                                    newComment.setComment(comment);
                                                    mData.get(i).getCommentList().add(newComment);
                                                    mAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        });
                                mCommentPopupwindow.dismiss();
                            }
                        });
                        break;
                    case R.id.item_dynamic_like_isbtn://点赞
                        // One endpoint both adds and removes a like, so the local state below is
                        // flipped according to isPraise.
                        RetrofitUtils.getInstance().getDangJianService()
                                .PraiseSaveOrdelete(bean.getId() + "")
                                .enqueue(new CallBack<BaseBean>() {
                                    @Override
                                    protected void onSuccess(BaseBean response) {
                                        if (response.getCode().equals("10000")) {
                                            // isPraise 0 means the user had not liked the post. It
                                            // becomes 1, and a like entry for the logged-in user
                                            // is appended.
                                            if (mData.get(i).getIsPraise() == 0) {
                                                mData.get(i).setIsPraise(1);
                                                PraiseBean praise = new PraiseBean();
                                                praise.setUserName(SPUtils.getString(getBaseActivity(), "truename"));
                                                praise.setUserId(Integer.parseInt(SPUtils.getString(getBaseActivity(), "user_id")));
                                                praise.setDynamicId(mData.get(i).getId());
                                                mData.get(i).getPraiseList().add(praise);
                                            } else {
                                                // Otherwise the flag goes back to 0, and like
                                                // entries whose userId, as a string, equals the
                                                // stored user_id are removed.
                                                mData.get(i).setIsPraise(0);
                                                List<PraiseBean> praises = mData.get(i).getPraiseList();
                                                for (int j = 0; j < praises.size(); j++) {
                                                    if (String.valueOf(praises.get(j).getUserId())
                                                            .equals(SPUtils.getString(getBaseActivity(), "user_id"))) {
                                                        mData.get(i).getPraiseList().remove(j);
                                                    }
                                                }
                                            }
                                        }
                                        // Runs outside the code check, so the list is redrawn
                                        // whatever code comes back.
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                        break;
                    case R.id.item_dynamic_nametv://打开用户名片
                        CircularAnimUtil.startActivity(getBaseActivity(), intent, view, R.color.white);
                        break;
                    case R.id.item_dynamic_share:
                        // A shared post carries the forwarded item. Its businessId becomes the
                        // detail screen's id, and replyType chooses the screen.
                        DynamicBean.DynamicForwardVoBean forwardVoBean = bean.getDynamicForwardVo();
                        Intent goDetail = new Intent();
                        goDetail.putExtra("id", forwardVoBean.getBusinessId());
                        if ("1".equals(forwardVoBean.getReplyType())) {//活动
                            goDetail.putExtra("WebViewIntentTag", 1);
                            goDetail.setClass(getBaseActivity(), WebActDetailActivity.class);
                        } else if ("3".equals(forwardVoBean.getReplyType())) {//议
                            // replyType "3" opens the vote detail screen with type 101. Any
                            // replyType other than "1" or "3" sets goDetail to null, and nothing
                            // opens.
                            goDetail.putExtra("type", 101);
                            goDetail.setClass(getBaseActivity(), VoteDetailActivity.class);
                        } else
                            goDetail = null;
                        if (goDetail != null)
                            CircularAnimUtil.startActivity(getBaseActivity(), goDetail, view, R.color.white);
                        break;
                    case R.id.item_dynamic_useriv: {
                        // Same as a name tap: the author's card opens, animated from the tapped
                        // view.
                        CircularAnimUtil.startActivity(getBaseActivity(), intent, view, R.color.white);
                        break;
                    }
                }
            }
        });
  }



    /**
     * Only request code 120001 loads anything, fetching the user's posts at the current pagenumber
     * and pagesize. Any other code does nothing, both on first load and on load more.
     */
    public void switchfun(int requestcode) {
        switch (requestcode) {
            case 120001:
                getUserPostList(new PageInfo(pagenumber,pagesize));
                break;
            default:
                break;
        }
    }

    /**
     * Wraps the page info in a Dynamic request. The callback appends the results, decides whether
     * paging continues and stops the loading animation.
     */
    public void getUserPostList(PageInfo pageInfo){
        RetrofitUtils.getInstance().getDangJianService().UserPostDynamicList(new Dynamic(pageInfo))
                .enqueue(new CallBack<DynamicListBean>() {
                    @Override
                    protected void onSuccess(DynamicListBean response) {
                        // Any exception while updating the adapter is logged and dropped, so
                        // stopLoadAnim below still runs.
                        try {
                            if (response.getContent() != null && response.getContent().size() > 0) {
                                // On the last page, false tells the adapter not to ask for more,
                                // and pagenumber stays where it is.
                                if (response.isLastPage())
                                    mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), false);
                                else {
                                    // Example: page 1 returns 10 posts and is not the last, so
                                    // pagenumber becomes 2 and the next load more asks for page 2
                                    // of 10.
                                    pagenumber += 1;
                                    mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                                }
                            } else {
                                // Null or empty content shows the empty view. The view is inflated
                                // against the recyclerView's parent for layout params but not
                                // attached, and this also runs when a later page comes back empty.
                                mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity())
                                        .inflate(R.layout.view_isempty, (ViewGroup) recyclerView.getParent(), false));
                            }
                        } catch (Exception e) {
                            KLog.d("exception e.getmessage=" + e.getMessage());
                        }
                        stopLoadAnim();
                    }
                });

    }

    @Override
    public void onRefresh() {

        // Waits 1000 ms on a Handler for the current thread before reloading.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startLoadAnim();
                // Clears the old posts and resets pagenumber to 1 before switchfun, so the reload
                // starts from the first page and appends to an empty list.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                pagenumber = 1;
                switchfun(type);
                // The null check covers a fragment unbound during the delay, since unbind sets
                // this field to null.
                if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting to the recyclerView runs the request after the adapter's load-more callback has
        // returned, instead of inside it.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                switchfun(type);
            }
        });
    }
}
