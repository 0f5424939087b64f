package com.torretro.dangjian.data.dynamic.comment;

/**
 * Reference to an uploaded image by its id.
 */
public class PostDynamicImageList {

    private int id;

    public PostDynamicImageList(int id) {
        this.id = id;
    }
}
