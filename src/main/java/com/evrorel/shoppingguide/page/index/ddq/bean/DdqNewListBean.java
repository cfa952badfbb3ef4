/*
 * Holds one goods of a sale round as the goods list answer delivers it.
 */
package com.evrorel.shoppingguide.page.index.ddq.bean;

/**
 * A goods of a 咚咚抢 round.
 */
public class DdqNewListBean {

    /**
     * A null or empty id makes DdqGoodsListAdapter show an empty row.
     */
    private String id;
    private String title;
    private String price;
    private String original_price;
    private int sold;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public int getSold() {
        return sold;
    }
}
