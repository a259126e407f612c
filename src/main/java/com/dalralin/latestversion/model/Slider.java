package com.dalralin.latestversion.model;

/**
 * One slide of the results screen: the image to show and the link that a tap opens, both as
 * received strings.
 */
public class Slider {
    /**
     * Both strings are kept as given. Nothing here checks them for null or empty.
     */
    String link,image;

    public Slider(String link, String image) {
        this.link = link;
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }
}
