/*
 * A page of prize entries plus the last flag. Each entry carries the prize type's name,
 * introduction and logo, along with its receive state, code, receive page address and overdue
 * flag.
 */
package com.torretro.dangjian.Entiy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的奖品
 */
public class RewardsListBean {
    private List<ContentBean> content;
    private boolean last;

    public List<ContentBean> getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }

    public static class ContentBean {
        private String prizeTypeName;
        private String prizeTypeIntroduce;
        private String prizeTypeLogoUrl;
        /** 1 = received, the code is shown */
        private int isReceive;
        /**
         * Gson fills codeX from the JSON key code. Renaming the field is harmless, but changing
         * the annotation breaks parsing.
         */
        @SerializedName("code")
        private String codeX;
        private String receivePageUrl;
        private boolean beOverdue;

        public String getPrizeTypeName() {
            return prizeTypeName;
        }

        public String getPrizeTypeIntroduce() {
            return prizeTypeIntroduce;
        }

        public String getPrizeTypeLogoUrl() {
            return prizeTypeLogoUrl;
        }

        public int getIsReceive() {
            return isReceive;
        }

        public String getCodeX() {
            return codeX;
        }

        public String getReceivePageUrl() {
            return receivePageUrl;
        }

        public boolean isBeOverdue() {
            return beOverdue;
        }
    }
}
