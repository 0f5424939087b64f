/*
 * A page of votes under data, with the page's last flag alongside. Each ContentBean adds a cover
 * image address and a subType string to everything ScoreContentBean already holds.
 */
package com.torretro.dangjian.Entiy;

import java.util.List;

/**
 * 投票列表
 */
public class VoteListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ContentBean> content;
        private boolean last;

        public List<ContentBean> getContent() {
            return content;
        }

        public boolean isLast() {
            return last;
        }

        /**
         * A vote: the fields of a score item plus its cover and subType ("99" = new vote).
         */
        public static class ContentBean extends ScoreContentBean {
            private String coverImageUrl;
            /**
             * subType is a String, so compare it with equals, for example against "99".
             */
            private String subType;

            public String getCoverImageUrl() {
                return coverImageUrl;
            }

            public String getSubType() {
                return subType;
            }
        }
    }
}
