/*
 * Shows one service item, passed in as the serializable "detailBean" extra, as a list of entries
 * with a header and a comment footer. queryData loads the item, sets a submit button in the title
 * bar when commenting is allowed, and builds a new BaskServiceAdapter whose mode depends on the
 * returned type. It then adds the header and footer and requests the first page of comments.
 * commit posts the user's entries, sendComment posts free text and appends it locally, and a
 * pull-to-refresh resets the page and reloads everything. Comments live in a separate
 * ServiceCommentAdapter shown in a nested list inside the footer.
 */
package com.torretro.dangjian.ui.bask_service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torretro.dangjian.Entiy.BaskServiceListBean;
import com.torretro.dangjian.Entiy.PostCommentService;
import com.torretro.dangjian.Entiy.QueryBaskServiceList;
import com.torretro.dangjian.Entiy.ServiceCommentListBean;
import com.torretro.dangjian.Entiy.ServiceListBean;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.imagepager.ViewPagerActivity;
import com.torretro.dangjian.Views.popupwinodw.CommentPopupwindow;
import com.torretro.dangjian.adapter.BaskServiceAdapter;
import com.torretro.dangjian.adapter.ServiceCommentAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.PostServiceComment;
import com.torretro.dangjian.data.QueryServiceComment;
import com.torretro.dangjian.data.image.ImageResultBean;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.zlibrary.utils.DateFormatUtil;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.NestListView;

import java.util.List;

public class ServiceListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {

    private CommentPopupwindow mCommentPopupwindow;
    @Bind(R.id.asl_recylerView)
    RecyclerView aslRecylerView;
    @Bind(R.id.asl_swipeRefreshLayout)
    SwipeRefreshLayout aslSwipeRefreshLayout;
    @Bind(R.id.asl_editText)
    EditText aslEditText;
    @Bind(R.id.asl_send)
    TextView aslSend;
    private ServiceCommentAdapter commentAdapter;
    BaskServiceAdapter baskServiceAdapter;
    ServiceListBean detailBean;
    /**
     * Page number for queryCommentList, starting at 1; mPageSize fixes each request at 50 items.
     */
    private int mPageNum = 1;
    private int mPageSize = 50;
    /**
     * Filled by queryData; commit reads its id and isAll flag, and the submit button that calls
     * commit is set only after it has been filled.
     */
    BaskServiceListBean.DetailBean baskServiceListBean;

    @Override
    protected void initData() {
        // goTOServiceListActivity is the launcher that sets this extra; initView and every request
        // read its title and service id.
        detailBean = (ServiceListBean) getIntent().getSerializableExtra("detailBean");
        mCommentPopupwindow = new CommentPopupwindow(this, "留言");
        commentAdapter = new ServiceCommentAdapter(this);
        // Created before any load so that onRefresh can clear its data; queryData replaces it with
        // an adapter configured from the response.
        baskServiceAdapter = new BaskServiceAdapter(-1, true,null);
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        loadContentView(R.layout.act_servicelist);
    }

    @Override
    protected void initView() {
        initLeftTitle(detailBean.getServiceTitle(), true);
        aslSwipeRefreshLayout.setOnRefreshListener(this);
        aslRecylerView.setLayoutManager(new CustomLayoutManager(this));
        aslRecylerView.setHasFixedSize(false);
        queryData();
    }


    public static void goTOServiceListActivity(Context context, ServiceListBean detailBean) {
        Intent intent = new Intent(context, ServiceListActivity.class);
        intent.putExtra("detailBean", detailBean);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Clears both adapters and returns to page 1 before reloading.
        baskServiceAdapter.getData().clear();
        baskServiceAdapter.notifyDataSetChanged();
        commentAdapter.clear();
        mPageNum = 1;
        queryData();
    }

    /**
     * Opens the image pager over an entry's full image list, starting at the tapped position.
     */
    class OnImageClick implements BaskServiceAdapter.CallBack{
        @Override
        public void workImage(List<ImageResultBean> list, int position) {
            ViewPagerActivity.toGallery(ServiceListActivity.this,position,list);
        }
    }

