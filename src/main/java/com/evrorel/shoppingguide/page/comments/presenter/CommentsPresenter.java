/*
 * Fetches a goods' comments by its id, sent as "tbid" together with the common parameters
 * ParamsBuilder adds, and passes the response data to the view.
 */
package com.evrorel.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsBuilder;
import com.evrorel.shoppingguide.page.comments.contract.CommentsContract;

import java.util.HashMap;
import java.util.Map;

public class CommentsPresenter extends BasePresenter<CommentsContract.CommentsView> {

    public void loadComments(Context context, String tbId) {
        Map<String, String> params = new HashMap<>();
        params.put("tbid", tbId);
        // The view is read only when the result arrives.
        request(ApiHelper.INSTANCE.getGoodsComments(ParamsBuilder.buildParams(params, context)),
                result -> getView().showComments(result.getData()));
    }
}
