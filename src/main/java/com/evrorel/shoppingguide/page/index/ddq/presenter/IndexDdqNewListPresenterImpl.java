/*
 * Drives one round's goods list. initData must run first: it builds the adapter and wires
 * scrolling, the float button and the reload button. loadData then fetches that round's goods, and
 * the success or error callback fills the list or shows the error panel. Both callbacks do nothing
 * once the view's RecyclerView is null. While scrolling, setPosition shows the float button with
 * the current position and the total.
 */
package com.evrorel.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_net.params.ParamsBuilder;
import com.evrorel.shoppingguide.network.ApiServiceFactory;
import com.evrorel.shoppingguide.network.Requests;
import com.evrorel.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.evrorel.shoppingguide.page.index.ddq.adapter.DdqGoodsListAdapter;
import com.evrorel.shoppingguide.page.index.ddq.bean.DdqNewDataBean;

import java.util.HashMap;
import java.util.Map;

public class IndexDdqNewListPresenterImpl implements IndexDdqNewListPresenter {

    /** The float button shows from this position on. */
    private static final int FLOAT_BUTTON_FROM = 5;

    private final IndexDdqNewListView view;
    /**
     * Built in initData; loadData's success path and setPosition rely on it existing.
     */
    private DdqGoodsListAdapter adapter;

    public IndexDdqNewListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        adapter = new DdqGoodsListAdapter(view.getActivity());
        RecyclerView recyclerView = view.getRecyclerGoodsList();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Turns the last visible index into a 1-based count; last visible index 7 shows
                // position 8.
                setPosition(view.getLayoutManager().findLastVisibleItemPosition() + 1);
            }
        });
        view.getRelativeFloatBtn().setOnClickListener(v -> {
            // Position 1 is set directly because a jump to the top may not fire onScrolled; since
            // 1 is below 5, it also hides the float button.
            recyclerView.scrollToPosition(0);
            setPosition(1);
        });
        // The reload button runs a first load, so the loading panel comes back.
        view.getBtnErrorReload().setOnClickListener(v -> loadData(LOAD_FIRST));
    }

    @Override
    public void loadData(int loadType) {
        if (loadType == LOAD_FIRST) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        // The error panel is hidden before every fetch, so a new failure shows it again.
        view.getLinearErrorReload().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        // The request names the round this list belongs to.
        params.put("round", view.getRoundBean().getRound());
        Requests.run(ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                        .fetchDdqGoods(ParamsBuilder.buildParams(params, view.getActivity().getApplicationContext())),
                result -> showGoods(result.getData()), throwable -> showError());
    }

    private void showGoods(DdqNewDataBean data) {
        // A null RecyclerView means the view went away while the request ran, so the answer is
        // dropped.
        if (view.getRecyclerGoodsList() == null) {
            return;
        }
        view.getLinearLoading().setVisibility(View.GONE);
        // Ends a pull-to-refresh spinner for either load type.
        view.getSwipeToLoadLayout().setRefreshing(false);
        // An is_started value of 1 makes the sold line show counts; any other value shows the
        // upcoming text.
        adapter.setData(data.getList(), data.getIs_started() == 1);
        // An empty answer shows the empty panel over the list.
        view.getRelativeEmptyBase().setVisibility(data.getList().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showError() {
        if (view.getRecyclerGoodsList() == null) {
            return;
        }
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
    }

    @Override
    public void setPosition(int position) {
        // The total falls back to 0 before initData has built the adapter.
        int total = adapter == null ? 0 : adapter.getItemCount();
        // With FLOAT_BUTTON_FROM at 5, position 4 hides the button and position 5 shows it.
        view.getRelativeFloatBtn().setVisibility(position >= FLOAT_BUTTON_FROM ? View.VISIBLE : View.GONE);
        ((TextView) view.getLinearFloatBtnNum().findViewById(R.id.tv_float_btn_num_current)).setText(String.valueOf(position));
        ((TextView) view.getLinearFloatBtnNum().findViewById(R.id.tv_float_btn_num_total)).setText(String.valueOf(total));
    }
}
