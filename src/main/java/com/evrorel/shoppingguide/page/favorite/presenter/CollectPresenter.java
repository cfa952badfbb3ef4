/*
 * Loads the stored user's favourites into the tab and drives selection mode. init must run first,
 * because it creates the adapter that every other method uses and gives it showSelection as the
 * callback that keeps counts and boxes in step. The select-all and invalid rows replace the
 * selection according to their box's current state, and delete sends the selected ids and removes
 * those goods from the list on success.
 */
package com.evrorel.shoppingguide.page.favorite.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dtk.lib_net.params.ParamsBuilder;
import com.evrorel.shoppingguide.network.ApiService;
import com.evrorel.shoppingguide.network.ApiServiceFactory;
import com.evrorel.shoppingguide.network.Requests;
import com.evrorel.shoppingguide.page.favorite.ICollectView;
import com.evrorel.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.evrorel.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.evrorel.shoppingguide.util.common.LoginChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Loads the stored user's favourites into the tab and manages them: selection mode, selecting all
 * or the invalid goods, and deleting the selected ones on the server.
 */
public class CollectPresenter implements ICollectPresenter {

    private final ICollectView view;
    /**
     * Created once per presenter and used by both the load and the delete requests.
     */
    private final ApiService api = ApiServiceFactory.create(ApiServiceFactory.BASE_URL);
    private CollectGoodsAdapter adapter;
    /**
     * Mirrors the adapter's mode. Only a tap on the manage bar flips it, through setManaging.
     */
    private boolean managing;

    public CollectPresenter(ICollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // Built here and not in the constructor, so init must run before loadData or any tap.
        adapter = new CollectGoodsAdapter(this::showSelection);
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerGoodsList().setAdapter(adapter);
        // Reload counts as a first load, so the loading panel shows again.
        view.getBtnErrorReload().setOnClickListener(v -> loadData(LOAD_FIRST));
        view.getLinearCollectManage().setOnClickListener(v -> setManaging(!managing));
        // The box shows whether all goods are selected, so a tap clears the selection when it is
        // checked and selects the whole list when it is not.
        view.getLinearAllBase().setOnClickListener(v -> adapter.select(
                view.getCheckboxCollectAll().isChecked() ? Collections.emptyList() : adapter.getData()));
        // Selecting the invalid goods replaces the selection instead of adding to it; a tap while
        // the box is checked clears the selection.
        view.getLinearInvalidBase().setOnClickListener(v -> adapter.select(
                view.getCheckboxCollectInvalid().isChecked() ? Collections.emptyList() : invalidGoods()));
        view.getLinearCollectDelete().setOnClickListener(v -> delete());
    }

    @Override
    public void loadData(int loadType) {
        // Login is checked on every load. If the user is not logged in, the not-logged-in panel
        // shows, the manage bar hides, the refresh spinner stops and no request is sent.
        boolean login = LoginChecker.isLogin(view.getHostActivity());
        view.getLinearNotLogin().setVisibility(login ? View.GONE : View.VISIBLE);
        view.getLinearCollectManage().setVisibility(login ? View.VISIBLE : View.GONE);
        if (!login) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        // Only a first load shows the loading panel; a refresh relies on the pull spinner.
        if (loadType == LOAD_FIRST) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        view.getLinearErrorReload().setVisibility(View.GONE);
        // Both outcomes hide the loading panel and stop the spinner. On success setData replaces
        // the list and clears the selection.
        view.getDisposables().add(Requests.run(api.fetchCollectGoods(params()), result -> {
            view.getLinearLoading().setVisibility(View.GONE);
            view.getSwipeToLoadLayout().setRefreshing(false);
            adapter.setData(result.getData());
        }, throwable -> {
            view.getLinearLoading().setVisibility(View.GONE);
            view.getSwipeToLoadLayout().setRefreshing(false);
            view.getLinearErrorReload().setVisibility(View.VISIBLE);
        }));
    }

    /**
     * The stored user's token plus the common parameters, built with the application context.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginChecker.getToken(view.getHostActivity()));
        return ParamsBuilder.buildParams(params, view.getHostActivity().getApplicationContext());
    }

    /**
     * Shows the select rows and the delete bar only in selection mode. The adapter's setManaging
     * also clears the selection.
     */
    private void setManaging(boolean managing) {
        this.managing = managing;
        view.getTvCollectManage().setText(managing ? "完成" : "管理");
        int visibility = managing ? View.VISIBLE : View.GONE;
        view.getLinearInvalidBase().setVisibility(visibility);
        view.getLinearAllBase().setVisibility(visibility);
        view.getLinearCollectDelete().setVisibility(visibility);
        adapter.setManaging(managing);
    }

    private List<CollectGoodsBean> invalidGoods() {
        List<CollectGoodsBean> invalid = new ArrayList<>();
        for (CollectGoodsBean goods : adapter.getData()) {
            if (!goods.isValid()) {
                invalid.add(goods);
            }
        }
        return invalid;
    }

    /**
     * Runs after every selection change. With 5 goods of which 2 are invalid, and only those 2
     * selected, the counts read 5 and 2, the all box is unchecked and the invalid box is checked.
     */
    private void showSelection() {
        List<CollectGoodsBean> all = adapter.getData();
        List<CollectGoodsBean> invalid = invalidGoods();
        view.getTvCollectAllNum().setText(String.valueOf(all.size()));
        view.getTvCollectInvalidNum().setText(String.valueOf(invalid.size()));
        // A size check is enough, because the selection only ever takes goods from this list; an
        // empty list leaves the box unchecked.
        view.getCheckboxCollectAll().setChecked(!all.isEmpty() && adapter.getSelected().size() == all.size());
        // Checked only when the selection is exactly the invalid goods; if valid goods are
        // selected as well, it stays unchecked.
        view.getCheckboxCollectInvalid().setChecked(!invalid.isEmpty() && adapter.getSelected().equals(new HashSet<>(invalid)));
    }

    private void delete() {
        // Copied, so the goods removed on success are the ones that were sent even if the
        // selection changes in the meantime.
        List<CollectGoodsBean> selected = new ArrayList<>(adapter.getSelected());
        // With nothing selected no request is sent.
        if (selected.isEmpty()) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (CollectGoodsBean goods : selected) {
            ids.add(goods.getId());
        }
        // Copied into an Object-valued map, then given the "collect/delete" route and the ids
        // joined by commas, for example "a,b".
        Map<String, Object> params = new HashMap<>(params());
        params.put("r", "collect/delete");
        params.put("ids", TextUtils.join(",", ids));
        // On success the sent goods leave the list and the selection clears; on failure the reload
        // panel shows.
        view.getDisposables().add(Requests.run(api.deleteCollectGoods(params), result -> adapter.remove(selected),
                throwable -> view.getLinearErrorReload().setVisibility(View.VISIBLE)));
    }
}
