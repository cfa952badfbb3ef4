/*
 * Contract between the half-fare list presenter and its page. It exposes the hosting activity, the
 * list with its layout manager and pull-to-refresh container, and the round being shown with its
 * display text and stat key. It also exposes the empty, error-reload and skeleton views, plus
 * header, title, subtitle, main and footer views that belong to the hosting activity rather than
 * to the page.
 */
package com.evrorel.shoppingguide.page.mrbj;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evrorel.shoppingguide.model.RushBuyRoundBean;
import com.evrorel.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface HalfFareListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRoundBean();

    String getRoundShow();

    String getStatKey();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout
    getActivityHeaderLayout();

    LinearLayout getActivityLinearLayout();

    TextView getActivityTitleView();

    TextView getActivitySubtitleView();

    LinearLayout getActivityFooterLayout();

    LinearLayout getErrorReloadLayout();

    ConstraintLayout getSkeletonRoot();

    Button getErrorReloadButton();

}
