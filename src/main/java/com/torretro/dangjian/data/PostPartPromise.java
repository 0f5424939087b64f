/*
 * Holds a promise body built through setters only, with nothing read back. Items are nested Item
 * objects, each carrying one content string. Any field whose setter is never called stays null.
 */
package com.torretro.dangjian.data;

import java.util.List;

/**
 * Party promise to save: text, promise items and comma-joined image ids.
 */
public class PostPartPromise {

    private String imageId;
    private List<Item> poList;
    private String promiseContent;

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setPoList(List<Item> poList) {
        this.poList = poList;
    }

    public void setPromiseContent(String promiseContent) {
        this.promiseContent = promiseContent;
    }

    public static class Item {

        private String content;

        public void setContent(String content) {
            this.content = content;
        }
    }
}
