/*
 * Request carrying one numeric review type, fixed at construction.
 */
package com.torretro.dangjian.data.review;

public class POSTReviewType {
    private int type;

    public POSTReviewType(int type) {
        this.type = type;
    }
}
