/*
 * A module of the "me" tab. type says which section holds it.
 */
package com.evrorel.shoppingguide.page.index.personal.bean;

/**
 * An entry of the "me" tab: its section ("tk_tools", "activity", "tools", or "config_act" for the
 * configured activity picture), title and icon.
 */
public class PersonalModuleBean {

    /**
     * Compared as a string against the section names in the class comment.
     */
    private String type;
    private String title;
    private String icon;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
