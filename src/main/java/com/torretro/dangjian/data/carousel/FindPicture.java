/*
 * One carousel entry: the id of what it opens, a name, an image bean of type
 * ScoreContentBean.CreateByUserImageVoBean and a live flag. All four are read-only, and isIsLive
 * is the getter for the boolean field isLive.
 */
package com.torretro.dangjian.data.carousel;

import com.torretro.dangjian.Entiy.ScoreContentBean;

/**
 * One carousel picture and the id of what it opens.
 */
public class FindPicture {

    private int businessId;
    private String name;
    private ScoreContentBean.CreateByUserImageVoBean image;
    private boolean isLive;

    public int getBusinessId() {
        return businessId;
    }

    public String getName() {
        return name;
    }

    public ScoreContentBean.CreateByUserImageVoBean getImage() {
        return image;
    }

    public boolean isIsLive() {
        return isLive;
    }
}
