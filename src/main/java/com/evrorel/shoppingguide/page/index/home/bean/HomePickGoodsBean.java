/*
 * Holds one goods entry of the pick page's find or picked list.
 */
package com.evrorel.shoppingguide.page.index.home.bean;

/**
 * A goods of the pick page's lists.
 */
public class HomePickGoodsBean {

    private String title;
    private String price;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }
}
