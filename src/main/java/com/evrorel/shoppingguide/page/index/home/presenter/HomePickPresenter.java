/*
 * Runs the pick page's goods list, which can show one of two lists, find or picked, fetched page
 * by page. The first loadData builds the adapter and wires load-more, scrolling, the list titles,
 * the reload button and the home float button. Every loadData cancels pending requests and
 * restarts at page 1, and load-more moves to the next page. Answers either replace or extend the
 * list and end load-more on a short page. While scrolling, the shared header collapse flag and the
 * float button's position and total are updated.
 */
package com.evrorel.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_net.params.ParamsBuilder;
import com.evrorel.shoppingguide.network.ApiServiceFactory;
import com.evrorel.shoppingguide.network.Requests;
import com.evrorel.shoppingguide.page.goods.GoodsDetailActivity;
import com.evrorel.shoppingguide.page.index.home.HomePickView;
import com.evrorel.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.evrorel.shoppingguide.page.index.home.adapter.HomePickGoodsAdapter;
import com.evrorel.shoppingguide.page.index.home.bean.HomePickGoodsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The pick page: the find or the picked goods list, a page at a time; the home header collapses
 * while the list is scrolled off its top, and the home float button counts the visible goods.
 */
public class HomePickPresenter {

    /** What the last push asked the pick page to open. */
    public static String jumpValue = "";

    private static final String LIST_FIND = "find";
    private static final String LIST_PICKED = "picked";
    /**
     * A page with fewer goods than this ends load-more.
     */
    private static final int PAGE_SIZE = 6;
    /** The float button shows from this position on. */
    private static final int FLOAT_BUTTON_FROM = 5;

    private final HomePickView view;
    /**
     * Clearing it disposes pending requests, so an answer for an old list type or page never lands
     * after a restart.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    private HomePickGoodsAdapter adapter;
    private String listType = LIST_FIND;
    /**
     * 1-based; 1 replaces the list and any higher page appends to it.
     */
    private int page;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
    }

    /**
     * The list is wired only once, on the first call.
     */
    public void loadData() {
        if (adapter == null) {
            initList();
        }
        requests.clear();
        view.getRecyclerView().scrollToPosition(0);
        page = 1;
        request();
    }

    private void initList() {
        adapter = new HomePickGoodsAdapter();
        adapter.setOnLoadMoreListener(() -> {
            // The page number goes up before the request, which then asks for the next page.
            page++;
            request();
        }, view.getRecyclerView());
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Returns one last-visible index per span. The larger of the first two, plus one,
                // is capped at the data size so a load-more footer is not counted. For example,
                // spans [9, 10] with 10 goods give 10.
                int[] last = view.getLayoutManager().findLastVisibleItemPositions(null);
                updateVisiblePosition(Math.min(Math.max(last[0], last[1]) + 1, adapter.getData().size()));
                // The list counts as collapsed while it can still scroll up, and the header is
                // only touched when that state changes.
                boolean collapsed = recyclerView.canScrollVertically(-1);
                if (collapsed != view.isHeaderCollapsed()) {
                    IndexHomeNewFragment.isHeaderCollapsed = collapsed;
                    view.getHeaderView().setVisibility(collapsed ? View.GONE : View.VISIBLE);
                }
            }
        });
        view.getFindTitleLayout().setOnClickListener(v -> selectList(LIST_FIND));
        view.getPickedTitleLayout().setOnClickListener(v -> selectList(LIST_PICKED));
        // The reload button restarts the current list from page 1.
        view.getErrorLayout().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadData());
        IndexHomeNewFragment.getFloatBtn().setOnClickListener(v -> view.getRecyclerView().scrollToPosition(0));
        // Paints the titles to match the default find list.
        showSelectedTitle();
    }

    private void selectList(String type) {
        // The type is set before loadData so that the restart fetches the newly chosen list.
        listType = type;
        showSelectedTitle();
        loadData();
    }

    private void showSelectedTitle() {
        boolean find = LIST_FIND.equals(listType);
        view.getFindTitleText().setTextColor(Color.parseColor(find ? "#E8382F" : "#666666"));
        view.getFindTitleIndicator().setVisibility(find ? View.VISIBLE : View.INVISIBLE);
        view.getPickedTitleText().setTextColor(Color.parseColor(find ? "#666666" : "#E8382F"));
        view.getPickedTitleIndicator().setVisibility(find ? View.INVISIBLE : View.VISIBLE);
    }

    private void request() {
        view.getErrorLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("type", listType);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        requests.add(Requests.run(ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                        .fetchPickGoods(ParamsBuilder.buildParams(params, view.getHostActivity().getApplicationContext())),
                result -> showGoods(result.getData()), throwable -> showError()));
    }

    private void showGoods(List<HomePickGoodsBean> goods) {
        view.getSwipeToLoadLayout().setRefreshing(false);
        // Page 1 replaces the list and later pages append to it.
        if (page == 1) {
            adapter.setNewData(goods);
        } else {
            adapter.addData(goods);
        }
        // With PAGE_SIZE 6, an answer of 4 goods ends load-more with the no-more text, while 6
        // goods allows another page.
        if (goods.size() < PAGE_SIZE) {
            adapter.loadMoreEnd("没有更多宝贝了");
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void showError() {
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getErrorLayout().setVisibility(View.VISIBLE);
    }

    public void updateVisiblePosition(int position) {
        // Positions 5 and up show the float button; the total falls back to 0 before the adapter
        // exists.
        IndexHomeNewFragment.getFloatBtn().setVisibility(position >= FLOAT_BUTTON_FROM ? View.VISIBLE : View.GONE);
        IndexHomeNewFragment.getFloatNumCurrent().setText(String.valueOf(position));
        IndexHomeNewFragment.getFloatNumTotal().setText(String.valueOf(adapter == null ? 0 : adapter.getData().size()));
    }

    /** Opens the goods a push names by its id. */
    public void handlePushJump(String value) {
        // A null or empty value opens nothing; otherwise the goods detail screen gets the value as
        // its goods id extra.
        if (!TextUtils.isEmpty(value)) {
            Intent intent = new Intent(view.getHostActivity(), GoodsDetailActivity.class);
            intent.putExtra("intent_goods_id", value);
            view.getHostActivity().startActivity(intent);
        }
    }

    public void destroy() {
        // CompositeDisposable.clear disposes pending requests but stays usable, so a later
        // loadData can still add new ones.
        requests.clear();
    }
}
