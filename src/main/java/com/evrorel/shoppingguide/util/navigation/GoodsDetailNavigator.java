/*
 * Starts GoodsDetailActivity with the bean's id, name, image and event route as extras under fixed
 * keys. The bean must not be null, since each getter is called on it.
 */
package com.evrorel.shoppingguide.util.navigation;

import android.app.Activity;
import android.content.Intent;

import com.evrorel.shoppingguide.model.IntentGoodsDetailBean;
import com.evrorel.shoppingguide.page.goods.GoodsDetailActivity;

/**
 * Opens a goods' detail screen.
 */
public class GoodsDetailNavigator {

    public static void toGoodsDetail(Activity activity, IntentGoodsDetailBean bean) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("intent_goods_id", bean.getId());
        intent.putExtra("intent_goods_name", bean.getGoodsName());
        intent.putExtra("intent_goods_image", bean.getImage());
        intent.putExtra("intent_event_route", bean.getEventRoute());
        activity.startActivity(intent);
    }
}
