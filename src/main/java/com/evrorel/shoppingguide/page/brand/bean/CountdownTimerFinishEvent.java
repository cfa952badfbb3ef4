/*
 * An empty marker object: its type alone signals that a countdown finished, and it carries no
 * data.
 */
package com.evrorel.shoppingguide.page.brand.bean;

/**
 * 倒计时完成事件
 */
public class CountdownTimerFinishEvent {

    public CountdownTimerFinishEvent() {
    }
}
