/*
 * A page of ScoreContentBean items, nested under data together with the last flag.
 */
package com.torretro.dangjian.Entiy;

import java.util.List;

/**
 * 评分列表
 */
public class ReviewScoreListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ScoreContentBean> content;
        private boolean last;

        public List<ScoreContentBean> getContent() {
            return content;
        }

        public boolean isLast() {
            return last;
        }
    }
}
