/*
 * Carries a single systemType value that is set once through the constructor; the class offers no
 * getter or setter for it.
 */
package com.torretro.dangjian.data.sys;

public class SysDictQuery {
    /**
     * systemType : 42243f4bd6df491f862c5969535baa81
     */

    private String systemType;

    public SysDictQuery(String systemType) {
        this.systemType = systemType;
    }
}
