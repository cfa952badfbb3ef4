/*
 * Saves a chosen set of poster pictures for a product by sending them to the server, acting as the
 * SavePicService of the poster-making contract.
 */
package com.evrorel.shoppingguide.page.detail.share;

import android.content.Context;

import com.evrorel.shoppingguide.network.ApiServiceFactory;
import com.evrorel.shoppingguide.page.detail.contract.PosterMakeContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_net.params.ParamsBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存分享的海报图
 */

public class SharePicRepo implements PosterMakeContract.SavePicService {
    /**
     * All six values are passed through as given, with picUrls already a single string from the
     * caller, and "r" names the server route. The service is created for the fixed base URL on
     * each call; the request runs on the io scheduler and its result arrives on the main thread.
     */
    @Override
    public Observable<BaseResult<SaveSharePicResponse>> saveSharePic(Context context, String id, String goodsId, String picUrls, String hasQuan, String type) {
        Map<String, Object> parameters = new HashMap<>();

        parameters.put("r", "details/save-goods-share-img");
        parameters.put("goodsid", goodsId);
        parameters.put("id", id);
        parameters.put("imgs", picUrls);
        parameters.put("type", type);
        parameters.put("has_quan", hasQuan);

        return ApiServiceFactory.create("http://mapi.shopguide.example/")
                .saveSharePic(ParamsBuilder.buildObjectParams(parameters, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
