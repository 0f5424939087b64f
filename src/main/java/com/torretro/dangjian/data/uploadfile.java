/*
 * Declares an empty class with no fields or methods.
 */
package com.torretro.dangjian.data;

public class uploadfile {
}
