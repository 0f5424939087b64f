package com.torretro.dangjian.data.node.smessage;

import java.util.List;

/**
 * Message to send: to a group (to) or a user (toUserId). File messages carry the uploaded
 * file's id and paths.
 */
public class PrivateSmessage {

    private String to;
    private String toUserId;
    private int type;
    private String content;
    private int fileId;
    private List<String> filePath;

    public void setTo(String to) {
        this.to = to;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setFilePath(List<String> filePath) {
        this.filePath = filePath;
    }
}
