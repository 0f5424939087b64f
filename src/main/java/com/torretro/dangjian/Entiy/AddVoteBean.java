/*
 * One vote option being composed. voteId is fixed at construction, while content, fileName and the
 * image path are set afterwards. Because it is Serializable, an instance can be put into an Intent
 * or Bundle.
 */
package com.torretro.dangjian.Entiy;

import java.io.Serializable;

/**
 * 投票选项: text and an optional local image.
 */
public class AddVoteBean implements Serializable {
    private int voteId;
    private String content;
    private String fileName;
    private String absoLuteFilePath;

    public AddVoteBean(int voteId) {
        this.voteId = voteId;
    }

    public int getVoteId() {
        return voteId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAbsoLuteFilePath() {
        return absoLuteFilePath;
    }

    public void setAbsoLuteFilePath(String absoLuteFilePath) {
        this.absoLuteFilePath = absoLuteFilePath;
    }
}
