/*
 * A goods page of the 9.9 tab that loads lazily. createPresenter builds a list presenter filtered
 * by "tab" with this page's id. initView marks the page prepared, and loadData does work only
 * while the page is both visible and prepared. The first visible call sets up the list and loads
 * page 1. Later calls only redraw the float button, which every page shares through static views
 * of IndexNineNewFragment.
 */
package com.evrorel.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.page.index.nine.presenter.GatherGoodsListPresenter;
import com.evrorel.shoppingguide.page.index.nine.presenter.GatherGoodsPresenter;
import com.evrorel.shoppingguide.ui.fragment.base.BaseFragment;
import com.evrorel.shoppingguide.util.net.NetSettingNavigator;

/**
 * A goods tab of the 9.9 tab; it shares the tab's pull-to-refresh and float button.
 */
public class NineNewGoodsListFragment extends BaseFragment implements GatherGoodsView {

    private RecyclerView recyclerGoodsList;
    private GatherGoodsPresenter presenter;

    /**
     * The id goes into the arguments so that createPresenter can read it back under "tab_id".
     */
    public static NineNewGoodsListFragment newInstance(String tabId) {
        Bundle args = new Bundle();
        args.putString("tab_id", tabId);
        NineNewGoodsListFragment fragment = new NineNewGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void createPresenter() {
        // getArguments is set only through newInstance, so the fragment should be made there.
        presenter = new GatherGoodsListPresenter(this, "tab", getArguments().getString("tab_id"));
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_new_goods_list, container, false);
        recyclerGoodsList = rootView.findViewById(R.id.swipe_target);
    }

    @Override
    protected void initView() {
        rootView.findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(v ->
                NetSettingNavigator.openNetSetting(getActivity()));
        // Set after the views are bound, so loadData never reaches the presenter before the list
        // exists.
        isPrepared = true;
    }

    @Override
    protected void loadData() {
        if (isVisibleToUser && isPrepared) {
            // A null adapter means initList has not yet run for this page.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initList();
                presenter.requestData(GatherGoodsPresenter.LOAD_FIRST);
            } else {
                // On return to this page, the shared float button is redrawn with this list's
                // position and total.
                presenter.showPosition();
            }
        }
    }

    /**
     * Called by IndexNineNewPresenter when a pull happens while this page is in view.
     */
    public void refresh() {
        presenter.requestData(GatherGoodsPresenter.LOAD_REFRESH);
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Null before the root view exists; the presenter drops responses while this is null.
        return rootView == null ? null : recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        // Every goods page returns the same static layout, so one pull covers them all.
        return IndexNineNewFragment.swipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return IndexNineNewFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNum() {
        return IndexNineNewFragment.getFloatBtnNum();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        // Looked up inside the shared number layout on every call.
        return IndexNineNewFragment.getFloatBtnNum().findViewById(R.id.tv_float_btn_num_current);
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return IndexNineNewFragment.getFloatBtnNum().findViewById(R.id.tv_float_btn_num_total);
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return IndexNineNewFragment.getFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorLayout() {
        // Looked up in this page's own root on every call, so rootView must exist.
        return rootView.findViewById(R.id.linear_net_error_reload);
    }

    @Override
    public Button getErrorReloadButton() {
        return rootView.findViewById(R.id.btn_net_error_reload);
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return rootView.findViewById(R.id.linear_loading);
    }

    @Override
    public TextView getLoadingMessage() {
        return rootView.findViewById(R.id.custom_dialog_progress_message);
    }
}
