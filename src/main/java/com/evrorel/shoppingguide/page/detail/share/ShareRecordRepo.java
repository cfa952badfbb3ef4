/*
 * Supplies the share-record screen with data: a statistics request, a paged history request and a
 * fixed list of status filter labels. Both requests add their parameters through ParamsBuilder,
 * run on the io scheduler and deliver results on the main thread.
 */
package com.evrorel.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 分享记录数据层
 */

public class ShareRecordRepo {
    /**
     * 获取分享记录的统计数据
     *
     * @param context 上下文
     * @return 数据流
     */
    public Observable<BaseResult<ShareGoodsStatitasRespionse>> fetchShareStatistics(Context context) {
        // No parameters of its own are sent; the empty map goes to ParamsBuilder as is.
        HashMap<String, String> paramsMap = new HashMap<>();
        return ApiHelper.INSTANCE.getShareStatistics(ParamsBuilder.buildParams(paramsMap,
                context
                        .getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取分享记录详情，每页10条
     *
     * @param context 上下文
     * @return 数据
     */
    public Observable<BaseResult<ShareHistoryListResponse>> fetchShareHistory(Context context, String shareStatus, String shareDate, int pageNumber) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("date", shareDate);
        paramsMap.put("status", shareStatus);
        // The page number and page size are sent as decimal strings, so page 3 becomes "3" and the
        // size is always "10", which gives ten records per page.
        paramsMap.put("pageNo", String.format(Locale.CHINESE, "%d", pageNumber));
        paramsMap.put("pageSize", String.format(Locale.CHINESE, "%d", 10));
        return ApiHelper.INSTANCE.getShareHistory(ParamsBuilder.buildParams(paramsMap,
                context
                        .getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取过滤状态数据
     *
     * @return 数据
     */
    public List<String> getStatusFilters() {
        // The labels, in order, are all statuses, settled, expired, paid and received; a new list
        // is built on each call, so a caller may change its copy freely.
        List<String> statusFilters = new ArrayList<>();
        statusFilters.add("全部状态");
        statusFilters.add("已结算");
        statusFilters.add("已失效");
        statusFilters.add("已付款");
        statusFilters.add("已到账");
        return statusFilters;
    }
}
