/*
 * Extends BaseBean with one detail field holding a ServiceListBean, so an object with BaseBean's
 * inherited fields also carries one service entry, null until set.
 */
package com.torretro.dangjian.Entiy;

import com.torretro.dangjian.data.BaseBean;

public class ServiceForPartyBean extends BaseBean{
    /**
     * detail : {"serviceId":"","serviceTitle":"","organizationName":"","isxistence":true}
     */

    private ServiceListBean detail;

    public ServiceListBean getDetail() {
        return detail;
    }

    public void setDetail(ServiceListBean detail) {
        this.detail = detail;
    }
}
