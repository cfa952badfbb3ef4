/*
 * Fetches a goods' questions by its id, sent as "tbid" together with the common parameters
 * ParamsBuilder adds, and passes the list from the response to the view.
 */
package com.evrorel.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsBuilder;
import com.evrorel.shoppingguide.page.comments.contract.GoodsQuestionListContract;

import java.util.HashMap;
import java.util.Map;

public class GoodsQuestionPresenter extends BasePresenter<GoodsQuestionListContract.GoodsQuestionListView> {

    public void loadQuestions(Context context, String tbId) {
        Map<String, String> params = new HashMap<>();
        params.put("tbid", tbId);
        // The list goes to the view as the response gives it, with no filtering or sorting.
        request(ApiHelper.INSTANCE.getGoodsQuestions(ParamsBuilder.buildParams(params, context)),
                result -> getView().showQuestions(result.getData()));
    }
}
