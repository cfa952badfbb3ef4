/*
 * Retrofit interface of the share, details and rank calls. INSTANCE is built once, the first time
 * the interface is used, through RetrofitClient, so every call shares the client and its base-URL
 * override. Every method is a GET of the one api path; the r query in the annotation picks the
 * route, and the map from ParamsBuilder adds the rest.
 */
package com.dtk.lib_net.api;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.entity.GoodsQuestionBean;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_net.RetrofitClient;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The shared API of the app's server; each call takes the parameters that ParamsBuilder built.
 */
public interface ApiHelper {

    /**
     * The same address as ApiServiceFactory.BASE_URL.
     */
    String BASE_URL = "http://mapi.shopguide.example/";

    /**
     * Interface fields are static and final, so this single service is created once and shared.
     */
    ApiHelper INSTANCE = RetrofitClient.create(BASE_URL, ApiHelper.class);

    /**
     * Retrofit keeps the query written in the relative URL and appends the map's entries after it,
     * so a map holding its own r would send r twice.
     */
    @GET("api?r=share/info")
    Observable<BaseResult<String>> getShareInfo(@QueryMap Map<String, String> params);

    @GET("api?r=share/statistics")
    Observable<BaseResult<ShareGoodsStatitasRespionse>> getShareStatistics(@QueryMap Map<String, String> params);

    @GET("api?r=share/history")
    Observable<BaseResult<ShareHistoryListResponse>> getShareHistory(@QueryMap Map<String, String> params);

    @GET("api?r=details/comments")
    Observable<BaseResult<GoodsDCommentsResponse>> getGoodsComments(@QueryMap Map<String, String> params);

    /**
     * Here data is a list, so BaseResult carries the list directly.
     */
    @GET("api?r=details/questions")
    Observable<BaseResult<List<GoodsQuestionBean>>> getGoodsQuestions(@QueryMap Map<String, String> params);

    @GET("api?r=rank/cates")
    Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> getSnapUpCategories(@QueryMap Map<String, String> params);

    @GET("api?r=rank/goods")
    Observable<BaseResult<SnapUpListItemEntityPhp>> getSnapUpList(@QueryMap Map<String, String> params);
}
