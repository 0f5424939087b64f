/*
 * Gathers a new post's text, creator type, kind, optional link and list of image ids through
 * setters, with nothing read back. ShareToDynamic builds on it by calling setContent and setType
 * from its constructor. ResultBean is an empty nested type.
 */
package com.torretro.dangjian.data.dynamic;

import com.torretro.dangjian.data.dynamic.comment.PostDynamicImageList;

import java.util.List;

/**
 * New dynamic: text, optional link and uploaded image ids.
 */
public class DynamicTeam {

    private String content;
    private String createrType;
    private String type;
    private String thirdLink;
    private List<PostDynamicImageList> imageList;

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreaterType(String createrType) {
        this.createrType = createrType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setThirdLink(String thirdLink) {
        this.thirdLink = thirdLink;
    }

    public void setImageList(List<PostDynamicImageList> imageList) {
        this.imageList = imageList;
    }

    public static class ResultBean {
    }
}
