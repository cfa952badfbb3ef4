/*
 * Binds a rank list that mixes one top block with ordinary goods rows. The item type picks the
 * layout: type 1 is the top block, which loads the banner, starts the update countdown and fills
 * up to three ranked cells. Every other type is one goods row. Only one CountDownTimer is kept,
 * restarted when a different top entry is bound. When it finishes, it calls the retry listener.
 */
package com.evrorel.shoppingguide.page.rank.adapter;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.evrorel.shoppingguide.model.SnapUpListMultiItemPhp;

import java.util.List;
import java.util.Locale;

/**
 * A rank list: the top block with the banner, the time left until the list is updated and the first
 * three goods, then one row for each further goods. When the time is up the retry listener is told
 * to load the list again.
 */
public class SnapUpListMultiAdapter extends BaseQuickAdapter<SnapUpListMultiItemPhp, BaseViewHolder> {

    /**
     * Cell i shows rank i + 1.
     */
    private static final int[] TOP_CELL_IDS = {R.id.relative_rank_1_base, R.id.relative_rank_2_base, R.id.relative_rank_3_base};

    public interface OnRetryListener {
        void onRetry();
    }

    private OnRetryListener onRetryListener;
    /**
     * The top entry the running countdown belongs to. It is compared by reference, so rebinding
     * the same object while scrolling does not restart the timer.
     */
    private SnapUpListItemEntityPhp countingTop;
    /**
     * Each top-block bind replaces it, so ticks always write to the most recently bound view.
     */
    private TextView countdownView;
    private CountDownTimer countDownTimer;

    public SnapUpListMultiAdapter(List<SnapUpListMultiItemPhp> data, int pageId) {
        super(data);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        onRetryListener = listener;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the top layout; any other type inflates a goods row.
        return createBaseViewHolder(getItemView(viewType == 1 ? R.layout.item_snap_up_top : R.layout.item_snap_up_goods, parent));
    }

    @Override
    protected void convert(BaseViewHolder helper, SnapUpListMultiItemPhp item) {
        if (item.getItemType() == 1) {
            SnapUpListItemEntityPhp top = item.getRankTopSnap();
            ImageLoadUtil.loadImage(top.getBanner(), helper.getView(R.id.img_snap_up_banner), 0);
            countdownView = helper.getView(R.id.tv_snap_up_countdown);
            if (countingTop != top) {
                countingTop = top;
                // Example: a deadline 3725 seconds after server_time gives 3725000 ms, first shown
                // as 01:02:05.
                startCountdown((top.getDeadline() - top.getServer_time()) * 1000);
            }
            for (int i = 0; i < TOP_CELL_IDS.length; i++) {
                View cell = helper.getView(TOP_CELL_IDS[i]);
                // INVISIBLE, not GONE, so missing cells keep their space when the top block has
                // fewer than three goods.
                cell.setVisibility(i < top.getData().size() ? View.VISIBLE : View.INVISIBLE);
                if (i < top.getData().size()) {
                    bindGoods(cell, top.getData().get(i), i + 1);
                    helper.addOnClickListener(TOP_CELL_IDS[i]);
                }
            }
        } else {
            // Rank is the row's list index plus 3, so with the top block at index 0 the row at
            // index 1 is rank 4. indexOf finds the row by equals.
            bindGoods(helper.itemView, item.getRankListSnap(), getData().indexOf(item) + 3);
            helper.addOnClickListener(R.id.linear_snap_up_item_base);
        }
    }

    private static void bindGoods(View view, NormGoodsBean goods, int rank) {
        ((TextView) view.findViewById(R.id.tv_rank_num)).setText(String.valueOf(rank));
        ((TextView) view.findViewById(R.id.tv_goods_name)).setText(goods.getTitle());
        ((TextView) view.findViewById(R.id.tv_price)).setText("¥" + goods.getPrice());
        ((TextView) view.findViewById(R.id.tv_snap_up_sales)).setText("已售" + goods.getSales() + "件");
        ImageLoadUtil.loadImage(goods.getImage(), view.findViewById(R.id.img_goods_pic), 0);
    }

    /**
     * The previous timer is cancelled so that only one counts down at a time.
     */
    private void startCountdown(long millis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                // Splits the milliseconds left into hours, minutes and seconds. Hours are not
                // capped at 24, so 90000 seconds shows as 25:00:00.
                long seconds = left / 1000;
                countdownView.setText(String.format(Locale.CHINESE, "%02d:%02d:%02d后更新",
                        seconds / 3600, seconds / 60 % 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                // With no listener set, the text stays at its last tick.
                if (onRetryListener != null) {
                    onRetryListener.onRetry();
                }
            }
        }.start();
    }
}
