/*
 * Holds a remind type name and a numeric activity id.
 */
package com.torretro.dangjian.data.remind;

public class RemindRequest {
    //            {"remindType":"bzmsc","activityId":"1"}
    public String remindType;
    public long activityId;

}
