/*
 * Shows a home-screen tab as a web page inside a SwipeToLoadLayout, with loading and network-error
 * panels. WebColumnPresenterImpl does the loading and reaches the web view, the panels, the reload
 * button and the page parameter through the WebColumnView getters. initView reads the parameter,
 * calls presenter.init and marks the view prepared. loadData then fetches once, the first time the
 * tab is visible; later reloads come only from pull-to-refresh.
 */
package com.evrorel.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.page.index.home.presenter.WebColumnPresenter;
import com.evrorel.shoppingguide.page.index.home.presenter.WebColumnPresenterImpl;
import com.evrorel.shoppingguide.page.index.home.view.ExtendedWebView;
import com.evrorel.shoppingguide.ui.fragment.base.BaseFragment;
import com.evrorel.shoppingguide.util.net.NetSettingNavigator;

public class HomeWebColumnFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, WebColumnView {

    /**
     * Guards the one-time first load in loadData; onRefresh reloads whether or not it is set.
     */
    private boolean isLoaded = false;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private WebColumnPresenter presenter;
    String pageParam;

    /**
     * Each string is stored through "" +, so a null pageParam is stored as the text "null" rather
     * than as null.
     */
    public static HomeWebColumnFragment newInstance(String pageName, String pageParam, int pageIndex) {
        Bundle args = new Bundle();
        args.putString("page_name", "" + pageName);
        args.putString("PAGE_STR_PARAM1", "" + pageParam);
        args.putInt("page_index", pageIndex);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void bindClickListeners() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingNavigator.openNetSetting(getActivity());
            }
        });
    }

    /**
     * Runs only when the tab is visible and prepared. The parent page's tab bar and title row are
     * hidden first, and the try block stops a failure there, such as a null from the static
     * accessors, from blocking the load. The hiding repeats each time the check passes, while
     * presenter.loadData runs only once.
     */
    @Override
    protected void loadData() {
        if (isVisibleToUser && isPrepared) {
            try {
                IndexHomeNewFragment.getTabBarLayout().setVisibility(View.GONE);
                IndexHomeNewFragment.getTitleLayout().setVisibility(View.GONE);
            } catch (Exception e) {

            }
            // 只在第一次可见时加载
            if (!isLoaded) {
                presenter.loadData();
                isLoaded = true;
            }
        }

    }


    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    /**
     * The parameter read is guarded, so missing arguments leave pageParam null instead of
     * throwing. presenter.init runs before isPrepared is set and loadData is called, so the first
     * load finds the presenter already initialised. The back arrow is made INVISIBLE, which keeps
     * its space in the layout.
     */
    @Override
    protected void initView() {
        try {
            pageParam = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception e) {
        }
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.init();
        linear_left_back.setVisibility(View.INVISIBLE);
        isPrepared = true;
        loadData();
        bindClickListeners();
    }

    @Override
    public void createPresenter() {
        presenter = new WebColumnPresenterImpl(this);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getPageParam() {
        return pageParam;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Pull-to-refresh reloads the page directly, bypassing the isLoaded guard.
     */
    @Override
    public void onRefresh() {
        presenter.loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Views are bound to the root returned by the base class, and onDestroyView unbinds them once
     * the base class is done.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
