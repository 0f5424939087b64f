/*
 * Rating detail: data holds the title, the content, numberPeople, the two status flags and one
 * VoteOptionVosBean per rated option.
 */
package com.torretro.dangjian.Entiy;

import com.torretro.dangjian.data.BaseBean;

import java.util.List;

/**
 * 评分详情: status 1 = ended, gradeStatus 1 = already scored.
 */
public class ScoreListBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int id;
        private String voteTitle;
        private String voteContent;
        /**
         * numberPeople is a plain int, so a value missing from the response reads as 0.
         */
        private int numberPeople;
        private int status;
        private int gradeStatus;
        private List<VoteOptionVosBean> voteOptionVos;

        public int getId() {
            return id;
        }

        public String getVoteTitle() {
            return voteTitle;
        }

        public String getVoteContent() {
            return voteContent;
        }

        public int getNumberPeople() {
            return numberPeople;
        }

        public int getStatus() {
            return status;
        }

        public int getGradeStatus() {
            return gradeStatus;
        }

        public List<VoteOptionVosBean> getVoteOptionVos() {
            return voteOptionVos;
        }

        /**
         * Each option carries optionValue, a float and its only field with a setter, beside
         * optionValueAvg, a double. Callers can change the first after parsing, while the average
         * stays as received.
         */
        public static class VoteOptionVosBean {
            private int id;
            private String content;
            private float optionValue;
            private double optionValueAvg;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public float getOptionValue() {
                return optionValue;
            }

            public void setOptionValue(float optionValue) {
                this.optionValue = optionValue;
            }

            public double getOptionValueAvg() {
                return optionValueAvg;
            }
        }
    }
}
