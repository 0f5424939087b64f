/*
 * Holds only the nested ResultBean, one party entry whose id and name can be read but not set.
 */
package com.torretro.dangjian.data.Register;

public class PartyList {

    public static class ResultBean {

        private String id;
        private String partyName;

        public String getId() {
            return id;
        }

        public String getPartyName() {
            return partyName;
        }
    }
}
