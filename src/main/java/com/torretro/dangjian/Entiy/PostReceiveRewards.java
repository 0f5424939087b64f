/*
 * Carries the pair prizeUserId and prizeId; the only constructor takes both strings in that order,
 * so swapping the two arguments still compiles but stores each id in the other's field.
 */
package com.torretro.dangjian.Entiy;

public class PostReceiveRewards {
    /**
     * prizeUserId :
     * prizeId :
     */
    private String prizeUserId;
    private String prizeId;

    public PostReceiveRewards(String prizeUserId, String prizeId) {
        this.prizeUserId=prizeUserId;
        this.prizeId=prizeId;
    }

    public String getPrizeUserId() {
        return prizeUserId;
    }

    public void setPrizeUserId(String prizeUserId) {
        this.prizeUserId = prizeUserId;
    }

    public String getPrizeId() {
        return prizeId;
    }

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }
}
