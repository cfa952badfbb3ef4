/*
 * Data of the ApiHelper.getShareHistory reply. The total arrives apart from the records, so it
 * need not equal the size of list, which holds only the records of this page.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * One page of share records.
 */
public class ShareHistoryListResponse {

    private int total;
    private List<ShareRecord> list;

    public int getTotal() {
        return total;
    }

    public List<ShareRecord> getList() {
        return list;
    }

    /**
     * One record; status and money stay the server's text and are not parsed here.
     */
    public static class ShareRecord {
        private int id;
        private String title;
        private String date;
        private String status;
        private String money;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getStatus() {
            return status;
        }

        public String getMoney() {
            return money;
        }
    }
}
