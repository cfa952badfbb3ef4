/*
 * Declares the round goods list presenter and the load types it accepts.
 */
package com.evrorel.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqNewListPresenter {

    /** A first load, with the loading panel. */
    int LOAD_FIRST = 70004;
    /** A reload by pull-to-refresh. */
    int LOAD_REFRESH = 70001;

    /** Sets up the list, its float button and its reload button. */
    void initData();

    /**
     * LOAD_FIRST also shows the loading panel; any other type only hides the error panel and
     * fetches.
     */
    void loadData(int loadType);

    /** Shows the float button's current position out of the list's total. */
    void setPosition(int position);
}
