/*
 * Shows one round of the daily half-price goods as a vertical list page and acts as the view side
 * of a presenter. newInstance packs the round bean, the tab index and an incoming stat route into
 * arguments. initRootView inflates the layout and derives roundShow, statSource and statKey from
 * those arguments. initView configures the list and calls loadData, which asks the presenter for a
 * first load only when the page is visible, prepared and has no adapter yet. Pull-to-refresh goes
 * to the presenter as a refresh load, and the getters expose this page's views, and the host
 * activity's shared views, for the presenter to fill.
 */
package com.evrorel.shoppingguide.page.mrbj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.model.RushBuyRoundBean;
import com.evrorel.shoppingguide.page.mrbj.presenter.HalfFareListPresenter;
import com.evrorel.shoppingguide.page.mrbj.presenter.HalfFareListPresenterImpl;
import com.evrorel.shoppingguide.ui.fragment.base.BaseFragment;
import com.evrorel.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.evrorel.shoppingguide.util.common.LogUtil;
import com.evrorel.shoppingguide.util.net.NetSettingNavigator;
import com.evrorel.shoppingguide.util.stat.PageStatTracker;
import com.evrorel.shoppingguide.util.stat.event.click.EventStatTracker;
import com.evrorel.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * @desc 每日半价商品列表
 */
public class HalfFareNewGoodsListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, HalfFareListView {

    // 0 after onPause, 1 after onResume
    public static int visibleState = 0;
    /**
     * Route built from the caller's stat string plus this page's fixed label; statKey appends the
     * round title to it.
     */
    String statSource;
    /**
     * Round label used as the event title; it is built by string concatenation, so a null
     * roundShow becomes the text "null".
     */
    String roundTitle;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    @Bind(R.id.skeleton_root)
    ConstraintLayout skeleton_root;
    private String statKey;
    private LinearLayoutManager layoutManager;
    private int loadState = 0;
    /**
     * Zero-based tab index from the arguments; onVisible reports it as pageIndex + 1, so index 0
     * is logged as "1".
     */
    private int pageIndex;
    private String roundShow;
    /**
     * Starts as an empty bean and is replaced by the one from the arguments in initRootView or
     * onVisible.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    /**
     * Created in createPresenter; loadData and onRefresh call it directly, so it must exist before
     * initView runs.
     */
    private HalfFareListPresenter presenter;

    /**
     * The keys page_obj, page_index and page_from_stat must match the ones initRootView and
     * onVisible read back; the index goes in as a boxed Integer and is read back with getInt.
     */
    public static HalfFareNewGoodsListFragment newInstance(final RushBuyRoundBean roundBean, int index, String statStr) {
        final Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        args.putSerializable("page_index", index);
        args.putSerializable("page_from_stat", statStr);
        final HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lets the user open the device network settings from the error panel's link text; it is
     * called at the end of initView, after the views are bound.
     */
    public void bindNetSettingClick() {
        //跳转到手机网络页面
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingNavigator.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);
        // getArguments must be set, as newInstance does; a fragment created without arguments
        // fails here.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
        // A missing page_from_stat falls back to an empty string before the fixed label is
        // appended.
        statSource = EventStatTracker.buildRoute(false, getArguments().getString(
                        "page_from_stat", ""),
                "每日半价栏目页");
        roundTitle = "" + roundShow;
        statKey = EventStatTracker.buildRoute(false, statSource, roundTitle);
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity()
                .getApplicationContext(), SpaceItemDecoration.TYPE_VERTICAL, 5));
        // isPrepared must be true before loadData, which otherwise returns without loading.
        isPrepared = true;
        // This loads only if isVisibleToUser is already true; the refresh listener and click
        // binding below are attached after this first load request.
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        bindNetSettingClick();
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Repeats the argument parsing from initRootView while roundShow is still null, so
        // tracking below has a title and route; if the bean's round_show is itself null, this
        // block runs again on every visit.
        if (roundShow == null) {
            roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
            roundShow = roundBean.getRound_show();
            pageIndex = getArguments().getInt("page_index");
            statSource = EventStatTracker.buildRoute(false, getArguments().getString(
                            "page_from_stat", ""),
                    "每日半价栏目页");
            roundTitle = "" + roundShow;
            statKey = EventStatTracker.buildRoute(false, statSource, roundTitle);
        }

        //统计用上报
        try {
            // Any exception from event tracking is caught and ignored, so it cannot interrupt
            // making the page visible.
            EventStatTracker.trackEvent(getHostActivity().getApplicationContext(), "click", roundTitle,
                    statSource, "normal", null);
        } catch (Exception e) {
        }

        PageStatTracker.trackPage(getContext(), roundShow + "");
        // Page position is reported one-based: a pageIndex of 2 is sent as "3".
        PageStatTracker.trackPageEvent(getContext(), (pageIndex + 1) + "", "", roundShow, roundShow + "");

    }

    @Override
    public void onResumeVisible() {
        super.onResumeVisible();
    }

    @Override
    protected void loadData() {
        LogUtil
                .debug("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        // All three conditions are required: visible to the user, views prepared, and the list
        // bound. If any one is missing, loading is skipped entirely.
        if (isVisibleToUser && isPrepared && recyclerGoodsList != null) {
            presenter.setPosition(1);
            // An existing adapter means data is already shown, so only the last visible item
            // position goes to the presenter and no request is made. Otherwise the presenter is
            // initialised and a first load starts, provided the fragment is still attached to an
            // activity.
            if (recyclerGoodsList.getAdapter() != null) {
                presenter.setPosition(layoutManager.findLastVisibleItemPosition());
            } else {
                if (getActivity() != null) {
                    presenter.init();
                    presenter.loadData(HalfFareListPresenter.LOAD_FIRST);
                }
            }
        }
    }

    @Override
    public void createPresenter() {
        presenter = new HalfFareListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundShow() {
        return roundShow;
    }

    @Override
    public String getStatKey() {
        return statKey;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * These five views come from static accessors on HalfFareNewActivity, not from this fragment's
     * layout, so every list page shares the same host header, main, title, subtitle and footer
     * views.
     */
    @Override
    public RelativeLayout getActivityHeaderLayout() {
        return HalfFareNewActivity.getHeaderLayout();
    }

    @Override
    public LinearLayout getActivityLinearLayout() {
        return HalfFareNewActivity.getMainLayout();
    }

    @Override
    public TextView getActivityTitleView() {
        return HalfFareNewActivity.getTitleView();
    }

    @Override
    public TextView getActivitySubtitleView() {
        return HalfFareNewActivity.getSubtitleView();
    }

    @Override
    public LinearLayout getActivityFooterLayout() {
        return HalfFareNewActivity.getFooterLayout();

    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public ConstraintLayout getSkeletonRoot() {
        return skeleton_root;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /**
     * Pull-to-refresh reloads through the presenter in refresh mode rather than first-load mode.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(HalfFareListPresenter.LOAD_REFRESH);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through the ViewBinder; they stay null until this runs, after the
        // base class has created the view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so code running after the view is destroyed must not use them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // visibleState is static and shared by every instance, so whichever fragment paused or
        // resumed last decides its value.
        visibleState = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleState = 1;
    }

}
