/*
 * Gives a web column's presenter its host activity, refresh layout, web view, page parameter, and
 * loading, error and reload views.
 */
package com.evrorel.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evrorel.shoppingguide.page.index.home.view.ExtendedWebView;

public interface WebColumnView {

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    ExtendedWebView getWebView();

    String getPageParam();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getReloadButton();
}
