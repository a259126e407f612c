/*
 * Immutable record for one result entry: an id, a title, a button's text and link, today and
 * yesterday values, a time and a status, all strings passed through unchanged.
 */
package com.dalralin.latestversion.model;

public class Result {
    String id,title,btnText,btnLink,today,yesterday,time,status;

    /**
     * All eight arguments are Strings, so callers must keep this exact order; a swap still
     * compiles without error.
     */
    public Result(String id, String title, String btnText, String btnLink, String today, String yesterday,String time,String status) {
        this.id = id;
        this.title = title;
        this.btnText = btnText;
        this.btnLink = btnLink;
        this.today = today;
        this.yesterday = yesterday;
        this.time = time;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getBtnLink() {
        return btnLink;
    }

    public String getToday() {
        return today;
    }

    public String getYesterday() {
        return yesterday;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }
}