    private void queryData() {
        RetrofitUtils.getInstance().getDangJianService().queryBaskServiceList(new QueryBaskServiceList(detailBean.getServiceId())).enqueue(new CallBack<BaskServiceListBean>() {
            @Override
            protected void onSuccess(BaskServiceListBean response) {
                // The null check covers a response that arrives after unbind has cleared the bound
                // field.
                if (aslSwipeRefreshLayout != null)
                    aslSwipeRefreshLayout.setRefreshing(false);
                baskServiceListBean = response.getDetail();
                // When isComment is true, the submit button is shown; otherwise the right button
                // is reset to empty text with no listener.
                if (baskServiceListBean.isComment()) {
                    getTitleBar().setRightNormalButton("提交", v -> {
                        commit();
                    });
                } else {
                    getTitleBar().setRightNormalButton("", null);
                }

                // The two branches differ only in the mode passed to the adapter: type 1 maps to
                // mode 2 and type 2 to mode 1. The second argument is true when commenting is not
                // allowed, and load-more is switched off.
                if (baskServiceListBean.getType() == 1) {
                    baskServiceAdapter = new BaskServiceAdapter(2, !baskServiceListBean.isComment(), new OnImageClick());
                    aslRecylerView.setAdapter(baskServiceAdapter);
                    baskServiceAdapter.setNewData(baskServiceListBean.getDetailList());
                    baskServiceAdapter.openLoadMore(false);
                } else if (baskServiceListBean.getType() == 2) {
                    baskServiceAdapter = new BaskServiceAdapter(1, !baskServiceListBean.isComment(), new OnImageClick());
                    aslRecylerView.setAdapter(baskServiceAdapter);
                    baskServiceAdapter.setNewData(baskServiceListBean.getDetailList());
                    baskServiceAdapter.openLoadMore(false);
                }
                // The header and footer go onto the adapter just installed, and then page mPageNum
                // of the comments is requested.
                initHeadView(baskServiceListBean);
                initCommentView();
                queryCommentList();
            }

            @Override
            protected void onFail(String error) {
                super.onFail(error);
                if (aslSwipeRefreshLayout != null)
                    aslSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    final void commit() {
        // A null result from getCommitData sends no request and ends in the warning toast at the
        // bottom.
        PostCommentService postCommentService = baskServiceAdapter.getCommitData(baskServiceListBean.getId());
        if (postCommentService != null) {
            // When isAll is 1 and the adapter is in mode 1, every item needs an answer; for
            // example, 5 items with 4 entries in getUserQoList give a warning and no request.
            if (baskServiceListBean.getIsAll() == 1 && baskServiceAdapter.getmType() == 1) {
                if (postCommentService.getUserQoList().size() != baskServiceAdapter.getData().size()) {
                    HiToast.showWarning("评分项目要求全评");
                    return;
                }
            }
            RetrofitUtils.getInstance().getDangJianService().commitServiceJoin(postCommentService).enqueue(new CallBack<BaseBean>() {
                @Override
                protected void onSuccess(BaseBean response) {
                    // Only the code "10000" counts as success. On success, onRefresh reloads the
                    // list so the submitted state shows; otherwise the server message is shown.
                    if ("10000".equals(response.getCode())) {
                        HiToast.showSuccess("提交成功");
                        onRefresh();
                    } else {
                        HiToast.showErroe(response.getMsg());
                    }
                }
            });
        } else {
            HiToast.showWarning("请最少参与1项");
        }
    }

    final void initCommentView() {
        // Inflated without a parent; the NestListView inside it shows every comment held by
        // commentAdapter.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_service_comment, null);
        baskServiceAdapter.addFooterView(view);
        // Comments are cleared here so a reload does not keep the old ones before queryCommentList
        // appends the new page.
        commentAdapter.clear();
        NestListView listView = (NestListView) view.findViewById(R.id.lsc_listView);
        listView.setAdapter(commentAdapter);
    }

    final void initHeadView(BaskServiceListBean.DetailBean detailBean) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_service_head, null);
        baskServiceAdapter.addHeaderView(view);
        TextView title = (TextView) view.findViewById(R.id.lsh_title);
        TextView limitTime = (TextView) view.findViewById(R.id.lsh_limitTime);
        TextView content = (TextView) view.findViewById(R.id.lsh_content);
        title.setText(Verifier.existence(detailBean.getTitle()));
        // Each value passes through Verifier.existence before display, and the end date is
        // formatted by DateFormatUtil.getTimeYMD.
        String time = DateFormatUtil.getTimeYMD(Verifier.existence(detailBean.getEndDate()));
        limitTime.setText("截止时间: " + time);
        content.setText(Verifier.existence(detailBean.getIntroduce()));
    }


    final void queryCommentList() {
        // Requests page mPageNum of size mPageSize for the service id; each page's content is
        // appended to commentAdapter rather than replacing it.
        RetrofitUtils.getInstance().getDangJianService().queryServiceComment(new QueryServiceComment(detailBean.getServiceId(), new PageInfo(mPageNum, mPageSize))).enqueue(new CallBack<ServiceCommentListBean>() {
            @Override
            protected void onSuccess(ServiceCommentListBean response) {
                if (response != null) {
                    // Load-more is switched off again after each page arrives.
                    baskServiceAdapter.openLoadMore(false);
                    commentAdapter.addData(response.getContent());
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before fetching, so the first load-more asks for page 2.
        mPageNum++;
        queryCommentList();
    }

    @OnClick(R.id.asl_send)
    public void onViewClicked() {
        String content = aslEditText.getText().toString().trim();
        if (Verifier.isNotNUll(content)) {
            sendComment(content);
            // The field is cleared as soon as the request is queued, before the server answers.
            aslEditText.setText("");
        } else {
            HiToast.showWarning("请输入留言内容");
        }
    }

    private void sendComment(String content) {
        PostServiceComment serviceComment = new PostServiceComment();
        serviceComment.setServiceId(detailBean.getServiceId());
        serviceComment.setComment(content);
        RetrofitUtils.getInstance().getDangJianService().postServiceComment(serviceComment).enqueue(new CallBack<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                if ("10000".equals(response.getCode())) {
                    // On success, the comment is added locally with only its text set, without
                    // refetching; the bean's other fields keep their defaults.
                    ServiceCommentListBean.ContentBean contentBean=new ServiceCommentListBean.ContentBean();
                    contentBean.setComment(content);
                    commentAdapter.addNewComment(contentBean);
                } else {
                    HiToast.showErroe(response.getMsg());
                }
            }
        });
    }
}
