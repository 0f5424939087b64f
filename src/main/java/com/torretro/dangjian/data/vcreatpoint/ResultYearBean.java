/*
 * Empty type: it declares no fields or methods of its own.
 */
package com.torretro.dangjian.data.vcreatpoint;

public class ResultYearBean {
}
