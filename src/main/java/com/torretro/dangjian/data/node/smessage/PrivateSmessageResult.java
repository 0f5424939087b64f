/*
 * Empty class; a result of this type carries no readable fields.
 */
package com.torretro.dangjian.data.node.smessage;

public class PrivateSmessageResult {
}
