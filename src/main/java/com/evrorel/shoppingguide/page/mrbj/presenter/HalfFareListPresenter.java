package com.evrorel.shoppingguide.page.mrbj.presenter;

/**
 * The contract for a half-price round page's presenter: call init before any load, then call
 * loadData with one of the load types.
 */
public interface HalfFareListPresenter {

    /** A first load, with the skeleton. */
    int LOAD_FIRST = 70004;
    /** A reload by pull-to-refresh. */
    int LOAD_REFRESH = 70001;

    /** Sets up the list and its reload button. */
    void init();

    /**
     * Only LOAD_FIRST is tested by the implementation. It shows the skeleton first, and any other
     * value reloads without it.
     */
    void loadData(int loadType);

    /** The page is in view with its list at this position: the activity's header shows its round. */
    void setPosition(int position);
}
