/*
 * Binds one goods row: title, price, struck-through original price and coupon value.
 */
package com.evrorel.shoppingguide.page.index.nine.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.page.index.nine.bean.NineGoodsListBean;

public class NineGoodsAdapter extends BaseQuickAdapter<NineGoodsListBean.Goods, BaseViewHolder> {

    public NineGoodsAdapter() {
        // Starts with no data; the presenter supplies the pages.
        super(R.layout.item_nine_goods, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, NineGoodsListBean.Goods item) {
        // The price strings are shown as the server sent them, with ¥ in front. The coupon reads 券
        // plus the value plus 元.
        helper.setText(R.id.tv_nine_goods_title, item.getTitle())
                .setText(R.id.tv_nine_goods_price, "¥" + item.getPrice())
                .setText(R.id.tv_nine_goods_original_price, "¥" + item.getOriginal_price())
                .setText(R.id.tv_nine_goods_coupon, "券" + item.getQuan_price() + "元");
        TextView original = helper.getView(R.id.tv_nine_goods_original_price);
        // ORed in so the view's other paint flags stay. It is set on every bind, since rows are
        // recycled.
        original.setPaintFlags(original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
