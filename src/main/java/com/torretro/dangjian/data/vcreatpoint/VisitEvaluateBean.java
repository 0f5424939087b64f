/*
 * Request for commenting on a visit point: its id, the comment text and images referred to only by
 * their ids. It has setters and no getters.
 */
package com.torretro.dangjian.data.vcreatpoint;

import java.util.List;

public class VisitEvaluateBean {
    private String visitId;
    private String comment;
    private List<ImageBean> imageList;

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setImageList(List<ImageBean> imageList) {
        this.imageList = imageList;
    }

    /**
     * An uploaded image, referred to by its id.
     */
    public static class ImageBean {
        private int id;

        public ImageBean(int id) {
            this.id = id;
        }
    }
}
