/*
 * Wraps one notice; NoticeBean adds the party name to the fields that FindNotice and ReviewState
 * already carry.
 */
package com.torretro.dangjian.data.review.result;

public class ReviewNoticeBean {
    private NoticeBean notice;

    public NoticeBean getNotice() {
        return notice;
    }

    public static class NoticeBean extends FindNotice {
        private String partyName;

        public String getPartyName() {
            return partyName;
        }
    }
}
