/*
 * Holds a request body built through setters only, with no getters on the outer class. Visible
 * teams and options are nested lists. minItem and maxItem stay 0 and the strings stay null unless
 * set.
 */
package com.torretro.dangjian.data;

import com.torretro.dangjian.Entiy.ScoreContentBean;

import java.util.List;

/**
 * New vote: title, text, comma-joined image ids, end date, visible teams, options, type ("0"
 * single, "1" multiple choice) and the choice limits.
 */
public class PostVote {

    private String voteTitle;
    private String voteContent;
    private String images;
    private String overdueDay;
    private List<VisualRangeVosBean> visualRangeVos;
    private List<VoteOptionListBean> voteOptionList;
    private String voteType;
    private int minItem;
    private int maxItem;

    public void setVoteTitle(String voteTitle) {
        this.voteTitle = voteTitle;
    }

    public void setVoteContent(String voteContent) {
        this.voteContent = voteContent;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setOverdueDay(String overdueDay) {
        this.overdueDay = overdueDay;
    }

    public void setVisualRangeVos(List<VisualRangeVosBean> visualRangeVos) {
        this.visualRangeVos = visualRangeVos;
    }

    public void setVoteOptionList(List<VoteOptionListBean> voteOptionList) {
        this.voteOptionList = voteOptionList;
    }

    public void setVoteType(String voteType) {
        this.voteType = voteType;
    }

    public void setMinItem(int minItem) {
        this.minItem = minItem;
    }

    public void setMaxItem(int maxItem) {
        this.maxItem = maxItem;
    }

    /**
     * Same fields as the visible range the vote replies carry.
     */
    public static class VisualRangeVosBean extends ScoreContentBean.VisualRangeVosBean {
    }

    /**
     * Describes one option. voteId is the only field that can be read back, and it is 0 until
     * setVoteId is called.
     */
    public static class VoteOptionListBean {

        private int voteId;
        private String content;
        private String imageId;

        public int getVoteId() {
            return voteId;
        }

        public void setVoteId(int voteId) {
            this.voteId = voteId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }
    }
}
