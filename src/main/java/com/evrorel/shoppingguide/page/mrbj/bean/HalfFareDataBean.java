/*
 * Adds a title and subtitle, with getters only, to the DdqNewDataBean goods payload; the list
 * presenter writes them into the activity header.
 */
package com.evrorel.shoppingguide.page.mrbj.bean;

import com.evrorel.shoppingguide.page.index.ddq.bean.DdqNewDataBean;

/**
 * A half-price round's goods, with the title and subtitle its page shows.
 */
public class HalfFareDataBean extends DdqNewDataBean {

    private String title;
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
