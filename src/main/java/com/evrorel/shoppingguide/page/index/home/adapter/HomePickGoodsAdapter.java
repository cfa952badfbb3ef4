/*
 * Shows the pick page's goods as rows with a picture, title and price.
 */
package com.evrorel.shoppingguide.page.index.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.evrorel.shoppingguide.page.index.home.bean.HomePickGoodsBean;

/**
 * The pick page's goods: picture, title and price.
 */
public class HomePickGoodsAdapter extends BaseQuickAdapter<HomePickGoodsBean, BaseViewHolder> {

    public HomePickGoodsAdapter() {
        // Starts with no data; HomePickPresenter fills it through setNewData and addData.
        super(R.layout.item_home_pick_goods, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePickGoodsBean item) {
        helper.setText(R.id.tv_home_pick_goods_title, item.getTitle())
                .setText(R.id.tv_home_pick_goods_price, "¥" + item.getPrice());
        // The picture is loaded through ImageLoadUtil into the row's image view.
        ImageLoadUtil.loadImage(item.getImage(), helper.getView(R.id.img_home_pick_goods_pic), 0);
    }
}
