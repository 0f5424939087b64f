/*
 * One page of comments on a visit point, taking its paging from ListResultBean with Content as the
 * row type. Each read-only row gives the author's name and picture url, a date string, the comment
 * text and the attached images as ImageResultBean.
 */
package com.torretro.dangjian.data.vcreatpoint;

import com.torretro.dangjian.data.image.ImageResultBean;
import com.torretro.dangjian.data.team.ListResultBean;

import java.util.List;

/**
 * 参观点评价列表
 */
public class VisitOrderDetailBean extends ListResultBean<VisitOrderDetailBean.Content> {

    public static class Content {
        private String userName;
        private String userImageUrl;
        private String createDate;
        private String comment;
        private List<ImageResultBean> imageList;

        public String getUserName() {
            return userName;
        }

        public String getUserImageUrl() {
            return userImageUrl;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getComment() {
            return comment;
        }

        public List<ImageResultBean> getImageList() {
            return imageList;
        }
    }
}
