package com.torretro.dangjian.data.node.groupchat;

import java.util.List;

/**
 * Adds members to group gid; without gid a new group is made of them.
 */
public class Invite {

    private String gid;
    private List<MembersBean> members;

    public Invite(List<MembersBean> members) {
        this.members = members;
    }

    public Invite(String gid, List<MembersBean> members) {
        this(members);
        this.gid = gid;
    }

    /**
     * A member by type ("U" user) and numeric id.
     */
    public static class MembersBean {

        private String type;
        private int refId;

        public void setType(String type) {
            this.type = type;
        }

        public void setRefId(int refId) {
            this.refId = refId;
        }
    }
}
