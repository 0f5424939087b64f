/*
 * Holds a request body set through setters only, with nothing read back. Images are a list of
 * ImageBean objects built from ids.
 */
package com.torretro.dangjian.data.act;

import com.torretro.dangjian.data.dynamic.comment.PostDynamicImageList;

import java.util.List;

/**
 * Show posted for an activity: text, score and uploaded image ids.
 */
public class ActShow {

    private String activityId;
    private String allScore;
    private String content;
    private List<ImageBean> image;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAllScore(String allScore) {
        this.allScore = allScore;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(List<ImageBean> image) {
        this.image = image;
    }

    /**
     * Adds only a constructor that passes the id to PostDynamicImageList.
     */
    public static class ImageBean extends PostDynamicImageList {

        public ImageBean(int id) {
            super(id);
        }
    }
}
