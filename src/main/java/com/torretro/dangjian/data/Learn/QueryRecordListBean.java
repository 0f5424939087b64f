/*
 * Holds one page of QueryRecordBean items in content, with paging fields inherited from BaseList;
 * content stays null until it is set or deserialized.
 */
package com.torretro.dangjian.data.Learn;

import com.torretro.dangjian.data.BaseList;

import java.util.List;

public class QueryRecordListBean extends BaseList {


    private List<QueryRecordBean> content;

    public List<QueryRecordBean> getContent() {
        return content;
    }

    public void setContent(List<QueryRecordBean> content) {
        this.content = content;
    }
}
