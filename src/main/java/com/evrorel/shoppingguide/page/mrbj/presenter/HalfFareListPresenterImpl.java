/*
 * Presents one half-price round's goods list. init puts a DdqGoodsListAdapter on the recycler
 * view. loadData requests the goods for the view's round, then either fills the list, the empty
 * state and the activity header, or shows the reload layout. The last successful result is kept,
 * so setPosition can write its title and subtitle into the header again later.
 */
package com.evrorel.shoppingguide.page.mrbj.presenter;

import android.view.View;

import com.dtk.lib_net.params.ParamsBuilder;
import com.evrorel.shoppingguide.network.ApiServiceFactory;
import com.evrorel.shoppingguide.network.Requests;
import com.evrorel.shoppingguide.page.index.ddq.adapter.DdqGoodsListAdapter;
import com.evrorel.shoppingguide.page.mrbj.HalfFareListView;
import com.evrorel.shoppingguide.page.mrbj.bean.HalfFareDataBean;

import java.util.HashMap;
import java.util.Map;

public class HalfFareListPresenterImpl implements HalfFareListPresenter {

    private final HalfFareListView view;
    /**
     * Created in init; showGoods uses it, so init must run before any response arrives.
     */
    private DdqGoodsListAdapter adapter;
    /**
     * Null until the first load succeeds, and setPosition does nothing until then.
     */
    private HalfFareDataBean data;

    public HalfFareListPresenterImpl(HalfFareListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        adapter = new DdqGoodsListAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
        // A retry counts as a first load, so the skeleton comes back.
        view.getErrorReloadButton().setOnClickListener(v -> loadData(LOAD_FIRST));
    }

    @Override
    public void loadData(int loadType) {
        if (loadType == LOAD_FIRST) {
            view.getSkeletonRoot().setVisibility(View.VISIBLE);
        }
        // Any earlier error layout is hidden before the new attempt.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        // The round comes from the view's round bean and is the only parameter added before
        // ParamsBuilder builds the map.
        params.put("round", view.getRoundBean().getRound());
        Requests.run(ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                        .fetchHalfFareGoods(ParamsBuilder.buildParams(params, view.getHostActivity().getApplicationContext())),
                result -> showGoods(result.getData()), throwable -> showError());
    }

    private void showGoods(HalfFareDataBean result) {
        // A null recycler view stops here, before any view or the stored data is touched.
        if (view.getRecyclerView() == null) {
            return;
        }
        data = result;
        view.getSkeletonRoot().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        // An is_started of 1 is passed to the adapter as true; every other value is passed as
        // false.
        adapter.setData(result.getList(), result.getIs_started() == 1);
        view.getEmptyBaseLayout().setVisibility(result.getList().isEmpty() ? View.VISIBLE : View.GONE);
        // This refreshes the activity header from the new result's title and subtitle.
        setPosition(1);
    }

    private void showError() {
        if (view.getRecyclerView() == null) {
            return;
        }
        view.getSkeletonRoot().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void setPosition(int position) {
        // Both a loaded result and the activity's header view are needed; if either is missing,
        // the header is left untouched.
        if (data == null || view.getActivityHeaderLayout() == null) {
            return;
        }
        view.getActivityHeaderLayout().setVisibility(View.VISIBLE);
        view.getActivityTitleView().setText(data.getTitle());
        view.getActivitySubtitleView().setText(data.getSubtitle());
    }
}
