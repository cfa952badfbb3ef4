/*
 * The views a paged goods list needs from its host: the list, pull-to-refresh, the float button's
 * parts, and the error and loading panels that GatherGoodsListPresenter drives.
 */
package com.evrorel.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface GatherGoodsView {
    Activity getActivity();

    RecyclerView getRecyclerView();

    /**
     * May be shared by several lists, as NineNewGoodsListFragment returns one static layout.
     */
    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNum();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTop();

    LinearLayout getErrorLayout();

    Button getErrorReloadButton();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessage();
}
