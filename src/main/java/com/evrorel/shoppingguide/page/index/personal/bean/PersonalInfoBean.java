/*
 * The user data behind the "me" tab. Points and both estimates are strings.
 */
package com.evrorel.shoppingguide.page.index.personal.bean;

/**
 * The signed-in user as the "me" tab shows them: name, picture, sign state (1 signed today) and
 * point figures.
 */
public class PersonalInfoBean {

    private String name;
    private String avatar;
    /**
     * An int flag; the class comment gives 1 as signed today.
     */
    private int signed;
    private String points;
    private String estimate_this_month;
    private String estimate_last_month;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSigned() {
        return signed;
    }

    public String getPoints() {
        return points;
    }

    public String getEstimate_this_month() {
        return estimate_this_month;
    }

    public String getEstimate_last_month() {
        return estimate_last_month;
    }
}
