/*
 * Declares an empty subclass that takes all of its behaviour from IntentInfoActivity.
 */
package com.evrorel.shoppingguide.page.search;

import com.evrorel.shoppingguide.ui.activity.base.IntentInfoActivity;

public class SearchActivity extends IntentInfoActivity {
}
