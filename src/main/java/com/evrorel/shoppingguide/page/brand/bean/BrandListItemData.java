/*
 * Describes one brand entry in a list: identity, texts, images, counters, a discount, link data
 * and a list of BrandHotPushBean items pushed under it. It is a plain holder with getters and
 * setters and no logic, so every value is stored exactly as given. Object and list fields stay
 * null and numbers stay zero until set.
 */
package com.evrorel.shoppingguide.page.brand.bean;

import com.dtk.lib_base.entity.JumpBean;

import java.util.List;

public class BrandListItemData {

    /**
     * Stored separately from jump; nothing here keeps the two consistent.
     */
    private int jumpType;
    private JumpBean jump;
    /**
     * Start and end times are kept as raw strings and are never parsed here, so their format is
     * whatever the source supplied.
     */
    private String startTime;
    private String endTime;
    /**
     * Profit values are strings rather than numbers, so any arithmetic needs parsing first.
     */
    private String longProfit;
    private String selfProfit;
    private String brandId;
    private String brandName;
    private String label;
    private String brandDes;
    private String brandLogo;
    private String backgroundImg;
    /**
     * These counters are ints that default to 0. maxQuanJia is an int, while BrandHotPushBean
     * keeps quanJine as a double.
     */
    private int fansNum;
    private int recentSale;
    private int maxQuanJia;
    private double discount;
    /**
     * Two plain link strings held alongside the jump object.
     */
    private String mjumpHref;
    private String pcjumpHref;
    /**
     * Nested item beans. The getter returns the stored list itself, which may be null, and the
     * list is never copied.
     */
    private List<BrandHotPushBean> hotPush;
    /**
     * Shares the BrandLabel type with BrandHotPushBean's brand labels.
     */
    private BrandLabel brandLabelOne;
    private BrandLabel brandLabelTwo;

    public BrandLabel getBrandLabelOne() {
        return brandLabelOne;
    }

    public void setBrandLabelOne(BrandLabel brandLabelOne) {
        this.brandLabelOne = brandLabelOne;
    }

    public BrandLabel getBrandLabelTwo() {
        return brandLabelTwo;
    }

    public void setBrandLabelTwo(BrandLabel brandLabelTwo) {
        this.brandLabelTwo = brandLabelTwo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLongProfit() {
        return longProfit;
    }

    public void setLongProfit(String longProfit) {
        this.longProfit = longProfit;
    }

    public String getSelfProfit() {
        return selfProfit;
    }

    public void setSelfProfit(String selfProfit) {
        this.selfProfit = selfProfit;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBrandDes() {
        return brandDes;
    }

    public void setBrandDes(String brandDes) {
        this.brandDes = brandDes;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getRecentSale() {
        return recentSale;
    }

    public void setRecentSale(int recentSale) {
        this.recentSale = recentSale;
    }

    public int getMaxQuanJia() {
        return maxQuanJia;
    }

    public void setMaxQuanJia(int maxQuanJia) {
        this.maxQuanJia = maxQuanJia;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public List<BrandHotPushBean> getHotPush() {
        return hotPush;
    }

    public void setHotPush(List<BrandHotPushBean> hotPush) {
        this.hotPush = hotPush;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getMjumpHref() {
        return mjumpHref;
    }

    public void setMjumpHref(String mjumpHref) {
        this.mjumpHref = mjumpHref;
    }

    public String getPcjumpHref() {
        return pcjumpHref;
    }

    public void setPcjumpHref(String pcjumpHref) {
        this.pcjumpHref = pcjumpHref;
    }


    public JumpBean getJump() {
        return jump;
    }

    public void setJump(JumpBean jump) {
        this.jump = jump;
    }
}
