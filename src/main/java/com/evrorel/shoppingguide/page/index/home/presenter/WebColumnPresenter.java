/*
 * Two steps for a web column: init wires the WebView once, and loadData then loads its page.
 */
package com.evrorel.shoppingguide.page.index.home.presenter;

public interface WebColumnPresenter {

    void init();

    void loadData();
}
