/*
 * Immutable holder for one item: an id, a title, a message, a link with its own caption, and an
 * active_link value, all kept as strings.
 */
package com.dalralin.latestversion.model;

public class Lucky {
    String id,title,msg,link,link_title,active_link;

    /**
     * Arguments are stored in this order without checks, so nulls pass straight through to the
     * getters.
     */
    public Lucky(String id, String title, String msg, String link, String link_title,String active_link) {
        this.id = id;
        this.title = title;
        this.msg = msg;
        this.link = link;
        this.link_title = link_title;
        this.active_link = active_link;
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

    public String getLink() {
        return link;
    }

    public String getLink_title() {
        return link_title;
    }

    public String getActive_link() {
        return active_link;
    }
}
