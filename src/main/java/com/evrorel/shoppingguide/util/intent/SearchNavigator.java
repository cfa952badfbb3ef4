/*
 * Starts SearchActivity with three string extras under fixed keys: where the search was opened
 * from, a stat parameter and the hot word's name.
 */
package com.evrorel.shoppingguide.util.intent;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.evrorel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evrorel.shoppingguide.page.search.SearchActivity;

/**
 * Opens search, from the place named by fromType, with a stat parameter and the suggested word.
 */
public class SearchNavigator {

    public static void openSearch(FragmentActivity activity, String fromType, String statParam, Goods_Search_Hot_New hotWord) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("intent_type", fromType);
        intent.putExtra("intent_stat_param", statParam);
        // A null hot word sends an empty word rather than leaving the extra out.
        intent.putExtra("intent_search_word", hotWord == null ? "" : hotWord.getName());
        activity.startActivity(intent);
    }
}
