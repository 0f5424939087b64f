/*
 * Feedback request holding a description, what it is about, and attached images. ImageListBean
 * adds nothing to VisitEvaluateBean.ImageBean beyond its own type and passes the image id straight
 * to that constructor.
 */
package com.torretro.dangjian.data.sys;

import com.torretro.dangjian.data.vcreatpoint.VisitEvaluateBean;

import java.util.List;

public class Feedback {
    private String description;
    private String descAbout;
    private List<ImageListBean> imageList;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescAbout(String descAbout) {
        this.descAbout = descAbout;
    }

    public void setImageList(List<ImageListBean> imageList) {
        this.imageList = imageList;
    }

    public static class ImageListBean extends VisitEvaluateBean.ImageBean {
        public ImageListBean(int id) {
            super(id);
        }
    }
}
