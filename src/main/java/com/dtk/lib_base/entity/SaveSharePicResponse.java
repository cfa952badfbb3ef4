/*
 * Data of the ApiService.saveSharePic reply, filled by Gson.
 */
package com.dtk.lib_base.entity;

public class SaveSharePicResponse {

    private String share_url;

    public String getShare_url() {
        return share_url;
    }
}
