/*
 * Fetches the share-question content, sending only the common parameters, and passes the string in
 * the response data to the view.
 */
package com.evrorel.shoppingguide.page.detail.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.params.ParamsBuilder;
import com.evrorel.shoppingguide.network.ApiServiceFactory;
import com.evrorel.shoppingguide.page.detail.contract.QuestionContract;

import java.util.HashMap;

public class QuestionPresenter extends BasePresenter<QuestionContract.QuestionView> {

    public void loadQuestionContent(Context context) {
        // A new service is created from BASE_URL on every call. The application context is used,
        // so the request holds no reference to the activity.
        request(ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                        .fetchShareQuestion(ParamsBuilder.buildParams(new HashMap<>(), context.getApplicationContext())),
                result -> getView().showQuestionContent(result.getData()));
    }
}
