/*
 * A page of ServiceListBean items plus the last flag sent with it.
 */
package com.torretro.dangjian.Entiy;

import java.util.List;

/**
 * 其他服务列表
 */
public class OtherListBean {
    private List<ServiceListBean> content;
    private boolean last;

    public List<ServiceListBean> getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }
}
