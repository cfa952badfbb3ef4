/*
 * initList must run before requestData or showPosition, since it creates the layout manager and
 * adapter they use. requestData asks for one page filtered by filterName=filterValue, and the
 * reply goes to showGoods or showError. page and total hold the last successful reply, and both
 * the paging and the float button's count read them.
 */
package com.evrorel.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_net.params.ParamsBuilder;
import com.evrorel.shoppingguide.network.ApiServiceFactory;
import com.evrorel.shoppingguide.network.Requests;
import com.evrorel.shoppingguide.page.index.nine.GatherGoodsView;
import com.evrorel.shoppingguide.page.index.nine.adapter.NineGoodsAdapter;
import com.evrorel.shoppingguide.page.index.nine.bean.NineGoodsListBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a list of 9.9 goods page by page: a tab's goods or the goods gathered under a tag.
 */
public class GatherGoodsListPresenter implements GatherGoodsPresenter {

    /**
     * Items asked for per request.
     */
    private static final int PAGE_SIZE = 10;
    /** The float button shows from this position on. */
    private static final int FLOAT_BUTTON_FROM = 5;

    private final GatherGoodsView view;
    private final String filterName;
    private final String filterValue;
    private NineGoodsAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The last page loaded successfully. It only moves in showGoods, so a failed load-more asks
     * for the same page again.
     */
    private int page;
    private int total;

    /** The goods gathered under the tag the screen's intent names. */
    public GatherGoodsListPresenter(GatherGoodsView view) {
        // Reads the tag that IndexNineNewPresenter.handleJump puts under "intent_tag".
        this(view, "tag", view.getActivity().getIntent().getStringExtra("intent_tag"));
    }

    public GatherGoodsListPresenter(GatherGoodsView view, String filterName, String filterValue) {
        this.view = view;
        this.filterName = filterName;
        this.filterValue = filterValue;
    }

    @Override
    public void initList() {
        RecyclerView recyclerView = view.getRecyclerView();
        layoutManager = new LinearLayoutManager(view.getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NineGoodsAdapter();
        // Fired when the list's end comes into view, and asks for the next page.
        adapter.setOnLoadMoreListener(() -> requestData(LOAD_MORE), recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // While scrolling, the position count shows; once idle, the to-top arrow shows
                // instead.
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                view.getFloatBtnNum().setVisibility(idle ? View.GONE : View.VISIBLE);
                view.getFloatBtnToTop().setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                showPosition();
            }
        });
        view.getErrorReloadButton().setOnClickListener(v -> requestData(LOAD_FIRST));
    }

    @Override
    public void showPosition() {
        // A 1-based count of the last visible item, capped at the loaded size so a load-more
        // footer isn't counted. If the last visible index is 6, the count is 7. If 5 items are
        // loaded and the footer at index 5 shows, the count is min(6, 5) = 5. The button shows
        // from 5 on.
        int position = Math.min(layoutManager.findLastVisibleItemPosition() + 1, adapter.getData().size());
        view.getFloatBtn().setVisibility(position >= FLOAT_BUTTON_FROM ? View.VISIBLE : View.GONE);
        view.getFloatBtnNumCurrent().setText(String.valueOf(position));
        view.getFloatBtnNumTotal().setText(String.valueOf(total));
        // Set anew on each call. After jumping to the top it recounts, which hides the button
        // again.
        view.getFloatBtn().setOnClickListener(v -> {
            view.getRecyclerView().scrollToPosition(0);
            showPosition();
        });
    }

    @Override
    public void requestData(int loadType) {
        // Only LOAD_MORE moves on: after page 3 it asks for 4. LOAD_FIRST and LOAD_REFRESH ask for
        // page 1.
        int next = loadType == LOAD_MORE ? page + 1 : 1;
        // Only a first load shows the loading panel; a refresh relies on the pull spinner.
        if (loadType == LOAD_FIRST) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put(filterName, filterValue);
        params.put("page", String.valueOf(next));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        Requests.run(ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                        .fetchNineGoods(ParamsBuilder.buildParams(params, view.getActivity().getApplicationContext())),
                result -> showGoods(next, result.getData()), throwable -> showError());
    }

    private void showGoods(int loadedPage, NineGoodsListBean data) {
        // A reply that arrives after the page's views are gone is dropped.
        if (view.getRecyclerView() == null) {
            return;
        }
        page = loadedPage;
        total = data.getTotal();
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        // Page 1 replaces the list, and later pages append to it.
        if (page == 1) {
            adapter.setNewData(data.getList());
        } else {
            adapter.addData(data.getList());
        }
        // With total 23 and 10 a page, page 3 brings the size to 23 and ends loading. A total of 0
        // ends it on the first page.
        if (adapter.getData().size() >= total) {
            adapter.loadMoreEnd("没有更多了");
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void showError() {
        if (view.getRecyclerView() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        // Shown for any failed request, including a load-more.
        view.getErrorLayout().setVisibility(View.VISIBLE);
    }
}
