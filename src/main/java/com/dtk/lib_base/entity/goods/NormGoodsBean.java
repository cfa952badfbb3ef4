/*
 * A goods as lists deliver it; Gson fills the fields, so there are only getters.
 */
package com.dtk.lib_base.entity.goods;

/**
 * A goods of a list: its id, title, picture, price and sales.
 */
public class NormGoodsBean {

    /**
     * Text, not a number, so ids pass to IntentGoodsDetailBean.setId unchanged.
     */
    private String id;
    private String title;
    private String image;
    /**
     * Text; NumberUtil.formatPrice turns "59.90" into "59.9" for display.
     */
    private String price;
    private int sales;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }
}
