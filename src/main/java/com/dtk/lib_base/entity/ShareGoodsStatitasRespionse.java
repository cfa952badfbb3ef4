/*
 * Data of the ApiHelper.getShareStatistics reply; Gson fills the fields by their names.
 */
package com.dtk.lib_base.entity;

/**
 * Figures of the user's share records.
 */
public class ShareGoodsStatitasRespionse {

    private int share_count;
    private int order_count;
    private String income;

    public int getShare_count() {
        return share_count;
    }

    public int getOrder_count() {
        return order_count;
    }

    public String getIncome() {
        return income;
    }
}
