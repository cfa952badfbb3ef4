/*
 * Gives HomePickPresenter the pick page's views and host: the header parts, the find and picked
 * titles with their indicators, the goods list with its staggered layout manager and refresh
 * layout, and the error panel.
 */
package com.evrorel.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface HomePickView {

    Activity getHostActivity();

    LinearLayout getTabBar();

    View getHeaderView();

    View getHeaderBackgroundView();

    View getStatusBarView();

    View getSearchBarView();

    View getPickBackgroundView();

    View getContentView();

    View getTabIndicatorView();

    View getTabShadowView();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    /**
     * HomePickPresenter compares the list's scroll state with this to decide whether to show or
     * hide the header.
     */
    boolean isHeaderCollapsed();

    LinearLayout getTabLayout();

    RelativeLayout getTitleLayout();

    LinearLayout getHeaderLayout();

    TextView getHeaderTitleText();

    TextView getHeaderSubtitleText();

    LinearLayout getHeaderTabLayout();

    RelativeLayout getFindTitleLayout();

    TextView getFindTitleText();

    View getFindTitleIndicator();

    RelativeLayout getPickedTitleLayout();

    TextView getPickedTitleText();

    View getPickedTitleIndicator();

    /**
     * HomePickPresenter reads the last visible position of the first two spans, so the layout must
     * have at least two spans.
     */
    StaggeredGridLayoutManager getLayoutManager();

    LinearLayout getErrorLayout();
}
