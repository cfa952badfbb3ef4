/*
 * Retrofit interface of the app's own calls, created through ApiServiceFactory on RetrofitClient's
 * shared client, so the base-URL override reaches it too. A GET call fixes its route in the
 * relative URL and takes its other parameters as a query map from ParamsBuilder.buildParams. A
 * POST call goes form-encoded to the bare api path, so its field map, from buildObjectParams, must
 * carry the route as r itself. Each Observable is cold: every subscription sends the request
 * again.
 */
package com.evrorel.shoppingguide.network;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.evrorel.shoppingguide.model.RushBuyRoundBean;
import com.evrorel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evrorel.shoppingguide.page.index.home.bean.HomeColumnBean;
import com.evrorel.shoppingguide.page.index.home.bean.HomePickGoodsBean;
import com.evrorel.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.evrorel.shoppingguide.page.index.personal.bean.PersonalInfoBean;
import com.evrorel.shoppingguide.page.index.personal.bean.PersonalModuleBean;
import com.evrorel.shoppingguide.page.mrbj.bean.HalfFareDataBean;
import com.evrorel.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.evrorel.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.evrorel.shoppingguide.page.index.nine.bean.NineGoodsListBean;
import com.evrorel.shoppingguide.page.index.nine.bean.NineIndexBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The app's calls; each request names its route in its "r" parameter.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("api")
    Observable<BaseResult<SaveSharePicResponse>> saveSharePic(@FieldMap Map<String, Object> params);

    /**
     * Its data is a plain string.
     */
    @GET("api?r=share/question")
    Observable<BaseResult<String>> fetchShareQuestion(@QueryMap Map<String, String> params);

    /**
     * Returns the same round type as fetchHalfFareRounds, with a status of 0, 1 or 2 for each
     * round.
     */
    @GET("api?r=ddq/rounds")
    Observable<BaseResult<List<RushBuyRoundBean>>> fetchDdqRounds(@QueryMap Map<String, String> params);

    @GET("api?r=ddq/goods")
    Observable<BaseResult<DdqNewDataBean>> fetchDdqGoods(@QueryMap Map<String, String> params);

    @GET("api?r=home/columns")
    Observable<BaseResult<List<HomeColumnBean>>> fetchHomeColumns(@QueryMap Map<String, String> params);

    @GET("api?r=search/hot-words")
    Observable<BaseResult<List<Goods_Search_Hot_New>>> fetchHotWords(@QueryMap Map<String, String> params);

    /**
     * data is an Integer, so when the JSON holds no data, getData returns null; check it before
     * unboxing.
     */
    @GET("api?r=user/sign-state")
    Observable<BaseResult<Integer>> fetchSignState(@QueryMap Map<String, String> params);

    @GET("api?r=user/unread-count")
    Observable<BaseResult<Integer>> fetchUnreadCount(@QueryMap Map<String, String> params);

    /**
     * Its data is a plain string.
     */
    @GET("api?r=home/float-ad")
    Observable<BaseResult<String>> fetchFloatAd(@QueryMap Map<String, String> params);

    @GET("api?r=user/center")
    Observable<BaseResult<PersonalInfoBean>> fetchPersonalInfo(@QueryMap Map<String, String> params);

    @GET("api?r=user/modules")
    Observable<BaseResult<List<PersonalModuleBean>>> fetchPersonalModules(@QueryMap Map<String, String> params);

    /**
     * Routed to the half-fare rounds, but the rounds have the same shape as in fetchDdqRounds.
     */
    @GET("api?r=half-fare/rounds")
    Observable<BaseResult<List<RushBuyRoundBean>>> fetchHalfFareRounds(@QueryMap Map<String, String> params);

    @GET("api?r=half-fare/goods")
    Observable<BaseResult<HalfFareDataBean>> fetchHalfFareGoods(@QueryMap Map<String, String> params);

    @GET("api?r=collect/list")
    Observable<BaseResult<List<CollectGoodsBean>>> fetchCollectGoods(@QueryMap Map<String, String> params);

    /**
     * A form POST like saveSharePic: the route goes into the map as r, and values are turned into
     * text by buildObjectParams.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<BaseResult<Integer>> deleteCollectGoods(@FieldMap Map<String, Object> params);

    /**
     * Neither a route in the URL nor a BaseResult: the map must carry r, and Gson maps the whole
     * reply onto ResponseCategoryProNew.
     */
    @GET("api")
    Observable<ResponseCategoryProNew> fetchCategories(@QueryMap Map<String, String> params);

    @GET("api?r=nine/index")
    Observable<BaseResult<NineIndexBean>> fetchNineIndex(@QueryMap Map<String, String> params);

    @GET("api?r=nine/goods")
    Observable<BaseResult<NineGoodsListBean>> fetchNineGoods(@QueryMap Map<String, String> params);

    /**
     * The same reply type as fetchNineGoods, from another route.
     */
    @GET("api?r=nine/gather")
    Observable<BaseResult<NineGoodsListBean>> fetchNineGatherGoods(@QueryMap Map<String, String> params);

    @GET("api?r=home/pick-goods")
    Observable<BaseResult<List<HomePickGoodsBean>>> fetchPickGoods(@QueryMap Map<String, String> params);
}
