/*
 * Carries the data for one pushed item under a brand: ids, a picture, titles, several double
 * amounts, int flags and label objects, all behind plain getters and setters with no logic. A
 * small static NormalLabel type nested at the end wraps a single image string and backs both
 * normalLabel and smallLabel. Nothing is validated, so unset objects stay null, unset numbers stay
 * zero and unset booleans stay false.
 */
package com.evrorel.shoppingguide.page.brand.bean;

import java.util.List;

public class BrandHotPushBean {

    /**
     * Stored independently of showSaleCount; nothing in this bean ties the text to that flag.
     */
    private String xiaoliangText;
    private BrandLabel brandLabelOne;
    private BrandLabel brandLabelTwo;
    /**
     * The getter returns this same list instance, so changes made through it show up in the bean;
     * it is null until set.
     */
    private List<BrandLabel> goodsLabels;
    /**
     * A single BrandLabel held apart from goodsLabels; setting one does not touch the other.
     */
    private BrandLabel goodsLabelOne;
    private boolean showSaleCount;
    private String brandId;
    private String id;
    private String pic;
    /**
     * The three doubles default to 0.0 when never set, so a zero cannot be told apart from a
     * missing value.
     */
    private double quanJine;
    private double yuanjia;
    private double jiage;
    /**
     * Kept as int rather than boolean, so callers compare against numbers; each defaults to 0.
     */
    private int tmall;
    private int flagshipStore;
    private int isHaitao;
    private String sellerId;
    private double discount;
    private String labelTwo;
    private String dtitle;
    private String sellDear;
    /**
     * The field keeps the "is" prefix while the accessors are named isShowSellPoint and
     * setShowSellPoint.
     */
    private boolean isShowSellPoint;
    /**
     * normalLabel and smallLabel share the nested NormalLabel type and are set independently.
     */
    private NormalLabel normalLabel;
    private NormalLabel smallLabel;


    public String getXiaoliangText() {
        return xiaoliangText;
    }

    public void setXiaoliangText(String xiaoliangText) {
        this.xiaoliangText = xiaoliangText;
    }

    public List<BrandLabel> getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(List<BrandLabel> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public BrandLabel getBrandLabelOne() {
        return brandLabelOne;
    }

    public void setBrandLabelOne(BrandLabel brandLabelOne) {
        this.brandLabelOne = brandLabelOne;
    }

    public BrandLabel getBrandLabelTwo() {
        return brandLabelTwo;
    }

    public NormalLabel getSmallLabel() {
        return smallLabel;
    }

    public void setSmallLabel(NormalLabel smallLabel) {
        this.smallLabel = smallLabel;
    }

    public void setBrandLabelTwo(BrandLabel brandLabelTwo) {
        this.brandLabelTwo = brandLabelTwo;
    }

    public NormalLabel getNormalLabel() {
        return normalLabel;
    }

    public void setNormalLabel(NormalLabel normalLabel) {
        this.normalLabel = normalLabel;
    }

    public BrandLabel getGoodsLabelOne() {
        return goodsLabelOne;
    }

    public void setGoodsLabelOne(BrandLabel goodsLabelOne) {
        this.goodsLabelOne = goodsLabelOne;
    }

    public boolean isShowSaleCount() {
        return showSaleCount;
    }

    public void setShowSaleCount(boolean showSaleCount) {
        this.showSaleCount = showSaleCount;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getQuanJine() {
        return quanJine;
    }

    public void setQuanJine(double quanJine) {
        this.quanJine = quanJine;
    }

    public double getYuanjia() {
        return yuanjia;
    }

    public void setYuanjia(double yuanjia) {
        this.yuanjia = yuanjia;
    }

    public double getJiage() {
        return jiage;
    }

    public void setJiage(double jiage) {
        this.jiage = jiage;
    }

    public int getTmall() {
        return tmall;
    }

    public void setTmall(int tmall) {
        this.tmall = tmall;
    }

    public int getFlagshipStore() {
        return flagshipStore;
    }

    public void setFlagshipStore(int flagshipStore) {
        this.flagshipStore = flagshipStore;
    }

    public int getIsHaitao() {
        return isHaitao;
    }

    public void setIsHaitao(int isHaitao) {
        this.isHaitao = isHaitao;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getLabelTwo() {
        return labelTwo;
    }

    public void setLabelTwo(String labelTwo) {
        this.labelTwo = labelTwo;
    }

    public String getDtitle() {
        return dtitle;
    }

    public void setDtitle(String dtitle) {
        this.dtitle = dtitle;
    }

    public String getSellDear() {
        return sellDear;
    }

    public void setSellDear(String sellDear) {
        this.sellDear = sellDear;
    }

    public boolean isShowSellPoint() {
        return isShowSellPoint;
    }

    public void setShowSellPoint(boolean showSellPoint) {
        // No "this." is needed because the parameter name differs from the field name.
        isShowSellPoint = showSellPoint;
    }

    /**
     * Static, so it can be created without an enclosing BrandHotPushBean.
     */
    public static class NormalLabel {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

}
