/*
 * The view CollectPresenter drives. It exposes the host activity and each widget of the favourites
 * tab, so the presenter can set listeners, show and hide panels and write counts. Its
 * CompositeDisposable holds the presenter's requests. The two selection rows, invalid and all,
 * each have a base layout, a box, a label and a count between two bracket texts.
 */
package com.evrorel.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The favourites tab: its list, its manage bar and its panels.
 */
public interface ICollectView {

    /**
     * The presenter uses it for the login check, the list's layout manager and the request
     * parameters' context.
     */
    Activity getHostActivity();

    LinearLayout getLinearCollectManage();

    /**
     * Its text switches between the two manage labels as selection mode turns on and off.
     */
    TextView getTvCollectManage();

    LinearLayout getLinearInvalidBase();

    LinearLayout getLinearInvalidCbx();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectInvalidBracket1();

    /**
     * Receives the number of invalid goods in the list.
     */
    TextView getTvCollectInvalidNum();

    TextView getTvCollectInvalidBracket2();

    LinearLayout getLinearAllBase();

    LinearLayout getLinearAllCbx();

    CheckBox getCheckboxCollectAll();

    TextView getTvCollectAllRemind();

    TextView getTvCollectAllBracket1();

    /**
     * Receives the number of goods in the list.
     */
    TextView getTvCollectAllNum();

    TextView getTvCollectAllBracket2();

    LinearLayout getLinearCollectDelete();

    RecyclerView getRecyclerGoodsList();

    /**
     * The presenter stops its refreshing after each load, whether the load succeeded or failed.
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    LinearLayout getLinearLoading();

    TextView getTvLoadingMessage();

    LinearLayout getLinearNotLogin();

    /** The requests of the tab's view, disposed with it. */
    CompositeDisposable getDisposables();
}
