/*
 * Wraps a list of DynamicBean items in a BaseList subclass.
 */
package com.torretro.dangjian.data.dynamic;

import com.torretro.dangjian.data.BaseList;

import java.util.List;

public class DynamicListBean extends BaseList {
    private List<DynamicBean> content;

    public List<DynamicBean> getContent() {
        return content;
    }

    public void setContent(List<DynamicBean> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // The text is labelled ResultBean rather than this class's name, and it shows only
        // content.
        return "ResultBean{" +
                "content=" + content +
                '}';
    }
}
