/*
 * Holds one content string, set in the constructor; no getter reads it back.
 */
package com.torretro.dangjian.data.user;

public class AddPartyPromise {

    private String content;

    public AddPartyPromise(String content) {
        this.content = content;
    }
}
