/*
 * A plain holder that the caller fills through setters before opening goods detail. Unlike
 * IntentDataBean, it is not Serializable, so it cannot go into an intent or a Bundle as it is.
 */
package com.evrorel.shoppingguide.model;

/**
 * What the goods-detail screen is opened with: the goods' id, picture and name and the route that
 * led there.
 */
public class IntentGoodsDetailBean {

    /**
     * Text, matching NormGoodsBean.getId, so an id can be copied straight in.
     */
    private String id;
    private String image;
    private String goodsName;
    private String eventRoute;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
