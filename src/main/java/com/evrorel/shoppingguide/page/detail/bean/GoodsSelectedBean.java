/*
 * Holds a picture URL and a chosen flag. GoodsSharePosterMakeTopAdapter flips the flag on a tap
 * and collects the chosen beans in data order.
 */
package com.evrorel.shoppingguide.page.detail.bean;

/**
 * One of the goods' pictures offered for the poster, and whether it is chosen.
 */
public class GoodsSelectedBean {

    private String picUrl;
    /**
     * Defaults to false, so a new bean starts unchosen.
     */
    private boolean selected;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
