/*
 * Adds nothing to IntentInfoActivity; all of its behaviour comes from that base.
 */
package com.evrorel.shoppingguide.page.goods;

import com.evrorel.shoppingguide.ui.activity.base.IntentInfoActivity;

public class GoodsDetailActivity extends IntentInfoActivity {
}
