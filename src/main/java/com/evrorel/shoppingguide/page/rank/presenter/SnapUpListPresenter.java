/*
 * Loads one category's rank list. It first shows the view's loading state, then requests the list
 * through SnapUpRepository.
 */
package com.evrorel.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.evrorel.shoppingguide.page.rank.contract.SnapUpListContract;
import com.evrorel.shoppingguide.page.rank.repository.SnapUpRepository;

public class SnapUpListPresenter extends BasePresenter<SnapUpListContract.ListView> {

    private final SnapUpListContract.ListRepository repository = new SnapUpRepository();

    public void loadList(Context context, String pageId) {
        getView().showLoading("");
        // Only a success callback is given. It hides the loading state before passing the data to
        // showList.
        request(repository.fetchList(context, pageId), result -> {
            getView().hideLoading();
            getView().showList(result.getData());
        });
    }
}
