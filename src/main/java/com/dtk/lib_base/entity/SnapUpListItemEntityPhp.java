/*
 * Data of the ApiHelper.getSnapUpList reply, and also the block that a type-1
 * SnapUpListMultiItemPhp row carries. Unlike most reply beans it has setters, so a caller can
 * build one or change its goods.
 */
package com.dtk.lib_base.entity;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * A rank category's list: its banner, its goods best sold first, and the time of its next update
 * and the server's time (seconds).
 */
public class SnapUpListItemEntityPhp {

    private String banner;
    /**
     * Subtracting server_time from deadline gives the seconds until the next update by the
     * server's clock, not the phone's: for example, 1000 and 400 leave 600.
     */
    private long deadline;
    private long server_time;
    private List<NormGoodsBean> data;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public List<NormGoodsBean> getData() {
        return data;
    }

    public void setData(List<NormGoodsBean> data) {
        this.data = data;
    }
}
