/*
 * Returns a new list without repeated elements and leaves the input list unchanged.
 */
package com.torretro.dangjian.utils;

import java.util.ArrayList;
import java.util.List;

public class RemoveDuplicates {
    /**
     * 去掉重复项（按 equals），保留第一次出现的顺序
     */
    public static <T> List<T> Contains(List<T> list) {
        List<T> newlist = new ArrayList<>();
        for (T t : list) {
            // contains scans the result list each time, so the cost grows with the square of the
            // list length.
            if (!newlist.contains(t)) {
                newlist.add(t);
            }
        }
        return newlist;
    }
}
