/*
 * Pairs a request that holds only a PageInfo with an inner ResultBean list of
 * DynamicTeam.ResultBean items.
 */
package com.torretro.dangjian.data.dynamic;

import com.torretro.dangjian.data.BaseList;
import com.torretro.dangjian.data.PageInfo;

import java.util.List;

public class DynamicTeamList{
    /**
     * Has no getter and is set only by the constructor.
     */
    private PageInfo pageInfo;

    public DynamicTeamList(PageInfo pageInfo) {

        this.pageInfo = pageInfo;
    }

    /**
     * A non-static inner class, so building one in code needs an enclosing DynamicTeamList
     * instance.
     */
    public class ResultBean extends BaseList {

        private List<DynamicTeam.ResultBean> content;

        public List<DynamicTeam.ResultBean> getContent() {
            return content;
        }

        public void setContent(List<DynamicTeam.ResultBean> content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "content=" + content +
                    '}';
        }
    }
}
