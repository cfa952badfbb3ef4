/*
 * Converts between the status labels shown to users and the status codes ALL, HAS_ACCOUNT,
 * HAS_PAID, HAS_ARRIVE and HAS_LOSE_EFFICACY. parseStatus maps a label to its code and
 * getStatusText maps a code to display text. Both methods return the value they start with for
 * null, empty or unmatched input rather than throwing.
 */
package com.evrorel.shoppingguide.page.detail.util;

import android.text.TextUtils;

/**
 * 状态的对应
 * */
public class StatusUtil {


    /**
     * 状态类型转换
     * @param stateText 类型的文本
     * @return 状态对应码
     * ALL("全部状态"), HAS_ACCOUNT("已结算"), HAS_PAID("已付款"), HAS_ARRIVE("已到账"), HAS_LOSE_EFFICACY("已失效");
     */
    public static String parseStatus(String stateText){
        String type = "";
        if (TextUtils.isEmpty(stateText)) return type;
        // Matching is exact string equality, so a label with extra spaces or different wording
        // matches no case and the start value is returned.
        switch (stateText){
            case  "已到账":
                type = "HAS_ARRIVE";
                break;
            case  "已付款":
                type = "HAS_PAID";
                break;
            case  "已结算":
                type = "HAS_ACCOUNT";
                break;
            case  "已失效":
                type = "HAS_LOSE_EFFICACY";
                break;
            case  "全部状态":
                type = "ALL";
                break;
        }
        return type;

    }

    /**
     *
     * 状态转化文本
     * @param type 状态码
     * @param hasHeader 为true时已失效状态显示"--"
     * @return 文本
     */
    public static String getStatusText(String type,boolean hasHeader){
        String text = "";
        if (TextUtils.isEmpty(type)) return text;
        switch (type){
            case "HAS_ARRIVE":
                text = "";
                break;
            case "HAS_PAID":
                text = "";
                break;
            case "HAS_ACCOUNT":
                text = "";
                break;
            case "HAS_LOSE_EFFICACY":
                // hasHeader changes the result only for HAS_LOSE_EFFICACY, where true yields "--".
                text = hasHeader?"--":"";
                break;
            case "ALL":
                text = "";
                break;
        }
        return text;
    }
}
