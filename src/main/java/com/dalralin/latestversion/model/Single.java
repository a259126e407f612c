/*
 * Immutable record of one entry with an id, title, message, number, timer, date, position and
 * status, every field a string kept as given.
 */
package com.dalralin.latestversion.model;

public class Single {
    String id,title,msg,number,timer,date,pos,status;

    /**
     * All eight parameters are Strings, so the compiler cannot catch arguments passed out of
     * order; pos and number stay as text and are not parsed here.
     */
    public Single(String id, String title, String msg, String number, String timer,String date,String pos,String status) {
        this.id = id;
        this.title = title;
        this.msg = msg;
        this.number = number;
        this.timer = timer;
        this.date = date;
        this.pos = pos;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getNumber() {
        return number;
    }

    public String getTimer() {
        return timer;
    }

    public String getDate() {
        return date;
    }

    public String getPos() {
        return pos;
    }

    public String getStatus() {
        return status;
    }
}
