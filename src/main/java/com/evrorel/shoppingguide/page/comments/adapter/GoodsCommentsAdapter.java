/*
 * Binds each comment of a goods to item_goods_comment, with the nick and date in one text and the
 * content in another.
 */
package com.evrorel.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;

import java.util.List;

public class GoodsCommentsAdapter extends BaseQuickAdapter<GoodsDCommentsResponse.Comment, BaseViewHolder> {

    public GoodsCommentsAdapter(List<GoodsDCommentsResponse.Comment> data) {
        super(R.layout.item_goods_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDCommentsResponse.Comment item) {
        // Nick and date are joined by two spaces, so nick "amy" and date "3-01" show as "amy
        // 3-01".
        helper.setText(R.id.tv_comment_nick, item.getNick() + "  " + item.getDate())
                .setText(R.id.tv_comment_content, item.getContent());
    }
}
