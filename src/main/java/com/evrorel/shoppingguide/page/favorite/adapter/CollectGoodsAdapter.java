/*
 * Shows the user's favourite goods and keeps the set of selected ones. New data, a mode change and
 * a removal all go through select, which replaces the set, redraws and runs the callback, so the
 * host's counts and boxes always follow the selection. Rows react to taps only in selection mode.
 */
package com.evrorel.shoppingguide.page.favorite.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.page.favorite.bean.CollectGoodsBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The user's favourite goods. In selection mode each row shows a box, and tapping a row selects
 * or unselects it.
 */
public class CollectGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Runs after every select, including those made by setData, setManaging and remove.
     */
    private final Runnable onSelectionChanged;
    /**
     * Membership uses CollectGoodsBean's identity, since that class defines no equals, so beans
     * from a new load never match ones selected before it.
     */
    private final Set<CollectGoodsBean> selected = new HashSet<>();
    /**
     * The list passed to setData is stored as it is, not copied; remove changes it in place.
     */
    private List<CollectGoodsBean> goods = new ArrayList<>();
    private boolean managing;

    public CollectGoodsAdapter(Runnable onSelectionChanged) {
        this.onSelectionChanged = onSelectionChanged;
    }

    /**
     * New data always starts with nothing selected.
     */
    public void setData(List<CollectGoodsBean> goods) {
        this.goods = goods;
        select(Collections.emptyList());
    }

    /**
     * Entering or leaving selection mode clears the selection, and the redraw shows or hides every
     * box.
     */
    public void setManaging(boolean managing) {
        this.managing = managing;
        select(Collections.emptyList());
    }

    /**
     * Replaces the selection rather than adding to it, so a repeated bean counts only once.
     */
    public void select(Collection<CollectGoodsBean> goods) {
        selected.clear();
        selected.addAll(goods);
        notifyDataSetChanged();
        onSelectionChanged.run();
    }

    /**
     * The selection is cleared after the goods are removed.
     */
    public void remove(Collection<CollectGoodsBean> removed) {
        goods.removeAll(removed);
        select(Collections.emptyList());
    }

    /**
     * Returns the live list, so changes made through it show in the adapter.
     */
    public List<CollectGoodsBean> getData() {
        return goods;
    }

    public Set<CollectGoodsBean> getSelected() {
        return selected;
    }

    /**
     * Works on a copy because select clears the set first; passing the set itself would empty it.
     * For example, with {a} selected, toggling b gives {a, b} and toggling a gives {}.
     */
    private void toggle(CollectGoodsBean bean) {
        Set<CollectGoodsBean> now = new HashSet<>(selected);
        if (!now.remove(bean)) {
            now.add(bean);
        }
        select(now);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass is used; the rows are read
        // through itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collect_goods, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CollectGoodsBean bean = goods.get(position);
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.tv_collect_goods_title)).setText(bean.getTitle());
        ((TextView) item.findViewById(R.id.tv_collect_goods_price)).setText("¥" + bean.getPrice());
        item.findViewById(R.id.tv_collect_goods_invalid).setVisibility(bean.isValid() ? View.GONE : View.VISIBLE);
        CheckBox box = item.findViewById(R.id.checkbox_collect_goods);
        box.setVisibility(managing ? View.VISIBLE : View.GONE);
        // Set on every bind, because a recycled row keeps the previous bean's checked state.
        box.setChecked(selected.contains(bean));
        // A null listener outside selection mode, so rows do nothing on tap. The lambda captures
        // the bean, not the position.
        item.setOnClickListener(managing ? v -> toggle(bean) : null);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }
}
