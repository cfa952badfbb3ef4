/*
 * The goods list contract. The LOAD_ constants passed to requestData decide which page is asked
 * for and whether the loading panel shows.
 */
package com.evrorel.shoppingguide.page.index.nine.presenter;

public interface GatherGoodsPresenter {

    /** A first load, with the loading panel. */
    int LOAD_FIRST = 70002;
    /** A reload by pull-to-refresh. */
    int LOAD_REFRESH = 70001;
    /** The next page, asked for by the list's end. */
    int LOAD_MORE = 70003;

    /** Sets up the list, its float button and its reload button. */
    void initList();

    /**
     * Only LOAD_MORE asks for the page after the last one loaded; only LOAD_FIRST shows the
     * loading panel.
     */
    void requestData(int loadType);

    /** Shows the float button for the list's position, and lets it take the list back to the top. */
    void showPosition();
}
