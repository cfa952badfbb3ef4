package com.evrorel.shoppingguide.network;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's calls; each request names its route in its "r" parameter.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("api")
    Observable<BaseResult<SaveSharePicResponse>> saveSharePic(@FieldMap Map<String, Object> params);
}
