/*
 * Wraps the list of interest teams; each team has an id, a name, an int type and a checked flag.
 */
package com.torretro.dangjian.Entiy;

import java.io.Serializable;
import java.util.List;

public class OrganizationBean {
    private List<InterestTeamList> interestTeamList;

    public List<InterestTeamList> getInterestTeamList() {
        return interestTeamList;
    }

    /**
     * Only this inner class is Serializable, so a single team can be passed on its own; checked is
     * its one field with a setter.
     */
    public static class InterestTeamList implements Serializable {
        private String teamId;
        private String teamName;
        private int type;
        private boolean checked;

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public int getType() {
            return type;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
