/*
 * Holds the goods a poster is made for, with fields named as in the goods' JSON. There are only
 * getters, so the fields are filled by reflection, as a JSON parser does. Being Serializable lets
 * the whole bean be put into a Bundle or Intent extra.
 */
package com.evrorel.shoppingguide.page.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The goods a poster is made for, as the goods' JSON gives it.
 */
public class GoodsShareBean implements Serializable {

    private String id;
    private String goods_id;
    private String title;
    private String price;
    private String original_price;
    private String quan_price;
    private String goods_price_text;
    private String goods_price_type;
    /**
     * Kept as an int, as the JSON gives it, not as a boolean.
     */
    private int is_tmall;
    private long goods_end_time;
    private String origin;
    /**
     * Stays null when nothing sets it, so a caller must check before iterating.
     */
    private List<String> pic_list;

    public String getId() {
        return id;
    }

    public String getGoods_id() {
        return goods_id;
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

    public String getQuan_price() {
        return quan_price;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }

    public String getOrigin() {
        return origin;
    }

    public List<String> getPic_list() {
        return pic_list;
    }
}
