package com.torretro.dangjian.data;

/**
 * One uploaded file as the upload reply lists it: its id and its server paths.
 */
public class Upload extends uploadfile {

    private int id;
    private String filePath;
    private String imagePath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
