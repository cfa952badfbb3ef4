/*
 * Contract through which the list presenter reaches a list page: the host activity, the recycler
 * and its layout manager, the round data, the swipe layout, and the loading, error, empty and
 * floating-button views. IndexDdqNewListFragment implements it and takes the coordinator, app bar
 * and floating-button views from the parent fragment's static fields.
 */
package com.evrorel.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evrorel.shoppingguide.model.RushBuyRoundBean;
import com.evrorel.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqNewListView {
    /**
     * A Fragment's own getActivity satisfies this through its covariant return type, so
     * implementers do not need to declare it.
     */
    Activity getActivity();

    BetterRecyclerView getRecyclerGoodsList();

    RushBuyRoundBean getRoundBean();

    String getRoundTitle();

    String getRoundSubtitle();

    String getRoundTip();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    RelativeLayout getRelativeEmptyBase();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    LinearLayout getLinearFloatBtnToTop();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    LinearLayout getLinearLoading();
}
