/*
 * Builds the request body for a paged learning-list query and holds the matching result page. Each
 * constructor fills pageInfo and a different subset of title and typeId, leaving the rest null.
 * Nothing here sets tagIds. ResultBean holds the returned Learn.ResultBean items alongside the
 * fields it inherits from BaseList.
 */
package com.torretro.dangjian.data.Learn;

import com.torretro.dangjian.data.BaseList;
import com.torretro.dangjian.data.PageInfo;

import java.util.List;

public class LearnList {

    private PageInfo pageInfo;

    private String typeId;

    private String title;

    private String tagIds;

    public LearnList(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public LearnList(String title, PageInfo pageInfo) {
        this.title = title;
        this.pageInfo = pageInfo;
    }

    public LearnList(PageInfo pageInfo, String typeId) {
        this.pageInfo = pageInfo;
        this.typeId = typeId;
    }

    public LearnList(String title, PageInfo pageInfo, String typeId) {
        this.title = title;
        this.pageInfo = pageInfo;
        this.typeId = typeId;
    }

    public class ResultBean extends BaseList {

        private List<Learn.ResultBean> content;

        public List<Learn.ResultBean> getContent() {
            return content;
        }

        public void setContent(List<Learn.ResultBean> content) {
            this.content = content;
        }

    }
}
