/*
 * Read-only reminder with a numeric id, a description and a creation date that is kept as text
 * rather than a timestamp.
 */
package com.torretro.dangjian.data.remind;

public class RemindResultBean {
    private int id;
    private String description;
    private String createDate;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateDate() {
        return createDate;
    }
}
