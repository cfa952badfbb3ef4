/*
 * Requests the share text from the network API and hands the result to the caller as an
 * Observable.
 */
package com.evrorel.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 获取分享信息的数据层
 */

public class ShareInfoRepo {
    /**
     * Sends no parameters of its own beyond what ParamsBuilder adds; the request runs on the io
     * scheduler and its result is delivered on the main thread.
     */
    public Observable<BaseResult<String>> fetchShareText(Context context) {
        HashMap<String, String> paramsMap = new HashMap<>();
        return ApiHelper.INSTANCE.getShareInfo(ParamsBuilder.buildParams(paramsMap,
                context
                        .getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
