/*
 * Shows a sale round's goods in a RecyclerView. setData replaces the list and the round's started
 * flag, then redraws everything. An entry with a null or empty id becomes an empty module row that
 * is left unbound. Every other entry gets a plain holder, whose views are found and filled on each
 * bind. The started flag picks the text of the sold line.
 */
package com.evrorel.shoppingguide.page.index.ddq.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.page.index.ddq.adapter.vh.ModulesEmptyVH;
import com.evrorel.shoppingguide.page.index.ddq.bean.DdqNewListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A round's goods; an entry that is no goods shows as an empty module row.
 */
public class DdqGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GOODS = 0;
    private static final int TYPE_EMPTY = 1;

    private final Activity activity;
    /**
     * Starts as an empty list, so the view shows no rows before the first setData. setData keeps
     * the caller's list reference.
     */
    private List<DdqNewListBean> goods = new ArrayList<>();
    /**
     * Set together with the list on each setData call.
     */
    private boolean started;

    public DdqGoodsListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<DdqNewListBean> goods, boolean started) {
        this.goods = goods;
        this.started = started;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // An entry with a null or empty id is shown as an empty row, not as goods.
        return TextUtils.isEmpty(goods.get(position).getId()) ? TYPE_EMPTY : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_EMPTY) {
            // ModulesEmptyVH is handed the activity along with the inflated row.
            return new ModulesEmptyVH(inflater.inflate(R.layout.item_modules_empty, parent, false), activity);
        }
        // The anonymous subclass is there because RecyclerView.ViewHolder is abstract. All filling
        // happens in onBindViewHolder.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_ddq_goods, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty rows have nothing to bind.
        if (holder instanceof ModulesEmptyVH) {
            return;
        }
        DdqNewListBean bean = goods.get(position);
        // Views are looked up on every bind. The sold line reads "已抢25件" for 25 sold once the
        // round has started, and "即将开抢" before it starts.
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.tv_ddq_goods_title)).setText(bean.getTitle());
        ((TextView) item.findViewById(R.id.tv_ddq_goods_price)).setText("¥" + bean.getPrice());
        TextView original = item.findViewById(R.id.tv_ddq_goods_original_price);
        original.setText("¥" + bean.getOriginal_price());
        // OR-ing the flag keeps the view's other paint flags; setting it again on a recycled view
        // changes nothing.
        original.setPaintFlags(original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) item.findViewById(R.id.tv_ddq_goods_sold)).setText(started ? "已抢" + bean.getSold() + "件" : "即将开抢");
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }
}
