/*
 * The views of the 9.9 tab that IndexNineNewPresenter fills: the navigation grid, the tabs and
 * pager of goods pages, and the shared pull, loading and error panels.
 */
package com.evrorel.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evrorel.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexNineView {
    Activity getHostActivity();

    RecyclerView getRecyclerView();

    FrameLayout getIndicatorBase();

    SwipeToLoadLayout getSwipeLayout();

    AppBarLayout getAppBarLayout();

    CustomTabLayout getTabLayout();

    LinearLayout getLoadingLayout();

    ViewPager getViewPager();

    /**
     * The manager that holds the goods pages of the pager.
     */
    FragmentManager getPageFragmentManager();

    LinearLayout getErrorLayout();

    Button getErrorReloadButton();
}
