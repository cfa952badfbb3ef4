/*
 * Binds each goods question to item_goods_question: the question text and its answer count.
 */
package com.evrorel.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_base.entity.GoodsQuestionBean;

import java.util.List;

public class GoodsQEListAdapter extends BaseQuickAdapter<GoodsQuestionBean, BaseViewHolder> {

    public GoodsQEListAdapter(List<GoodsQuestionBean> data) {
        super(R.layout.item_goods_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsQuestionBean item) {
        // A count of 3 shows as "3个回答". The row's click goes through the adapter's child-click
        // listener, so the host handles taps there.
        helper.setText(R.id.tv_question, item.getQuestion())
                .setText(R.id.tv_answer_count, item.getAnswer_count() + "个回答")
                .addOnClickListener(R.id.linear_question_item);
    }
}
