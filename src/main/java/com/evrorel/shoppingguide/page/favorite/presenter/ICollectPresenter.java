/*
 * The contract for the favourites presenter: call init once, then loadData with one of the two
 * load types.
 */
package com.evrorel.shoppingguide.page.favorite.presenter;

public interface ICollectPresenter {

    /** A first load, with the loading panel. */
    int LOAD_FIRST = 70002;
    /** A reload: on showing the tab or by pull-to-refresh. */
    int LOAD_REFRESH = 70001;

    /** Sets up the list, the manage bar and the reload button. */
    void init();

    /** Loads the stored user's favourites, or shows the not-logged-in panel. */
    void loadData(int loadType);
}
