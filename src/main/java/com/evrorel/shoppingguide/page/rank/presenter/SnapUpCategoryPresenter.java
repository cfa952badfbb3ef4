/*
 * Asks SnapUpRepository for the rank categories through the base presenter's request helper, then
 * passes the result's data to the view's showCategories. Only a success callback is given.
 */
package com.evrorel.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.evrorel.shoppingguide.page.rank.contract.CategoryContract;
import com.evrorel.shoppingguide.page.rank.repository.SnapUpRepository;

public class SnapUpCategoryPresenter extends BasePresenter<CategoryContract.CategoryView> {

    private final CategoryContract.CategoryRepository repository = new SnapUpRepository();

    public void loadCategories(Context context) {
        request(repository.fetchCategories(context), result -> getView().showCategories(result.getData()));
    }
}
