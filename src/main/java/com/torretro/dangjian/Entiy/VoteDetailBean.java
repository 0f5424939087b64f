/*
 * Vote detail: data holds the vote header, its author and images, counters, the selection limits
 * and one VoteOptionListBean per option. Each option carries the server's tallies plus two
 * setters, so callers can update percentage and the chioced mark after parsing.
 */
package com.torretro.dangjian.Entiy;

import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.image.ImageResultBean;

import java.util.List;

/**
 * 投票详情: voteType 1 = multiple choice, status 1 = ended.
 */
public class VoteDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String voteTitle;
        private String voteContent;
        private String createByUserName;
        /**
         * The author image type is borrowed from ScoreContentBean.
         */
        private ScoreContentBean.CreateByUserImageVoBean createByUserImageVo;
        private long createDate;
        private List<ImageResultBean> imagesList;
        /**
         * numberPeople, voteTotal and each option's count are plain ints, so values missing from
         * the response read as 0.
         */
        private int numberPeople;
        private int voteType;
        private int status;
        private boolean voted;
        private int voteTotal;
        /**
         * minItem and maxItem are boxed, so an absent value stays null. Unboxing either into an
         * int without a null check throws NullPointerException.
         */
        private Integer minItem;
        private Integer maxItem;
        private List<VoteOptionListBean> voteOptionList;

        public int getId() {
            return id;
        }

        public String getVoteTitle() {
            return voteTitle;
        }

        public String getVoteContent() {
            return voteContent;
        }

        public String getCreateByUserName() {
            return createByUserName;
        }

        public ScoreContentBean.CreateByUserImageVoBean getCreateByUserImageVo() {
            return createByUserImageVo;
        }

        public long getCreateDate() {
            return createDate;
        }

        public List<ImageResultBean> getImagesList() {
            return imagesList;
        }

        public int getNumberPeople() {
            return numberPeople;
        }

        public int getVoteType() {
            return voteType;
        }

        public int getStatus() {
            return status;
        }

        public boolean isVoted() {
            return voted;
        }

        public int getVoteTotal() {
            return voteTotal;
        }

        public Integer getMinItem() {
            return minItem;
        }

        public Integer getMaxItem() {
            return maxItem;
        }

        public List<VoteOptionListBean> getVoteOptionList() {
            return voteOptionList;
        }

        public static class VoteOptionListBean {
            /**
             * The option id is a boxed Integer and stays null if the response omits it.
             */
            private Integer id;
            private String content;
            private String descriptions;
            /**
             * imageVo is a single image per option, unlike the vote-level imagesList.
             */
            private ImageResultBean imageVo;
            private int count;
            private double percentage;
            private boolean chioced;

            public Integer getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getDescriptions() {
                return descriptions;
            }

            public ImageResultBean getImageVo() {
                return imageVo;
            }

            public int getCount() {
                return count;
            }

            public double getPercentage() {
                return percentage;
            }

            /**
             * percentage and chioced are the only option fields with setters.
             */
            public void setPercentage(double percentage) {
                this.percentage = percentage;
            }

            public boolean isChioced() {
                return chioced;
            }

            public void setChioced(boolean chioced) {
                this.chioced = chioced;
            }
        }
    }
}
