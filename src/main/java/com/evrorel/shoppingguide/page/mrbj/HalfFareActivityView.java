/*
 * Contract that a host screen fulfils so that other code can reach the hosting activity, its top
 * bar, error-reload panel and button, root layout, tab strip and pager without knowing the
 * concrete class.
 */
package com.evrorel.shoppingguide.page.mrbj;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evrorel.shoppingguide.ui.activity.base.BaseFgActivity;
import com.evrorel.shoppingguide.ui.widget.HackyViewPager;
import com.evrorel.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface HalfFareActivityView {

    BaseFgActivity getFgActivity();

    LinearLayout getTopLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    RelativeLayout getRootLayout();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();


}
