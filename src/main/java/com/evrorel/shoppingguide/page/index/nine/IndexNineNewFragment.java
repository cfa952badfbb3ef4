/*
 * Hosts the 首页九块9 page: a top navigation list, a tab strip, a view pager, and loading and
 * network-error panels. It hands these views to `IndexNineNewPresenter` through the
 * `IndexNineView` getters. `initRootView` inflates the layout and stores the swipe, coordinator
 * and app bar views. `initView` builds the tab strip, looks up the float buttons, watches the app
 * bar offset, then marks the fragment prepared and calls `loadData`. Several views and the last
 * offset sit in static fields, so other code reaches them without a fragment reference. Those
 * fields always point at the most recently initialised instance's views.
 */
package com.evrorel.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.page.index.nine.presenter.GatherGoodsPresenter;
import com.evrorel.shoppingguide.page.index.nine.presenter.IndexNineNewPresenter;
import com.evrorel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evrorel.shoppingguide.ui.widget.HackyViewPager;
import com.evrorel.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.evrorel.shoppingguide.util.common.DensityUtil;
import com.evrorel.shoppingguide.util.common.LogUtil;
import com.evrorel.shoppingguide.util.net.NetSettingNavigator;
import com.evrorel.shoppingguide.util.stat.PageStatTracker;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * 首页九块9
 */

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, IndexNineView {
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    private LinearLayout topBaseLayout;
    /**
     * These three statics are assigned in `initRootView` and never cleared, so they keep the last
     * inflated views after `onDestroyView`.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * The float-button views are set in `initView` and exposed through the static getters below.
     * Before the first `initView` they are null.
     */
    private static RelativeLayout floatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    /**
     * Last offset reported by the app bar listener. It is 0 when the bar is fully expanded and
     * negative by the pixels scrolled away, for example -120 after scrolling 120px up.
     */
    public static int verticalOffset = 0;
    private CustomTabLayout tabLayout;
    private IndexNineNewPresenter presenter;
    private String jumpPage = "";
    /**
     * Both jump fields are set and consumed within a single `onNewIntent` call, so
     * `hasPendingJump` is false whenever that call returns.
     */
    private boolean hasPendingJump = false;// 是否有待跳转

    /**
     * Puts `tag` into the arguments `Bundle` under the key "tag" before returning the new
     * fragment.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false only for `KEYCODE_BACK` and true for every other key code. `event` is not
     * consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * These three getters read the static fields, so they return null until some instance has run
     * `initView`.
     */
    public static LinearLayout getFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Needs `tvNetErrorGoNetSetting` to be bound already, which is why `initView` calls it last.
     */
    public void setNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingNavigator.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Each time the fragment becomes visible, this records a page view with an empty page name.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        PageStatTracker.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Inflates the root without attaching it to `container`. It then pads the top base layout by
     * the status bar height, so its content sits below the status bar: a 24px status bar gives
     * 24px of top padding.
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        topBaseLayout = rootView.findViewById(R.id.index_nine_top_base);
        int statusBarHeight = DensityUtil.getStatusBarHeight();
        topBaseLayout.setPadding(0, statusBarHeight, 0, 0);
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    /**
     * Uses `rootView` from `initRootView` and the bound `indicatorBase`, so it has to run after
     * both.
     */
    @Override
    protected void initView() {
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout
                .layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts disabled. Only the offset listener below turns it on.
        swipeToLoadLayout.setRefreshEnabled(false);
        floatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        // Pull-to-refresh is allowed only while the app bar is fully expanded. An offset of 0
        // enables it; -120 disables it until the bar is scrolled back to 0.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                if (verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
        // Set before `loadData` because `loadData` returns early while `isPrepared` is false.
        isPrepared = true;
        loadData();
        setNetErrorListener();
    }

    @Override
    public void createPresenter() {
        presenter = new IndexNineNewPresenter(this);
    }

    /**
     * Reads the "INTENT_FROM_TYPE" string and the "intentBean" serializable from the intent. Only
     * when both are present does it take the bean's URL and pass it straight to
     * `presenter.handleJump`. Otherwise the intent is only logged.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean bean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        if (intentFromType != null && bean != null) {
            jumpPage = bean.getUrl();
            hasPendingJump = true;
            LogUtil.debug("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpPage);
            if (hasPendingJump) {
                presenter.handleJump(jumpPage);
                hasPendingJump = false;
            }
        }
    }

    /**
     * Requests the first load only when the fragment is both visible and prepared, and only while
     * the pager has no adapter yet. Repeated calls after the first successful setup therefore do
     * nothing.
     */
    @Override
    protected void loadData() {
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        try {
            if (viewpager.getAdapter() == null) {
                presenter.requestData(GatherGoodsPresenter.LOAD_FIRST);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the `activity` field inherited from the base fragment rather than calling
     * `getActivity()`.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    /**
     * Uses the child fragment manager, so the pages the presenter builds are nested inside this
     * fragment.
     */
    @Override
    public FragmentManager getPageFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /**
     * Pull-to-refresh delegates entirely to the presenter.
     */
    @Override
    public void onRefresh() {
        presenter.refresh();
    }
}
