/*
 * Lists services by organization, showing the service title in the title_bg color when isxistence
 * is true and otherwise the has_not_release text in the main color.
 */
package com.torretro.dangjian.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Entiy.ServiceListBean;
import com.torretro.dangjian.R;
import com.torretro.zlibrary.utils.Verifier;

public class OtherServiceAdapter extends BaseQuickAdapter<ServiceListBean> {


    public OtherServiceAdapter() {
        super(R.layout.item_other_service, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceListBean contentBean) {
        holder.setText(R.id.ios_org_name, Verifier.existence(contentBean.getOrganizationName()));
        TextView serviceName = holder.getView(R.id.ios_service_name);
        // Both branches set text and color, since a recycled row may carry the other state's
        // color.
        if (contentBean.isxistence()) {
            serviceName.setText(contentBean.getServiceTitle());
            serviceName.setTextColor(mContext.getResources().getColor(R.color.title_bg));
        } else {
            serviceName.setTextColor(mContext.getResources().getColor(R.color.main));
            serviceName.setText(R.string.has_not_release);
        }
    }
}
