/*
 * Paged list of batches under a visit point, taking its paging from ListResultBean. Each read-only
 * row links to its point through visitId and holds a title, sequenceNumber and scoreNumber as
 * strings, plus a boolean prise flag.
 */
package com.torretro.dangjian.data.vcreatpoint;

import com.torretro.dangjian.data.team.ListResultBean;

/**
 * 参观点批次列表
 */
public class VisitPointDetailListBean extends ListResultBean<VisitPointDetailListBean.Content> {

    public static class Content {
        private String id;
        private String visitId;
        private String title;
        private String sequenceNumber;
        private String scoreNumber;
        private boolean prise;

        public String getId() {
            return id;
        }

        public String getVisitId() {
            return visitId;
        }

        public String getTitle() {
            return title;
        }

        public String getSequenceNumber() {
            return sequenceNumber;
        }

        public String getScoreNumber() {
            return scoreNumber;
        }

        public boolean isPrise() {
            return prise;
        }
    }
}
