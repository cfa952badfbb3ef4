/*
 * One response page of 9.9 goods plus the server's count across all pages.
 */
package com.evrorel.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * A page of goods and how many there are in all.
 */
public class NineGoodsListBean {

    /**
     * The count across all pages. The presenter stops asking for more once the loaded items reach
     * it.
     */
    private int total;
    private List<Goods> list;

    public int getTotal() {
        return total;
    }

    public List<Goods> getList() {
        return list;
    }

    public static class Goods {

        private String title;
        /**
         * Prices are strings and are shown unparsed.
         */
        private String price;
        private String original_price;
        private String quan_price;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public String getQuan_price() {
            return quan_price;
        }
    }
}
