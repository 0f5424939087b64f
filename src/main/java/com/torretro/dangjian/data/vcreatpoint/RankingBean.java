/*
 * Ranking reply holding a list of visit points. Each has a title, a prise count and two averages,
 * given both as strings and as doubles ending in Show. RankingListFragment2 clears its list for
 * every reply and refills it from getData, so a null list shows an empty ranking.
 */
package com.torretro.dangjian.data.vcreatpoint;

import java.util.List;

/**
 * 参观点排行 (visit/queryVisitChart).
 */
public class RankingBean extends RankingListBean {
    private List<Content> data;

    public List<Content> getData() {
        return data;
    }

    public static class Content {
        private String visitTitle;
        private int priseNum;
        private String contentAvg;
        private String experienceAvg;
        private double contentAvgShow;
        private double experienceAvgShow;

        public String getVisitTitle() {
            return visitTitle;
        }

        public int getPriseNum() {
            return priseNum;
        }

        public String getContentAvg() {
            return contentAvg;
        }

        public String getExperienceAvg() {
            return experienceAvg;
        }

        public double getContentAvgShow() {
            return contentAvgShow;
        }

        public double getExperienceAvgShow() {
            return experienceAvgShow;
        }
    }
}
