/*
 * Binds one navigation entry: its title and picture, with clicks reported for its base layout.
 */
package com.evrorel.shoppingguide.page.index.nine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.evrorel.shoppingguide.page.index.nine.bean.NineIndexBean;

public class NineNavigationAdapter extends BaseQuickAdapter<NineIndexBean.Navigation, BaseViewHolder> {

    public NineNavigationAdapter() {
        super(R.layout.item_nine_navigation, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, NineIndexBean.Navigation item) {
        helper.setText(R.id.tv_nine_navigation_title, item.getTitle())
                .addOnClickListener(R.id.linear_nine_navigation_base);
        ImageLoadUtil.loadImage(item.getPic(), helper.getView(R.id.img_nine_navigation_pic), 0);
    }
}
