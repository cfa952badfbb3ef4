/*
 * Holds a click event's fields as plain strings with getters and setters. It does no checking or
 * building of its own, and every field stays null until it is set.
 */
package com.evrorel.shoppingguide.util.stat.event.click;

/**
 * The parts of a click event: its type, name, position, style, extra data and the route that led
 * to it.
 */
public class ClickEventBuilder {

    private String eventType;
    private String eventName;
    private String eventPosition;
    private String eventStyle;
    private String eventExtra;
    private String eventRoute;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventPosition() {
        return eventPosition;
    }

    public void setEventPosition(String eventPosition) {
        this.eventPosition = eventPosition;
    }

    public String getEventStyle() {
        return eventStyle;
    }

    public void setEventStyle(String eventStyle) {
        this.eventStyle = eventStyle;
    }

    public String getEventExtra() {
        return eventExtra;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
