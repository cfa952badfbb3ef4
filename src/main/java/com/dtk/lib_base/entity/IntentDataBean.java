/*
 * Unlike the reply beans, it has setters and is Serializable, so a caller fills it and puts it
 * whole into an intent or a Bundle.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * What an intent asks the app to open: a type, its target and the route that led there.
 */
public class IntentDataBean implements Serializable {

    /**
     * A bare int; no constants here name its values, so readers must agree on them with the
     * senders.
     */
    private int type;
    private String url;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
