/*
 * Empty class; it declares no fields or methods.
 */
package com.torretro.dangjian.data.act;

public class Tag {
}
