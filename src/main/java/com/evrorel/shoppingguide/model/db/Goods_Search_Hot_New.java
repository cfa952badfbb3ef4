package com.evrorel.shoppingguide.model.db;

import java.io.Serializable;

/**
 * A hot search word; assign is 1 for the word the app recommends.
 */
public class Goods_Search_Hot_New implements Serializable {

    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public int getAssign() {
        return assign;
    }
}
