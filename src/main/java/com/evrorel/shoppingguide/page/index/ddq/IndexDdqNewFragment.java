/*
 * Hosts a tabbed, paged screen and hands data setup to an IndexDdqNewPresenterImpl, which reads
 * the views back through the IndexDdqNewView getters. initRootView inflates the layout and keeps
 * the coordinator, app bar and floating-button views in static fields, so the list pages can reach
 * them without a reference to this fragment. onLazyLoad registers an app bar listener that records
 * the current offset in the static verticalOffset, marks the fragment prepared and calls loadData.
 * loadData asks the presenter to initialise only when the fragment is visible and prepared and the
 * pager has no adapter yet. Because the statics are shared, the instance that ran initRootView
 * most recently is the one they point to.
 */
package com.evrorel.shoppingguide.page.index.ddq;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenter;
import com.evrorel.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenterImpl;
import com.evrorel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evrorel.shoppingguide.ui.widget.HackyViewPager;
import com.evrorel.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.evrorel.shoppingguide.util.common.LogUtil;
import com.evrorel.shoppingguide.util.stat.PageStatTracker;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqNewView {
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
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
    /**
     * Set by createPresenter; loadData calls it without a null check, so createPresenter must have
     * run before the first load.
     */
    private IndexDdqNewPresenter presenter;
    /**
     * Public and static so IndexDdqNewListFragment can call setExpanded on the app bar directly;
     * each initRootView overwrites them.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    /**
     * These static getters return null until initRootView has run at least once.
     */
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * AppBarLayout 当前的垂直偏移量
     */
    public static int verticalOffset = 0;


    /**
     * Keeping the tag in the arguments bundle, rather than in a field, lets it survive when the
     * system re-creates the fragment.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onLazyLoad() {
        // verticalOffset is 0 when the bar is fully expanded and negative while it is scrolled up;
        // the list page's touch handler tests it for below 0.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                           @Override
                           public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                               verticalOffset = offset;
                           }
                       }

        );
        // isPrepared must be true before loadData is called, because loadData does nothing while
        // it is false.
        isPrepared = true;
        loadData();
    }

    @Override
    public void createPresenter() {
        presenter = new IndexDdqNewPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * After the base setup, the page is reported to PageStatTracker with an empty name.
     */
    @Override
    protected void initView() {
        super.initView();
        //统计设置
        PageStatTracker.trackPage(getContext(), "");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void loadData() {
        // A pager that already has an adapter is left alone, so repeated calls do not run initData
        // again; any exception from initData is logged and not rethrown.
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.initData();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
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
     * Returns the child manager, so fragments managed through this view are nested under this
     * fragment rather than under the activity.
     */
    @Override
    public FragmentManager getSupportFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getRelativeTabBac() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecIndicator() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    /**
     * The event is not read. For example, KEYCODE_MENU gives true and KEYCODE_BACK gives false.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }
    }
}
