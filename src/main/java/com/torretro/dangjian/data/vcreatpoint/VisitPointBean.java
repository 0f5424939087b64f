/*
 * One page of visit points: the rows plus last, which marks the final page. Content is read-only
 * and is also the base of VisitPointDetailBean.Data, so a field added here appears in the detail
 * reply too.
 */
package com.torretro.dangjian.data.vcreatpoint;

import java.util.List;

/**
 * 参观点列表
 */
public class VisitPointBean {
    private List<Content> content;
    private boolean last;

    public List<Content> getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }

    public static class Content {
        private String id;
        private String title;
        private String summary;
        private String address;
        private String absoluteLogoPath;
        private double totalAvg;
        /** 1 = visitors rate the point, 2 = comment only */
        private int isScore;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getAddress() {
            return address;
        }

        public String getAbsoluteLogoPath() {
            return absoluteLogoPath;
        }

        public double getTotalAvg() {
            return totalAvg;
        }

        /**
         * Returns the int code, not a boolean, despite the is- prefix.
         */
        public int isScore() {
            return isScore;
        }
    }
}
