/*
 * Request body that holds voteComefrom as a String, whereas PostActIdToVote carries the same-named
 * value as an int.
 */
package com.torretro.dangjian.data.act;

public class RequestScoreLlist {

    private String voteComefrom;

    public RequestScoreLlist(String voteComefrom) {
        this.voteComefrom = voteComefrom;
    }

    public String getVoteComefrom() {
        return voteComefrom;
    }

    public void setVoteComefrom(String voteComefrom) {
        this.voteComefrom = voteComefrom;
    }
}
