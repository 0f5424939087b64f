/*
 * Holds reminder counts for several categories plus a total on top of BaseBean. Every field is a
 * String with one plain getter and setter.
 */
package com.torretro.dangjian.data.sys;

import com.torretro.dangjian.data.BaseBean;

public class AllRemindCount extends BaseBean {

    private String message ;
    private String todo;
    private String at;
    private String reply;
    private String praise;
    private String allRemindCount;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTodo() {
        return todo;
    }

    public void setTodo(String todo) {
        this.todo = todo;
    }

    public String getAt() {
        return at;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getAllRemindCount() {
        return allRemindCount;
    }

    public void setAllRemindCount(String allRemindCount) {
        this.allRemindCount = allRemindCount;
    }
}
