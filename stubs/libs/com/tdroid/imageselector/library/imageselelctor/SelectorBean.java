// Stand-in for the tdroid image selector (SelectorBean): one picture of an ImageSelectorView.
package com.tdroid.imageselector.library.imageselelctor;

public class SelectorBean {
    private String path;
    private int imgId;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
