/*
 * Shows the pictures offered for a poster, with a mark on each one that is chosen. A tap flips
 * that bean's selected flag, redraws every item and then calls the listener, which can read the
 * chosen beans through getSelectedList.
 */
package com.evrorel.shoppingguide.page.detail.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.evrorel.shoppingguide.page.detail.bean.GoodsSelectedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures offered for the poster; a tap selects or unselects one.
 */
public class GoodsSharePosterMakeTopAdapter extends BaseQuickAdapter<GoodsSelectedBean, BaseViewHolder> {

    /**
     * Optional; while it is null a tap still flips the flag but tells no one.
     */
    private OnSelectChangedListener onSelectChangedListener;

    public GoodsSharePosterMakeTopAdapter(List<GoodsSelectedBean> data) {
        super(R.layout.item_goods_share_poster_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSelectedBean item) {
        ImageLoadUtil.loadImage(item.getPicUrl(), helper.getView(R.id.img_goods_pic), 5);
        // INVISIBLE rather than GONE keeps the mark's space, so the layout does not shift when a
        // picture is chosen.
        helper.getView(R.id.tv_pic_selected).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // The listener is set again on each bind, so a recycled view always flips the bean now
        // bound to it.
        helper.itemView.setOnClickListener(v -> {
            item.setSelected(!item.isSelected());
            // A full redraw, because only the data changed and the mark is drawn in convert.
            notifyDataSetChanged();
            if (onSelectChangedListener != null) {
                onSelectChangedListener.onSelectChanged();
            }
        });
    }

    /**
     * Builds a new list on each call, in data order. If nothing is chosen it returns an empty
     * list, never null.
     */
    public ArrayList<GoodsSelectedBean> getSelectedList() {
        ArrayList<GoodsSelectedBean> selected = new ArrayList<>();
        for (GoodsSelectedBean bean : getData()) {
            if (bean.isSelected()) {
                selected.add(bean);
            }
        }
        return selected;
    }

    public void setOnSelectChangedListener(OnSelectChangedListener listener) {
        onSelectChangedListener = listener;
    }

    public interface OnSelectChangedListener {
        void onSelectChanged();
    }
}
