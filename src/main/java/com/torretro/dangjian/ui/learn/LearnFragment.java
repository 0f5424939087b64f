/*
 * Builds the learning screen: a header with an image carousel and a grid of shortcut tiles, above
 * a paged list of study types that supports pull-to-refresh and load-more. initData creates the
 * lists and adapters and starts the dictionary query that yields the tiles. initView wires
 * mRecyclerview, adds the header from getTopView, then triggers a refresh and a carousel load.
 * Each network callback fills shared fields: findTag sets tagList and mIconList, findPicture
 * configures banner, and queryStudyType appends to mAdapter2 and advances pagernumber.
 */
package com.torretro.dangjian.ui.learn;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.torretro.dangjian.Entiy.queryStudyTypeBean;
import com.torretro.dangjian.Entiy.queryStudyTypeparems;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.RadioButtonAdapter;
import com.torretro.dangjian.adapter.learn.LearnListAdapter;
import com.torretro.dangjian.adapter.learn.LearnListAdapter2;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.FunIcon;
import com.torretro.dangjian.data.Learn.Learn;
import com.torretro.dangjian.data.Learn.LearnList;
import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.carousel.FindPicture;
import com.torretro.dangjian.data.sys.DictType;
import com.torretro.dangjian.data.sys.SysDictQuery;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.ui.publicui.WebViewActivity;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.zlibrary.views.banner.Banner;
import com.torretro.zlibrary.views.banner.Transformer;
import com.torretro.zlibrary.views.banner.listener.OnBannerClickListener;
import com.torretro.zlibrary.views.banner.loader.ImageLoader;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LearnFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.learn_recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.learn_swiperefresh)
    SwipeRefreshLayout mSwiperefresh;

    /**
     * Receives pages from QueryMaterials and is backed by mlist.
     */
    private LearnListAdapter mAdapter;
    private List<Learn.ResultBean> mlist;
    /**
     * Study-type dictionary entries from findTag, appended in server order and never cleared here.
     * Entry 0 is the tile shown in the collapsed grid; the rest appear only when the grid is
     * expanded.
     */
    private List<DictType> tagList;
    private RadioButtonAdapter mFunButtonAdapter;
    /**
     * Tiles shown in the header grid. Null until findTag succeeds, then rebuilt in place by the
     * expand and collapse clicks.
     */
    private List<FunIcon> mIconList;
    /**
     * Next page to request, shared by QueryMaterials and queryStudyType. onRefresh resets it to 1,
     * and it advances only when a non-final page arrives.
     */
    private int pagernumber = 1;
    private int pagersize = 10;
    /**
     * Rows shown in mRecyclerview through mAdapter2; the item click listener reads the clicked
     * study type from here.
     */
    private List<queryStudyTypeBean.Data.Content> queryStudyTypeList;

    /**
     * funrecycler and banner are assigned by getTopView, not by the view binder, and stay null
     * until initView runs.
     */
    public RecyclerView funrecycler;
    private LearnListAdapter2 mAdapter2;
    public Banner banner;
    @Override
    protected void initData() {
        mlist = new ArrayList<>();
        tagList = new ArrayList<>();
        mAdapter = new LearnListAdapter(mlist);
        queryStudyTypeList = new ArrayList<>();
        mAdapter2 = new LearnListAdapter2(queryStudyTypeList);
        findTag();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_learn;
    }

    @Override
    public void initView() {
        mSwiperefresh.setOnRefreshListener(this);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(new CustomLayoutManager(getBaseActivity()));
        mRecyclerview.setAdapter(mAdapter2);
        mAdapter2.openLoadMore(true);
        mAdapter2.openLoadMore(pagersize, true);
        mAdapter2.setOnLoadMoreListener(this);
        mAdapter2.openLoadAnimation();
        // getTopView also assigns banner and funrecycler, which the carousel and tile callbacks
        // use.
        mAdapter2.addHeaderView(getTopView());

        mAdapter2.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getBaseActivity(), LearnListActivity.class);
                // The clicked study type itself is passed to LearnListActivity as a Serializable
                // extra.
                intent.putExtra("LearnListActivity", (Serializable) queryStudyTypeList.get(position));
                CircularAnimUtil.startActivity(getBaseActivity(), intent, view, R.color.white);

            }
        });
        // onRefresh shows the spinner at once and reloads page 1 after a second. The findPicture
        // call below runs immediately, so on first display the carousel is requested twice.
        onRefresh();
        findPicture();
    }

    /**
     * Called from findPicture's callback after banner.setImages, with the same response list, so
     * click positions line up with the images.
     */
    private void initsliderView(List<FindPicture> response) {
        banner.setBannerStyle(2);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Paths arrive as strings because findPicture hands setImages a List of image path
                // strings.
                GlideLoad.loadBanner(imageView, (String) path);
            }
        });
        // Slides advance every 3000 ms with a zoom-out transition.
        banner.setDelayTime(3000);
        banner.setBannerAnimation(Transformer.ZoomOut);
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // Records an analytics event before opening the page.
                MobclickAgent.onEvent(getBaseActivity(), "click_study_02");
                try {
                    Intent intent = new Intent(getBaseActivity(), WebViewActivity.class);
                    intent.putExtra("WebViewIntentTag", 1);
                    // position is shifted down by one to index response, so banner position 1 maps
                    // to response index 0. A failed lookup shows an error toast and is logged
                    // instead of crashing.
                    intent.putExtra("id", response.get(position - 1).getBusinessId());
                    intent.putExtra("title", response.get(position - 1).getName());
                    intent.putExtra("content", response.get(position - 1).getName());
                    intent.putExtra("imageUrl", response.get(position - 1).getImage().getAbsoluteImagePath());
                    startActivity(intent);
                } catch (Exception e) {
                    HiToast.showErroe("网络错误");
                    KLog.e(e.getMessage());
                }
            }
        });
        banner.start();
    }

    public void initFunButton() {
        // Four tiles per row, so the collapsed set fills exactly one row when at least one tag
        // exists.
        funrecycler.setLayoutManager(new GridLayoutManager(getBaseActivity(), 4));
        funrecycler.setHasFixedSize(true);
        funrecycler.setAdapter(mFunButtonAdapter);
        mFunButtonAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(getBaseActivity(), "click_study_04");
                KLog.d(mIconList.get(position).getName());
                // Tiles are matched by their display name, so these labels act as commands.
                if (mIconList.get(position).getName().equals("更多")) {//更多
                    // In the collapsed set 更多 is the last tile, so removing the last element drops
                    // it. Example: with tags A, B, C the grid goes from @我的, 我的收藏, A, 更多 to @我的,
                    // 我的收藏, A, 收起, B, C. With no tags it becomes @我的, 我的收藏, 收起.
                    mIconList.remove(mIconList.size() - 1);//移除more
                    mIconList.add(new FunIcon("收起", R.mipmap.icon_collapse));//添加收起
                    // Starts at 1 because tag 0 is already on screen.
                    for (int k = 1; k < tagList.size(); k++) {//添加更多类型
                        mIconList.add(new FunIcon(tagList.get(k).getSystemCode(), tagList.get(k).getSystemName(), R.mipmap.icon_tab_me));
                    }
                    mFunButtonAdapter.notifyDataSetChanged();
                } else if (mIconList.get(position).getName().equals("收起")) {//收起
                    // Rebuilds the same collapsed set that findTag creates instead of removing the
                    // expanded tiles one by one.
                    mIconList.clear();//清空
                    mIconList.add(new FunIcon("@我的", R.mipmap.icon_tab_me));//我的
                    mIconList.add(new FunIcon("我的收藏", R.mipmap.icon_tab_fav));//我的收藏
                    // The tag tile is shown only when tagList holds at least one tag.
                    if (!tagList.isEmpty()) {
                        mIconList.add(new FunIcon(tagList.get(0).getSystemCode(), tagList.get(0).getSystemName(), R.mipmap.icon_tab_me));
                    }
                    mIconList.add(new FunIcon("更多", R.mipmap.icon_tab_more));//添加更多
                    mFunButtonAdapter.notifyDataSetChanged();
                } else {
                    //我的收藏
                    if (mIconList.get(position).getName().equals("我的收藏")) {
                        MobclickAgent.onEvent(getBaseActivity(), "click_study_05");
                    }
                    // Any other tile, whether a tag or one of the two fixed entries, is passed
                    // itself as a Serializable extra to LearnListActivity.
                    Intent intent = new Intent(getBaseActivity(), LearnListActivity.class);
                    intent.putExtra("LearnListActivity", (Serializable) mIconList.get(position));
                    CircularAnimUtil.startActivity(getBaseActivity(), intent, view, R.color.white);
                }
            }
        });
    }

    /**
     * Fetches a page of materials into mAdapter. It shares pagernumber with queryStudyType, so a
     * page advanced here also changes what queryStudyType requests next.
     */
    public void QueryMaterials(PageInfo pageInfo) {
        RetrofitUtils.getInstance().getDangJianService().QueryMaterials(new LearnList(pageInfo)).enqueue(new CallBack<LearnList.ResultBean>() {
                                                                                                             @Override
                                                                                                             protected void onFail(String error) {
                                                                                                                 super.onFail(error);
                                                                                                                 // A failure only stops the spinner; the page number
                                                                                                                 // and load-more state stay as they were.
                                                                                                                 stopRefreshAnim();
                                                                                                             }

                                                                                                             @Override
                                                                                                             protected void onSuccess(LearnList.ResultBean response) {
                                                                                                                 stopRefreshAnim();
                                                                                                                 // Only a null content list shows the empty view. An
                                                                                                                 // empty non-null list is appended as it is.
                                                                                                                 if (response.getContent() != null) {
                                                                                                                     if (response.isLastPage()) {
                                                                                                                         mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), false);
                                                                                                                     } else {
                                                                                                                         pagernumber++;
                                                                                                                         mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
                                                                                                                     }
                                                                                                                 } else {
                                                                                                                     View emptyview = LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_isempty, (ViewGroup) mRecyclerview.getParent(), false);
                                                                                                                     mAdapter.setEmptyView(emptyview);
                                                                                                                 }
                                                                                                             }
                                                                                                         }
        );
    }

    public void findPicture() {
        RetrofitUtils.getInstance().getDangJianService().FindPictureCarouse("2").enqueue(new CallBack<List<FindPicture>>() {
                                                                                             @Override
                                                                                             protected void onSuccess(List<FindPicture> response) {
                                                                                                 List<String> lists = new ArrayList<String>();
                                                                                                 // Collects image paths in response order, so banner
                                                                                                 // index i shows response index i. initsliderView
                                                                                                 // relies on this order for clicks.
                                                                                                 for (FindPicture bean : response) {
                                                                                                     lists.add(bean.getImage().getAbsoluteImagePath());
                                                                                                 }
                                                                                                 banner.setImages(lists);
                                                                                                 initsliderView(response);
                                                                                             }
                                                                                         }
        );

    }

    public void findTag() {
        RetrofitUtils.getInstance().getDangJianService().SysDictQuery(new SysDictQuery("STUDY_TYPE")).enqueue(new CallBack<JsonArray>() {
                                                                                                                  @Override
                                                                                                                  protected void onSuccess(JsonArray response) {
                                                                                                                      Gson gson = new Gson();
                                                                                                                      for (int i = 0; i < response.size(); i++) {
                                                                                                                          // Each array element is parsed separately into a
                                                                                                                          // DictType and appended, so the tags keep the
                                                                                                                          // server's order.
                                                                                                                          tagList.add(gson.fromJson(response.get(i), DictType.class));
                                                                                                                      }
                                                                                                                      // A fresh tile list and adapter are created on each
                                                                                                                      // success, and initFunButton attaches them to
                                                                                                                      // funrecycler.
                                                                                                                      mIconList = new ArrayList<>();
                                                                                                                      mIconList.add(new FunIcon("@我的", R.mipmap.icon_tab_me));
                                                                                                                      mIconList.add(new FunIcon("我的收藏", R.mipmap.icon_tab_fav));
                                                                                                                      // The tag tile is added only when the dictionary returned at least one tag.
                                                                                                                      if (!tagList.isEmpty()) {
                                                                                                                          mIconList.add(new FunIcon(tagList.get(0).getSystemCode(), tagList.get(0).getSystemName(), R.mipmap.icon_tab_me));
                                                                                                                      }
                                                                                                                      mIconList.add(new FunIcon("更多", R.mipmap.icon_tab_more));
                                                                                                                      mFunButtonAdapter = new RadioButtonAdapter(mIconList);
                                                                                                                      initFunButton();
                                                                                                                  }
                                                                                                              }
        );

    }

    private void stopRefreshAnim() {
        // The field is null once the view is unbound, and setRefreshing(false) is issued only
        // while the spinner is showing.
        if (mSwiperefresh != null && mSwiperefresh.isRefreshing()) {
            mSwiperefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        if (mSwiperefresh != null) {
            // Shown immediately; stopRefreshAnim in the study-type callbacks hides it again.
            mSwiperefresh.setRefreshing(true);
        }
        // A Handler created without a Looper posts to the calling thread's Looper, so the reset
        // and the new requests run there after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both lists are cleared and page 1 is requested, so the study-type list is
                // rebuilt from the start; the carousel is reloaded as well.
                pagernumber = 1;
                mlist.clear();
                mAdapter.notifyDataSetChanged();
                queryStudyTypeList.clear();
                mAdapter2.notifyDataSetChanged();
                queryStudyType(new PageInfo(pagernumber, pagersize));
                findPicture();
            }
        }, 1000);
    }

    private void queryStudyType(PageInfo pageInfo) {
        RetrofitUtils.getInstance().getDangJianService().queryStudyTypeList(new queryStudyTypeparems(pageInfo)).enqueue(new CallBack<queryStudyTypeBean>() {
                                                                                                                           @Override
                                                                                                                           protected void onFail(String error) {
                                                                                                                               super.onFail(error);
                                                                                                                               stopRefreshAnim();
                                                                                                                           }

                                                                                                                           @Override
                                                                                                                           protected void onSuccess(queryStudyTypeBean response) {
                                                                                                                               stopRefreshAnim();
                                                                                                                               // Only a null content list shows the empty view. An
                                                                                                                               // empty list goes to the adapter and changes nothing
                                                                                                                               // else.
                                                                                                                               if (response.getData().getContent() != null) {
                                                                                                                                   // Example: page 1 with isLastPage false appends its
                                                                                                                                   // rows, keeps load-more open and sets pagernumber to
                                                                                                                                   // 2 for the next load-more. The last page closes
                                                                                                                                   // load-more.
                                                                                                                                   if (response.getData().isLastPage()) {
                                                                                                                                       mAdapter2.notifyDataChangedAfterLoadMore(response.getData().getContent(), false);
                                                                                                                                   } else {
                                                                                                                                       pagernumber++;
                                                                                                                                       mAdapter2.notifyDataChangedAfterLoadMore(response.getData().getContent(), true);
                                                                                                                                   }
                                                                                                                               } else {
                                                                                                                                   View emptyview = LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_isempty, (ViewGroup) mRecyclerview.getParent(), false);
                                                                                                                                   mAdapter2.setEmptyView(emptyview);

                                                                                                                               }
                                                                                                                           }
                                                                                                                       }
        );
    }

    @Override
    public void onLoadMoreRequested() {
        // The request is posted to the RecyclerView's queue rather than issued inside the adapter
        // callback, and it asks for whatever pagernumber holds when it runs.
        mRecyclerview.post(new Runnable() {
            @Override
            public void run() {
                queryStudyType(new PageInfo(pagernumber, pagersize));
            }
        });

    }

    public View getTopView() {
        // Inflated with no parent because it becomes an adapter header. The callbacks of findTag
        // and findPicture depend on funrecycler and banner being assigned here.
        View topView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_home__learntop, null);
        funrecycler = ((RecyclerView) topView.findViewById(R.id.view_funrecycler));
        banner = ((Banner) topView.findViewById(R.id.view_banner));
        return topView;
    }

}
