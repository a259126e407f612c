/*
 * Immutable chart row with an id, a date, four string values named one to four, and an isName
 * flag, all stored exactly as given.
 */
package com.dalralin.latestversion.model;

public class MonthlyChart {
    String id,date,one,two,three,four;
    boolean isName;

    /**
     * Parameter order matches the fields, and no value is checked or converted, so numbers stay as
     * text.
     */
    public MonthlyChart(String id, String date, String one, String two, String three, String four,boolean isName) {
        this.id = id;
        this.date = date;
        this.one = one;
        this.two = two;
        this.three = three;
        this.four = four;
        this.isName = isName;
    }

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getOne() {
        return one;
    }

    public String getTwo() {
        return two;
    }

    public String getThree() {
        return three;
    }

    public String getFour() {
        return four;
    }

    public boolean isName() {
        return isName;
    }
}
