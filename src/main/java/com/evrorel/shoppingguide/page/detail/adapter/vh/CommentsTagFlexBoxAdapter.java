/*
 * Binds each comment keyword to item_comments_tag as its name followed by its count in brackets.
 */
package com.evrorel.shoppingguide.page.detail.adapter.vh;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;

import java.util.List;

public class CommentsTagFlexBoxAdapter extends BaseQuickAdapter<GoodsDCommentsResponse.Keyword, BaseViewHolder> {

    public CommentsTagFlexBoxAdapter(List<GoodsDCommentsResponse.Keyword> data) {
        super(R.layout.item_comments_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDCommentsResponse.Keyword item) {
        // Name "fit" with count 12 shows as "fit(12)".
        helper.setText(R.id.tv_tag, item.getName() + "(" + item.getCount() + ")");
    }
}
