package com.evrorel.shoppingguide.page.index.home.presenter;

import com.evrorel.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

/**
 * What the home tab has loaded that other tabs read.
 */
public class IndexHomePresenter {

    /** The server's hot search words, as the home tab last loaded them. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
}
