/*
 * Holds the JPUSH_MESSAGE permission name as a compile-time constant string, usable wherever a
 * constant expression is required.
 */
package com.torretro.dangjian;

public final class Manifest
{
    public static final class permission
    {
        public static final String JPUSH_MESSAGE="com.torretro.dangjian.permission" +
                ".JPUSH_MESSAGE";
    }
}
