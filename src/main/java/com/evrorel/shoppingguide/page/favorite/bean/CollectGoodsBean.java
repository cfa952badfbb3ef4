/*
 * Holds a favourite goods with its id, title, price and valid flag. It has only getters, so the
 * fields are filled by reflection, as a JSON parser does. It has no equals, so sets compare beans
 * by identity.
 */
package com.evrorel.shoppingguide.page.favorite.bean;

/**
 * A goods the user keeps as a favourite; it is no longer valid once off sale.
 */
public class CollectGoodsBean {

    private String id;
    private String title;
    private String price;
    private boolean valid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public boolean isValid() {
        return valid;
    }
}
