/*
 * Empty class beside SMessage in this package; it declares no fields or methods.
 */
package com.torretro.dangjian.data.node.findSMessage;

public class findSMessage {
}
