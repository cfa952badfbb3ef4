/*
 * Holds four string settings for a brand page background: a banner picture, a navigation name, a
 * top banner picture and a top page name. They are read and written through plain accessors with
 * no checks, so any of them may be null.
 */
package com.evrorel.shoppingguide.page.brand.bean;

public class BrandBGConfigBean {

    private String bannerPic;
    private String navName;
    private String topBannerPic;
    private String topPageName;

    public String getBannerPic() {
        return bannerPic;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public String getNavName() {
        return navName;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public String getTopBannerPic() {
        return topBannerPic;
    }

    public void setTopBannerPic(String topBannerPic) {
        this.topBannerPic = topBannerPic;
    }

    public String getTopPageName() {
        return topPageName;
    }

    public void setTopPageName(String topPageName) {
        this.topPageName = topPageName;
    }
}
