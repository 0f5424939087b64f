package com.torretro.dangjian.data.remind;

/**
 * Reads back a status code string and an integer remind count.
 */
public class RemindResponse {
    //            {"remindCount":1,"code":"0000000"}
    public String code;
    public int remindCount;
}
