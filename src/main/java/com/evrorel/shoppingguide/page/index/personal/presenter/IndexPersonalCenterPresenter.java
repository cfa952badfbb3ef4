/*
 * The steps of the "me" tab: set it up once, then refresh its user info and its modules.
 */
package com.evrorel.shoppingguide.page.index.personal.presenter;

public interface IndexPersonalCenterPresenter {

    void initPersonalCenter();

    void refreshPersonalInfo();

    void refreshPersonalModules();
}
