/*
 * Shows a paged feed of posts in a pull-to-refresh list where the user can comment, reply to
 * comments, like, open authors, images and shared items, and follow a new-message banner. A
 * refresh can come from initView, a swipe or a "1000" event-bus string. It waits one second, bumps
 * requestGeneration, clears mData, resets pagenumber to 1 and fetches page 1. Load-more fetches
 * the current pagenumber, and each successful page is appended through the adapter. Comment and
 * like actions call the service and, on code "10000", patch the matching mData item in place and
 * redraw. The banner count is refetched on every resume.
 */
package com.torretro.dangjian.ui.home.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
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
import com.torretro.dangjian.data.remind.RemindRequest;
import com.torretro.dangjian.data.remind.RemindResponse;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.ui.home.act.WebActDetailActivity;
import com.torretro.dangjian.ui.publicui.WebViewActivity;
import com.torretro.dangjian.ui.review.VoteDetailActivity;
import com.torretro.dangjian.ui.user.card.UserCardActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeDynamicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Lets the host react when the user opens the new-message banner.
     */
    public interface RemindCallback {
        void callback();
    }
    /**
     * Optional; remindClick calls it only when it has been set.
     */
    private RemindCallback callback;
    public void setRemindCallback(RemindCallback callback){
        this.callback = callback;
    }
    @Bind(R.id.home_dynamic_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.home_dynamic_recycler)
    RecyclerView mRecyclerView;
    DynamicAdapter mAdapter;
    @Bind(R.id.dynamic_remind_count)
    TextView remindCount;

    /**
     * The list passed to DynamicAdapter in initData; the comment and like handlers index it by the
     * adapter position of the tapped post.
     */
    private List<DynamicBean> mData;
    private CommentPopupwindow mCommentPopupwindow;
    /**
     * Page size sent with every list request and also given to openLoadMore.
     */
    private int pagesize = 10;
    /**
     * 1-based page to request next; a refresh resets it to 1, and only a successful non-last page
     * advances it, so a failed or last-page response leaves it unchanged.
     */
    private int pagenumber = 1;
    /** Advances on every refresh; responses to requests sent before the latest refresh are ignored. */
    private int requestGeneration;

    /**
     * initView configures mAdapter, so this must already have run by then.
     */
    @Override
    protected void initData() {
        mData = new ArrayList<>();
        mAdapter = new DynamicAdapter(mData);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home_dynamic;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so that no Refresh events reach a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String posted on the default bus; only "1000" reloads. Other strings are
     * ignored. The list is cleared here at once, and onRefresh clears and resets it again after
     * its delay.
     */
    @Subscribe
    public void Refresh(String messageEvent) {
        if (messageEvent.equals("1000")) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
            pagenumber = 1;
            onRefresh();
        }
    }

    @Override
    public void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Turns on load-more with the page size; the adapter then calls onLoadMoreRequested when
        // the list end is reached.
        mAdapter.openLoadMore(pagesize, true);
        mAdapter.openLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.openLoadAnimation();
        mRecyclerView.setLayoutManager(new CustomLayoutManager(getBaseActivity()));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setAdapter(mAdapter);

        // Callbacks for touches inside a post: comment rows, reply names, images and praise names.
        mAdapter.setCallback(new DynamicAdapter.CallBack() {
            @Override
            public void workCommentItemClick(final int p, final CommentResultBean comment) {
                mCommentPopupwindow = new CommentPopupwindow(getActivity(), comment.getReplyName());
                mCommentPopupwindow.showPopupWindow();
                mCommentPopupwindow.setCallback(new CommentPopupwindow.CallBack() {
                    @Override
                    public void workComment(String comments) {
                        CommentComment commentComment = new CommentComment(comment.getDynamicId(), comment.getReplyId(), comments);
                        RetrofitUtils.getInstance().getDangJianService().CommentComment(commentComment).enqueue(new CallBack<BaseBean>() {
                            @Override
                            protected void onSuccess(BaseBean response) {
                                // On code "10000" a local reply is built from the stored name and
                                // user id, set as a reply to the tapped comment's author, and
                                // appended to post p so it shows without a reload. The stored
                                // user_id must parse as an int.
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
                        // The popup closes right after the request is queued, before any response.
                        mCommentPopupwindow.dismiss();
                    }
                });
            }

            @Override
            public void workCommentItemLongClick(int p, CommentResultBean comment) {

            }

            @Override
            public void workReplyNameClcik(String name, int id) {  //跳转至用户详情页面
                KLog.i("CARD_ID2", id);
                Intent intent = new Intent(getBaseActivity(), UserCardActivity.class);
                intent.putExtra("CARD_TAG", 931101);
                // The int id is sent as a String, e.g. 42 becomes "42".
                intent.putExtra("ID", "" + id);
                getBaseActivity().startActivity(intent);
            }

            @Override
            public void workImage(List<ImageResultBean> list, int p) {
                // Opens the gallery at index p over this post's image list.
                ViewPagerActivity.toGallery(getBaseActivity(), p, list);
            }

            @Override
            public void onPraiseItemClick(int position, PraiseBean praiseBean) {
                Intent intent = new Intent(getBaseActivity(), UserCardActivity.class);
                intent.putExtra("CARD_TAG", 931101);
                intent.putExtra("ID", "" + praiseBean.getUserId());
                getBaseActivity().startActivity(intent);
            }
        });
        // Handles taps on child views of a post; i is the adapter position and also indexes mData
        // in the async handlers below. The shared intent carries the author id for the avatar and
        // name cases.
        mAdapter.setOnRecyclerViewItemChildClickListener((baseQuickAdapter, view, i) -> {
            DynamicBean bean = (DynamicBean) baseQuickAdapter.getItem(i);
            Intent intent = new Intent(getBaseActivity(), UserCardActivity.class);
            intent.putExtra("ID", bean.getCreateBy());
            intent.putExtra("CARD_TAG", 931101);
            switch (view.getId()) {
                case R.id.item_dynamic_useriv: //头像跳转个人详情
                case R.id.item_dynamic_nametv: //头像跳转个人详情
                    CircularAnimUtil.startActivity(getBaseActivity(), intent, view, R.color.white);
                    break;
                case R.id.item_dynamic_share: //分享
                    // The forwarded item's reply type picks the target: "1" opens
                    // WebActDetailActivity, "3" opens VoteDetailActivity with type 101, and any
                    // other value opens nothing.
                    DynamicBean.DynamicForwardVoBean forwardVoBean = bean.getDynamicForwardVo();
                    Intent goDetail = new Intent();
                    goDetail.putExtra("id", forwardVoBean.getBusinessId());
                    if ("1".equals(forwardVoBean.getReplyType())) {
                        goDetail.setClass(getBaseActivity(), WebActDetailActivity.class);
                        goDetail.putExtra("WebViewIntentTag",1);
                    } else if ("3".equals(forwardVoBean.getReplyType())) {
                        goDetail.putExtra("type", 101);
                        goDetail.setClass(getBaseActivity(), VoteDetailActivity.class);
                    } else {
                        goDetail = null;
                    }
                    if (goDetail != null) {
                        CircularAnimUtil.startActivity(getBaseActivity(), goDetail, view, R.color.white);
                    }
                    break;
                case R.id.item_dynamic_comment_isbtn: //评论
                    // Top-level comment on the post; the popup is labelled with the post author's
                    // name.
                    mCommentPopupwindow = new CommentPopupwindow(getActivity(), bean.getUserName());
                    mCommentPopupwindow.showPopupWindow();
                    mCommentPopupwindow.setCallback(new CommentPopupwindow.CallBack() {
                        @Override
                        public void workComment(String comment) {
                            CommentDynamic commentDynamic = new CommentDynamic(bean.getId(), comment);
                            RetrofitUtils.getInstance().getDangJianService().CommentDynamic(commentDynamic).enqueue(new CallBack<BaseBean>() {
                                @Override
                                protected void onSuccess(BaseBean response) {
                                    if (response.getCode().equals("10000")) {
                                        // No by-reply fields are set, unlike the reply built in
                                        // workCommentItemClick.
                                        CommentResultBean commentResultBean = new CommentResultBean();
                                        commentResultBean.setReplyName(SPUtils.getString(getBaseActivity(), "truename"));
                                        commentResultBean.setDynamicId(bean.getId());
                                        commentResultBean.setReplyId(Integer.parseInt(SPUtils.getString(getBaseActivity(), "user_id")));
                                        commentResultBean.setComment(comment);
                                        mData.get(i).getCommentList().add(commentResultBean);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                            mCommentPopupwindow.dismiss();
                        }
                    });
                    break;
                case R.id.item_dynamic_like_isbtn: //点赞
                    // Records an analytics event before the toggle request is sent.
                    MobclickAgent.onEvent(getBaseActivity(), "click_activity_14");
                    // One call both likes and unlikes; which one happened is read from the local
                    // isPraise flag when the response arrives.
                    RetrofitUtils.getInstance().getDangJianService().PraiseSaveOrdelete(bean.getId() + "").enqueue(new CallBack<BaseBean>() {
                        @Override
                        protected void onSuccess(BaseBean response) {
                            if (response.getCode().equals("10000")) {
                                // isPraise 0 becomes 1, and the current user is appended to
                                // praiseList. Otherwise it becomes 0, and entries whose user id
                                // string equals the stored user_id are removed, e.g. stored "7"
                                // matches a PraiseBean with userId 7.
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
                                        if (String.valueOf(praises.get(j).getUserId()).equals(SPUtils.getString(getBaseActivity(), "user_id"))) {
                                            mData.get(i).getPraiseList().remove(j);
                                        }
                                    }
                                }
                            }
                            // The count is recomputed from the list size, e.g. 3 praises before a
                            // like become 4.
                            mData.get(i).setPraiseCount(mData.get(i).getPraiseList().size());
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                    break;
            }
        });
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on each resume so the banner reflects messages that arrived while the fragment
        // was away.
        getDynamicRemindCount();
    }

    /**
     * Null or empty list gives empty text; otherwise the size plus " 赞", e.g. 2 items give "2 赞".
     */
    private void setPraiseCount(TextView tv, List<PraiseBean> l) {
        if (l == null || l.size() <= 0) {
            tv.setText("");
        } else {
            tv.setText(l.size() + " 赞");
        }
    }

    public void getDynamicList(PageInfo pageInfo) {
        // The generation is captured at send time so onSuccess can tell whether a refresh started
        // since.
        final int generation = requestGeneration;
        RetrofitUtils.getInstance().getDangJianService().DynamicTeamList(new Dynamic(pageInfo)).enqueue(new CallBack<DynamicListBean>() {
            @Override
            protected void onFail(String error) {
                super.onFail(error);
                // The spinner stops and pagenumber is unchanged, so the next load-more asks for
                // the same page.
                stropRefreshAnim();
            }

            @Override
            protected void onSuccess(DynamicListBean response) {
                // A page requested before the latest refresh is dropped, so it cannot be appended
                // to the freshly cleared list.
                if (generation != requestGeneration) return;
                stropRefreshAnim();
                try {
                    if (response.getContent() != null) {
                        // On the last page the items are appended with load-more switched off.
                        // Otherwise pagenumber advances first and load-more stays on, e.g. a
                        // non-last page 1 leaves pagenumber at 2.
                        if (response.isLastPage()) {
                            mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), false);
                        } else {
                            pagenumber++;
                            mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                        }
                    } else {
                        // Null content shows the empty-state layout, inflated against the
                        // recycler's parent but not attached to it.
                        mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_isempty, (ViewGroup) mRecyclerView.getParent(), false));
                    }
                } catch (Exception e) {
                    // Exceptions while applying the page are only logged; the spinner has already
                    // been stopped.
                    KLog.d("exception e.getmessage =" + e.getMessage());
                }
            }
        });
    }

    /**
     * The null check covers calls after unbind cleared the view reference.
     */
    private void stropRefreshAnim() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner shows at once; the reset and request run 1000 ms later on the Handler of the
        // calling thread.
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The generation is bumped before clearing, so any page still in flight from
                // before this refresh is discarded when it returns.
                requestGeneration++;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                pagenumber = 1;
                getDynamicList(new PageInfo(pagenumber, pagesize));
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // Deferred to the recycler's message queue rather than run inside the adapter's callback;
        // it requests the page that pagenumber currently names.
        mRecyclerView.post(() -> getDynamicList(new PageInfo(pagenumber, pagesize)));
    }

    private void getDynamicRemindCount(){
        RemindRequest request = new RemindRequest();
        request.remindType = "01";
        RetrofitUtils.getInstance().getDangJianService().queryRemindCount(request).enqueue(new CallBack<RemindResponse>() {
            @Override
            protected void onSuccess(RemindResponse response) {
                // remindCount is null after unbind, so a late response does nothing.
                if (remindCount == null) return;
                // The banner shows only for code "10000" with a positive count, e.g. 3 gives
                // "3条新消息"; any other result hides it.
                if("10000".equals(response.code) && response.remindCount > 0){
                    remindCount.setVisibility(View.VISIBLE);
                    remindCount.setText(response.remindCount+"条新消息");
                }else {
                    remindCount.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.dynamic_remind_count)
    public void remindClick(View view){
        // Hidden at once; the next onResume fetches the count again.
        remindCount.setVisibility(View.GONE);
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("WebViewIntentTag", 6);
        intent.putExtra("type", "01");
        CircularAnimUtil.startActivity(getActivity(), intent, view, R.color.white);
        if(callback !=null){
            callback.callback();
        }
    }
}
