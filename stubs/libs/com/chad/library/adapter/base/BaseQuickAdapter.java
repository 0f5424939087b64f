// Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.chad.library.adapter.base.BaseQuickAdapter), on AndroidX RecyclerView.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int ALPHAIN = 1, SCALEIN = 2, SLIDEIN_BOTTOM = 3, SLIDEIN_LEFT = 4, SLIDEIN_RIGHT = 5;
    protected static final int HEADER_VIEW = 0x111, LOADING_VIEW = 0x222, FOOTER_VIEW = 0x333, EMPTY_VIEW = 0x555;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private LinearLayout mHeaderLayout, mFooterLayout;
    private FrameLayout mEmptyLayout;
    private boolean mHeadAndEmpty, mFootAndEmpty;
    private int mPageSize = -1;
    private boolean mNextLoadEnable, mLoadingMore;
    private int mAnimationType, mLastPosition = -1;
    private RequestLoadMoreListener mLoadMoreListener;
    private OnRecyclerViewItemClickListener mItemClickListener;
    private OnRecyclerViewItemChildClickListener mChildClickListener;
    private OnRecyclerViewItemLongClickListener mItemLongClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLastPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Refreshes the whole list, while the library notifies only the removed row, so no remove
        // animation runs here.
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        mHeaderLayout = addTo(mHeaderLayout, header);
    }

    public void addFooterView(View footer) {
        mFooterLayout = addTo(mFooterLayout, footer);
    }

    private LinearLayout addTo(LinearLayout layout, View view) {
        if (layout == null) {
            layout = new LinearLayout(view.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        layout.addView(detach(view));
        notifyDataSetChanged();
        return layout;
    }

    public void setEmptyView(View emptyView) {
        setEmptyView(false, false, emptyView);
    }

    public void setEmptyView(boolean isHeadAndEmpty, boolean isFootAndEmpty, View emptyView) {
        mHeadAndEmpty = isHeadAndEmpty;
        mFootAndEmpty = isFootAndEmpty;
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            mEmptyLayout.setLayoutParams(lp == null ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    : new RecyclerView.LayoutParams(lp.width, lp.height));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(detach(emptyView));
        notifyDataSetChanged();
    }

    public void openLoadMore(boolean isLoadMore) {
        mNextLoadEnable = isLoadMore;
    }

    public void openLoadMore(int pageSize, boolean isLoadMore) {
        mPageSize = pageSize;
        mNextLoadEnable = isLoadMore;
    }

    public void notifyDataChangedAfterLoadMore(List<T> data, boolean isNextLoad) {
        mData.addAll(data);
        mNextLoadEnable = isNextLoad;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void openLoadAnimation() {
        mAnimationType = ALPHAIN;
    }

    public void openLoadAnimation(int animationType) {
        mAnimationType = animationType;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnRecyclerViewItemChildClickListener(OnRecyclerViewItemChildClickListener listener) {
        mChildClickListener = listener;
    }

    public void setOnRecyclerViewItemLongClickListener(OnRecyclerViewItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    private int headerCount() {
        return mHeaderLayout == null ? 0 : 1;
    }

    private int footerCount() {
        return mFooterLayout == null ? 0 : 1;
    }

    private boolean showEmpty() {
        return mEmptyLayout != null && mData.isEmpty() && (headerCount() == 0 || mHeadAndEmpty) && (footerCount() == 0 || mFootAndEmpty);
    }

    private boolean isLoadMore() {
        return mNextLoadEnable && mPageSize != -1 && mLoadMoreListener != null && mData.size() >= mPageSize;
    }

    @Override
    public int getItemCount() {
        return headerCount() + (showEmpty() ? 1 : mData.size()) + footerCount() + (isLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) return HEADER_VIEW;
        position -= headerCount();
        if (showEmpty()) {
            if (position == 0) return EMPTY_VIEW;
            position--;
        } else if (position < mData.size()) {
            return getDefItemViewType(position);
        } else {
            position -= mData.size();
        }
        return position < footerCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    private static boolean isDataType(int type) {
        return type != HEADER_VIEW && type != FOOTER_VIEW && type != EMPTY_VIEW && type != LOADING_VIEW;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case HEADER_VIEW:
                return new BaseViewHolder(detach(mHeaderLayout));
            case FOOTER_VIEW:
                return new BaseViewHolder(detach(mFooterLayout));
            case EMPTY_VIEW:
                return new BaseViewHolder(detach(mEmptyLayout));
            case LOADING_VIEW:
                // A bare small ProgressBar serves as the loading row here, where the library
                // inflates its own loading layout.
                FrameLayout loading = new FrameLayout(mContext);
                loading.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                loading.addView(new ProgressBar(mContext, null, android.R.attr.progressBarStyleSmall),
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                return new BaseViewHolder(loading);
            default:
                return onCreateDefViewHolder(parent, viewType);
        }
    }

    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == LOADING_VIEW) {
            if (isLoadMore() && !mLoadingMore) {
                mLoadingMore = true;
                mLoadMoreListener.onLoadMoreRequested();
            }
        } else if (isDataType(type)) {
            if (mItemClickListener != null) holder.itemView.setOnClickListener(
                    v -> mItemClickListener.onItemClick(v, holder.getLayoutPosition() - headerCount()));
            if (mItemLongClickListener != null) holder.itemView.setOnLongClickListener(
                    v -> mItemLongClickListener.onItemLongClick(v, holder.getLayoutPosition() - headerCount()));
            convert(holder, mData.get(position - headerCount()));
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        int pos = holder.getLayoutPosition();
        if (mAnimationType == 0 || !isDataType(holder.getItemViewType()) || pos <= mLastPosition) return;
        mLastPosition = pos;
        View v = holder.itemView;
        ViewPropertyAnimator a = v.animate().setDuration(300).setInterpolator(new LinearInterpolator());
        switch (mAnimationType) {
            case SCALEIN:
                v.setScaleX(0.5f);
                v.setScaleY(0.5f);
                a.scaleX(1f).scaleY(1f);
                break;
            case SLIDEIN_BOTTOM:
                v.setTranslationY(v.getMeasuredHeight());
                a.translationY(0);
                break;
            case SLIDEIN_LEFT:
            case SLIDEIN_RIGHT:
                v.setTranslationX(mAnimationType == SLIDEIN_LEFT ? -v.getRootView().getWidth() : v.getRootView().getWidth());
                a.translationX(0);
                break;
            default:
                v.setAlpha(0f);
                a.alpha(1f);
        }
        a.start();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isDataType(getItemViewType(position)) ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    public class OnItemChildClickListener implements View.OnClickListener {
        BaseViewHolder mViewHolder;

        @Override
        public void onClick(View v) {
            if (mChildClickListener != null)
                mChildClickListener.onItemChildClick(BaseQuickAdapter.this, v, mViewHolder.getLayoutPosition() - headerCount());
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnRecyclerViewItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }
}
