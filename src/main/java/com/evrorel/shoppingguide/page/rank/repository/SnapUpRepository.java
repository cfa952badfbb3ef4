/*
 * Builds the rank-list requests on ApiHelper.INSTANCE: the categories with no extra parameters,
 * and one category's list keyed by its id. Both run their map through ParamsBuilder.buildParams
 * with the given context. The Observables are returned for the presenters to run.
 */
package com.evrorel.shoppingguide.page.rank.repository;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsBuilder;
import com.evrorel.shoppingguide.page.rank.contract.CategoryContract;
import com.evrorel.shoppingguide.page.rank.contract.SnapUpListContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The rank lists' data: the categories, and a category's goods best sold first.
 */
public class SnapUpRepository implements CategoryContract.CategoryRepository, SnapUpListContract.ListRepository {

    @Override
    public Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> fetchCategories(Context context) {
        return ApiHelper.INSTANCE.getSnapUpCategories(ParamsBuilder.buildParams(new HashMap<>(), context));
    }

    @Override
    public Observable<BaseResult<SnapUpListItemEntityPhp>> fetchList(Context context, String pageId) {
        Map<String, String> params = new HashMap<>();
        // The page id is sent under the key cid and is the only parameter added before the map is
        // built.
        params.put("cid", pageId);
        return ApiHelper.INSTANCE.getSnapUpList(ParamsBuilder.buildParams(params, context));
    }
}
