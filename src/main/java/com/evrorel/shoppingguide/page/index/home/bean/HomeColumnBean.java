/*
 * Describes one column of the home tab. The type decides whether the column is the pick goods page
 * or a web page opened at the url.
 */
package com.evrorel.shoppingguide.page.index.home.bean;

/**
 * A column of the home tab: the picked goods ("pick") or a web page ("web") at its url.
 */
public class HomeColumnBean {

    private String id;
    private String title;
    private String type;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
