/*
 * Declares the presenter for the sale page's rounds.
 */
package com.evrorel.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqNewPresenter {

    /** Loads the rounds into the indicator and one list page per round. */
    void initData();
}
