/*
 * Gives code access to the home screen's views and host. It covers the search hint, the sign-in
 * panels, the message dot, the strategy entry, the column pager with its tab layout, the category
 * grid, the error panel and the float panel with its close control and image.
 */
package com.evrorel.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.evrorel.shoppingguide.ui.widget.HackyViewPager;
import com.evrorel.shoppingguide.ui.widget.MyGridView;
import com.evrorel.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeNewView {

    TextView getSearchRecommendView();

    RelativeLayout getSignBase();

    LinearLayout getNotSignLayout();

    LinearLayout getSignLayout();

    View getPlaceholderView();

    View getMsgPointView();

    LinearLayout getStrategyLayout();

    LinearLayout getStrategyButton();

    Activity getHostActivity();

    Fragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryGrid();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatBase();

    LinearLayout getFloatCloseLayout();

    SuperDraweeView getFloatContentImage();
}
