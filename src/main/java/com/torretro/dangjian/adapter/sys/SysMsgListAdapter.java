/*
 * Binds each RemindResultBean to an item_sysmsg row that shows its description and creation date
 * under a circular point badge. When the user drags a badge away, the row position and the badge
 * are passed to whoever registered a CallBack.
 */
package com.torretro.dangjian.adapter.sys;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.R;
import com.torretro.dangjian.data.remind.RemindResultBean;
import com.torretro.zlibrary.views.badgeview.BGABadgeRelativeLayout;
import com.torretro.zlibrary.views.badgeview.BGABadgeable;
import com.torretro.zlibrary.views.badgeview.BGADragDismissDelegate;

import java.util.List;

public class SysMsgListAdapter extends BaseQuickAdapter<RemindResultBean> {

    /**
     * Receives badge dismissals. setCallback must run before any badge can be dragged away,
     * because onDismiss calls it without a null check.
     */
    private CallBack mCallback;

    public SysMsgListAdapter(List<RemindResultBean> data) {
        super(R.layout.item_sysmsg, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RemindResultBean resultBean) {
        BGABadgeRelativeLayout badgeLayout = holder.getView(R.id.item_sysmsgBadge);
        badgeLayout.showCirclePointBadge();
        badgeLayout.setDragDismissDelegage(new BGADragDismissDelegate() {
            @Override
            public void onDismiss(BGABadgeable badgeable) {
                // The position is read from the holder when the drag ends, not when the row was
                // bound, so it reflects where the row sits at that moment.
                mCallback.setDragDismissDelegage(holder.getPosition(), badgeable);
            }
        });
        holder.setText(R.id.item_sysmsg_content, resultBean.getDescription())
                .setText(R.id.item_sysmsg_time, resultBean.getCreateDate());
    }

    public void setCallback(CallBack mCallback) {
        this.mCallback = mCallback;
    }

    public interface CallBack {
        void setDragDismissDelegage(int position, BGABadgeable badge);
    }
}
