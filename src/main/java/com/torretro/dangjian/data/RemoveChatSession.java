/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.torretro.dangjian.data;

public class RemoveChatSession {
}
