/*
 * Shows a home-screen tab as a two-column staggered grid in a RecyclerView, wrapped in a
 * SwipeToLoadLayout, with a network-error panel and two title rows. The fragment does no fetching
 * itself: HomePickPresenter receives it as a HomePickView and pulls each view it needs through the
 * getters. Those getters return either this fragment's bound views or header views held statically
 * by IndexHomeNewFragment. Loading starts only when loadData finds both isPrepared (set in
 * initView) and isVisibleToUser true. Push jumps arrive through onNewIntent and pass through the
 * static HomePickPresenter.jumpValue, which onRefresh clears.
 */
package com.evrorel.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.page.index.aindex.IndexActivity;
import com.evrorel.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.evrorel.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.evrorel.shoppingguide.ui.fragment.base.BaseFragment;
import com.evrorel.shoppingguide.util.common.LogUtil;
import com.evrorel.shoppingguide.util.net.NetSettingNavigator;
import com.evrorel.shoppingguide.util.stat.PageStatTracker;
import com.evrorel.shoppingguide.util.stat.event.click.EventStatTracker;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * Describe: 首页 精选
 */
public class HomePickNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener
        , OnRefreshListener, HomePickView {

    /**
     * Created in createPresenter and used by loadData, onNewIntent and onRefresh, so those methods
     * need it to exist already. It is destroyed in onDestroy.
     */
    private HomePickPresenter presenter;
    /**
     * These flags are set true when loading starts; isShowTop also follows visibility, becoming
     * true in onVisible and false in onInvisible. Their values appear in the lifecycle debug logs.
     */
    private boolean isBuyTimerStarted = false;
    private boolean isShowTop = false;
    private boolean isLoadRequested = false;

    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;

    /**
     * Page identity read from the arguments in initView, and again in onVisible while pageId is
     * still null. When absent, pageIndex defaults to 1 and fromStat to an empty string.
     */
    private String pageName;
    private String pageId;
    private int pageIndex;
    private String fromStat = "";
    private String statValue = "";
    private StaggeredGridLayoutManager layoutManager;
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;
    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;

    /**
     * Packs the page identity into the arguments Bundle under the keys that initView and onVisible
     * read back, so the values survive when the system re-creates the fragment.
     */
    public static HomePickNewFragment newInstance(String pageName, String pageId, int pageIndex, String pagefromStat) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName);
        args.putString("page_id", pageId);
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", pagefromStat);
        HomePickNewFragment fragment = new HomePickNewFragment();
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

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    public void createPresenter() {
        presenter = new HomePickPresenter(this);
    }

    /**
     * Handles a push intent. Both the INTENT_FROM_TYPE extra and the serialized intentBean must be
     * present, otherwise nothing happens. The bean's url becomes the static
     * HomePickPresenter.jumpValue, shared by every presenter instance, before handlePushJump acts
     * on it; onRefresh later resets it to an empty string.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("HomePickNewFragment----->" + intent);
        LogUtil.debug("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type == null || intentBean == null) {
            return;
        }
        int jumpType = intentBean.getType();
        String jumpValue = intentBean.getUrl();
        LogUtil.debug("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType);
        LogUtil.debug("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpValue);
        HomePickPresenter.jumpValue = jumpValue;
        presenter.handlePushJump(jumpValue);
    }

    /**
     * Reads the arguments, sets up the grid and then requests the first load. The route value and
     * the event use pageIndex + 1 + "", which adds before it concatenates: pageIndex 2 gives "3",
     * not "21". The event call is wrapped so that a tracking failure cannot stop the view setup
     * below it.
     */
    @Override
    protected void initView() {
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        pageIndex = getArguments().getInt("page_index", 1);
        fromStat = getArguments().getString("page_from_stat", "");
        statValue = EventStatTracker.buildRoute(false, fromStat, pageIndex + 1 + "");
        try {
            EventStatTracker.trackEvent(getHostActivity().getApplicationContext(), "click", pageIndex + 1 + "", fromStat, "normal", null);
        } catch (Exception e) {

        }
        recyclerNewsArrival.setHasFixedSize(true);
        // Two columns laid out vertically; loadData relies on this span count when it sizes its
        // position array.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        final int spacing = 8;
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), spacing));
        // isPrepared must be set before loadData runs, because otherwise its guard would skip the
        // first load even when the tab is already visible.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        bindClickListeners();
    }

    /**
     * Does nothing until the view is prepared and the tab is visible. The presenter is first told
     * position 1. With no adapter yet, the presenter fetches the first page; otherwise the
     * existing data is kept and only the real last visible position is reported.
     */
    @Override
    protected void loadData() {
        // 页面可见且视图已初始化时才加载
        if (isVisibleToUser && isPrepared) {
            presenter.updateVisiblePosition(1);
            isBuyTimerStarted = true;
            isLoadRequested = true;
            isShowTop = true;
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadData();
            } else {
                // findLastVisibleItemPositions fills one entry per span, so the array needs at
                // least two slots for the two-column layout. Index 1 is the last visible item in
                // the second column: for example, a result of {8, 9} sends 9 to the presenter.
                int[] lastVisiblePositions = new int[2];
                lastVisiblePositions = layoutManager.findLastVisibleItemPositions(lastVisiblePositions);
                presenter.updateVisiblePosition(lastVisiblePositions[1]);
            }
        }
    }

    /**
     * Returns early while no activity is attached. If the arguments have not been read yet (pageId
     * still null), they are read here so the trackers get real values. The event uses pageIndex +
     * 1 while trackPageEvent uses pageIndex itself, so pageIndex 2 reports "3" and "2".
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isBuyTimerStarted);
        if (mActivity == null) {
            return;
        }
        isShowTop = true;
        if (pageId == null) {
            pageName = getArguments().getString("page_name");
            pageId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
            fromStat = getArguments().getString("page_from_stat", "");
            statValue = EventStatTracker.buildRoute(false, fromStat, pageIndex + 1 + "");
        }
        EventStatTracker.trackEvent(getHostActivity().getApplicationContext(), "click", pageIndex + 1 + "", fromStat, "normal", null);
        PageStatTracker.trackPage(getContext(), pageName);
        PageStatTracker.trackPageEvent(getContext(), pageIndex + "", "", pageName, pageId);

    }

    @Override
    protected void onInvisible() {
        LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isBuyTimerStarted);
        super.onInvisible();
        isShowTop = false;
    }

    /**
     * ViewPager and item-click callbacks required by the implemented interfaces; they do nothing
     * here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    /**
     * The header, status bar, search bar, tab indicator, tab shadow and header/title layout
     * getters do not return views owned by this fragment. They come from static accessors on
     * IndexHomeNewFragment, so every caller works on the same parent-page instances.
     */
    @Override
    public View getHeaderView() {
        return IndexHomeNewFragment.getHeaderView();
    }

    @Override
    public View getHeaderBackgroundView() {
        return IndexHomeNewFragment.getHeaderBackgroundView();
    }

    @Override
    public View getStatusBarView() {
        return IndexHomeNewFragment.getStatusBarView();
    }

    @Override
    public View getSearchBarView() {
        return IndexHomeNewFragment.getSearchBarView();
    }

    @Override
    public View getPickBackgroundView() {
        return vHomePickBac;
    }

    @Override
    public View getContentView() {
        return recyclerNewsArrival;
    }

    @Override
    public View getTabIndicatorView() {
        return IndexHomeNewFragment.getTabIndicatorView();
    }

    @Override
    public View getTabShadowView() {
        return IndexHomeNewFragment.getTabShadowView();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * Reads a static flag on IndexHomeNewFragment, so every fragment that asks gets the same
     * answer.
     */
    @Override
    public boolean isHeaderCollapsed() {
        return IndexHomeNewFragment.isHeaderCollapsed;
    }

    @Override
    public LinearLayout getTabLayout() {
        return IndexHomeNewFragment.getTabBarLayout();
    }

    @Override
    public RelativeLayout getTitleLayout() {
        return IndexHomeNewFragment.getTitleLayout();
    }

    @Override
    public LinearLayout getHeaderLayout() {
        return IndexHomeNewFragment.getHeaderLayout();
    }

    @Override
    public TextView getHeaderTitleText() {
        return IndexHomeNewFragment.getHeaderTitleText();
    }

    @Override
    public TextView getHeaderSubtitleText() {
        return IndexHomeNewFragment.getHeaderSubtitleText();
    }

    @Override
    public LinearLayout getHeaderTabLayout() {
        return IndexHomeNewFragment.getHeaderTabLayout();
    }

    @Override
    public RelativeLayout getFindTitleLayout() {
        return relative_home_title_find;
    }

    @Override
    public TextView getFindTitleText() {
        return tv_home_title_find;
    }

    @Override
    public View getFindTitleIndicator() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getPickedTitleLayout() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getPickedTitleText() {
        return tv_home_title_picked;
    }

    @Override
    public View getPickedTitleIndicator() {
        return v_home_title_picked;
    }

    /**
     * Null until initView has created it.
     */
    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    /**
     * Pull-to-refresh resets the parent header and clears the push target stored by onNewIntent.
     * It then reloads through the presenter and asks the host to refresh its header and
     * navigation. The host must be an IndexActivity; any other activity makes the cast throw a
     * ClassCastException.
     */
    @Override
    public void onRefresh() {
        IndexHomeNewFragment.resetHeader();
        HomePickPresenter.jumpValue = "";
        presenter.loadData();
        IndexActivity homeActivity = (IndexActivity) getActivity();
        homeActivity.refreshHeader();
        homeActivity.refreshNavigation();
    }

    /**
     * The presenter is released before the base class tears the fragment down.
     */
    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isBuyTimerStarted);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isBuyTimerStarted);
    }

    /**
     * Binding needs the root that the base class returns, because the binder searches that root
     * for each id.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Unbinding nulls all bound view fields, so code that runs after this point must not use them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
