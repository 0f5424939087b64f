/*
 * Visit point detail reply: BaseBean's fields plus one Data record. Data keeps all the list-row
 * fields of VisitPointBean.Content and adds the two averages and two contact fields, all as
 * strings.
 */
package com.torretro.dangjian.data.vcreatpoint;

import com.torretro.dangjian.data.BaseBean;

public class VisitPointDetailBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The visit point with its averages and contact.
     */
    public static class Data extends VisitPointBean.Content {
        private String contentAvg;
        private String experienceAvg;
        private String cntacts;
        private String contactInformation;

        public String getContentAvg() {
            return contentAvg;
        }

        public String getExperienceAvg() {
            return experienceAvg;
        }

        public String getCntacts() {
            return cntacts;
        }

        public String getContactInformation() {
            return contactInformation;
        }
    }
}
