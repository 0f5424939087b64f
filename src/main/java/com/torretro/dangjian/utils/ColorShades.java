/*
 * Declares a class with no members; nothing here can be called.
 */
package com.torretro.dangjian.utils;

public class ColorShades {
}
