/*
 * Holds the list of user ids for a remind request and can be built from a ready list or from
 * separate id arguments.
 */
package com.torretro.dangjian.data.remind;

import com.torretro.dangjian.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class RemindHimReview extends  BaseBean {
    /**
     * Stores the given list directly, so later changes by the caller also show here.
     */
    public RemindHimReview(List<String> userIdList) {
        this.userIdList = userIdList;
    }
    /**
     * Copies the arguments into a new ArrayList in order, so ("a", "b") gives [a, b] and a call
     * with no arguments gives an empty list.
     */
    public RemindHimReview(String ... ids) {
        List<String> ls=new ArrayList<>();
        for(String l:ids){
            ls.add(l);
        }
        this.userIdList = ls;
    }
    private List<String> userIdList;

    public List<String> getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(List<String> userIdList) {
        this.userIdList = userIdList;
    }

}
