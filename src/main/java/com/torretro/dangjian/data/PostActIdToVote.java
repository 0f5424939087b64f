/*
 * Request body carrying a single int, voteComefrom, which the constructor sets and the accessors
 * read or replace.
 */
package com.torretro.dangjian.data;

public class PostActIdToVote {

    private int voteComefrom;

    public PostActIdToVote(int voteComefrom) {
        this.voteComefrom = voteComefrom;
    }

    public int getVoteComefrom() {
        return voteComefrom;
    }

    public void setVoteComefrom(int voteComefrom) {
        this.voteComefrom = voteComefrom;
    }
}
