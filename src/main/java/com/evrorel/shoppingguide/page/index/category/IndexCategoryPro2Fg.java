/*
 * A category screen: a vertical tab list beside a vertical pager of category pages, with a search
 * bar above and a network-error panel. initRootView inflates the layout, finds the tab layout and
 * pager, and calls loadData. Once the fragment is both visible and prepared, loadData refreshes
 * the search hint and, while the pager has no adapter, calls loadCategories. loadCategories shows
 * a skeleton, attaches an empty adapter and fetches the categories off the main thread. The result
 * either fills the tabs and pages from one list or shows the error panel, whose button retries;
 * listeners set in initView keep the selected tab and page in step.
 */
package com.evrorel.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_net.params.ParamsBuilder;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.evrorel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evrorel.shoppingguide.network.ApiServiceFactory;
import com.evrorel.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.evrorel.shoppingguide.page.index.category.adapter.CategoryTabAdapter;
import com.evrorel.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.evrorel.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.evrorel.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.evrorel.shoppingguide.page.index.category.widget.verticaltablayout.CheckableFrameLayout;
import com.evrorel.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.evrorel.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.evrorel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evrorel.shoppingguide.util.common.DensityUtil;
import com.evrorel.shoppingguide.util.common.LogUtil;
import com.evrorel.shoppingguide.util.intent.SearchNavigator;
import com.evrorel.shoppingguide.util.net.NetSettingNavigator;
import com.evrorel.shoppingguide.util.stat.PageStatTracker;
import com.evrorel.shoppingguide.util.stat.event.click.ClickEventBuilder;
import com.evrorel.shoppingguide.util.stat.event.click.EventStatTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener {
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    /**
     * Padded at the top by the status bar height so the title area sits below the status bar.
     */
    LinearLayout topBaseLayout;
    /**
     * Set by initRootView. Calling setupCategoryTabs before it has run throws a NullPointerException.
     */
    VerticalTabLayout verticalTabLayout;
    /**
     * loadData uses whether this pager already has an adapter to decide whether categories still
     * need loading.
     */
    DummyViewPager categoryViewPager;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Chosen by updateSearchHint and handed to SearchNavigator when the search bar is clicked;
     * null until updateSearchHint has run.
     */
    Goods_Search_Hot_New hotSearchWord;
    FragmentActivity activity;
    private SkeletonScreen skeletonScreen;
    /**
     * Replaced by every loadCategories call; updateCategoryList writes the fetched list into
     * whichever adapter is current.
     */
    CategoryLevel2FgAdapter categoryAdapter;
    /**
     * Holds every category request so onDestroyView can dispose of them and stop callbacks that
     * would touch views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static IndexCategoryPro2Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false only for KEYCODE_BACK and true for any other key code.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only the "go to settings" text is wired here; the retry button gets its listener in
     * showNetError.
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
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);
        topBaseLayout = rootView.findViewById(R.id.index_category_top_base);
        // E.g. a 63px status bar gives the top area 63px of top padding and no padding on the
        // other sides.
        int sbHeight = DensityUtil.getStatusBarHeight();
        topBaseLayout.setPadding(0, sbHeight, 0, 0);
        verticalTabLayout = rootView.findViewById(R.id.tab_layout_category_level1);
        categoryViewPager = rootView.findViewById(R.id.vertical_viewpager_category_level1);
        categoryViewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // setupCategoryTabs and the search click listener read this activity.
        activity = getActivity();
        // isPrepared must be set before loadData, which loads nothing until both it and
        // isVisibleToUser are true.
        isPrepared = true;
        loadData();
    }

    @Override
    protected void initView() {
        // Each click first records a click event with the builder's type, name, position and
        // style, then opens the search screen.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickEventBuilder eventBuilder = new ClickEventBuilder();
                eventBuilder.setEventType("click");
                eventBuilder.setEventName("超级分类搜索");
                eventBuilder.setEventPosition("超级分类");
                eventBuilder.setEventStyle("normal");
                EventStatTracker.trackEvent(activity.getApplicationContext(), eventBuilder.getEventType(), eventBuilder.getEventName(),
                        eventBuilder.getEventPosition(), eventBuilder.getEventStyle(), eventBuilder.getEventExtra());
                /**
                 * 构建搜索事件：构建参数
                 */
                String param = EventStatTracker.buildRoute(false, eventBuilder.getEventPosition(), eventBuilder.getEventName());
                // The route string built from the event position and name travels with the chosen
                // hot word into the search screen.
                SearchNavigator.openSearch(activity, "intent_search_from_normal_start", param, hotSearchWord);
            }
        });

        // Both listener setups read fields assigned in initRootView (the tab layout, pager and
        // error text).
        setupTabAndPageListeners();
        setNetErrorListener();
    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Reads the shared static hotSearchList and keeps the last entry whose assign is 1. E.g.
     * entries A(0), B(1), C(1) make C the hint. If no entry matches, a fresh Goods_Search_Hot_New
     * is kept, and an empty or null name shows the fixed "搜索" text.
     */
    private void updateSearchHint() {
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> goods_search_hot_news = IndexHomePresenter.hotSearchList;
            LogUtil.debug("IndexCategoryPro2Fg-hotSearchList-->" + goods_search_hot_news.size());
            // Reset on every call so a word picked earlier does not survive a list with no assign
            // == 1 entry.
            hotSearchWord = new Goods_Search_Hot_New();
            //过滤榜单内容
            for (Goods_Search_Hot_New goods_search_hot_new : goods_search_hot_news) {
                if (goods_search_hot_new.getAssign() == 1) {
                    hotSearchWord = goods_search_hot_new;
                }
            }
            String keyWord = hotSearchWord.getName();
            if (!TextUtils.isEmpty(keyWord)) {
                tvSearch.setText(keyWord);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    private void setupTabAndPageListeners() {
        // Picking tab n moves the pager to page n; the page listener below marks tab n when the
        // pager is moved, so both stay on the same index.
        verticalTabLayout.setOnTabChangeListener(new VerticalTabLayout.OnTabChangeListener() {
            @Override
            public void onTabSelected(CheckableFrameLayout tabView, int position) {
                categoryViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableFrameLayout tabView, int position) {

            }
        });
        categoryViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                verticalTabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 加载超级分类
     */
    private void loadCategories() {
        // INVISIBLE keeps the base layout's space while the skeleton covers it; the layout becomes
        // visible only when a response arrives.
        showSkeleton();
        linearCategoryBase.setVisibility(View.INVISIBLE);
        //初始化tab及Fragment
        List<CategoryLevel1> categoryLevel1List = new ArrayList<>();
        // The adapter starts with an empty list and is attached at once. loadData only
        // loads while the pager has no adapter, so later visibility changes never reload. Retries
        // call loadCategories directly and replace the adapter.
        categoryAdapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), categoryLevel1List, categoryViewPager, "超级分类");
        categoryViewPager.setAdapter(categoryAdapter);
        // Pages are separated by an 80dp gap filled with the white color drawable.
        categoryViewPager.setPageMargin(DensityUtil.dp2px(80.0));
        categoryViewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        /**
         * 隐藏超级分类断网异常
         */
        linearErrorReload.setVisibility(View.GONE);
        /**
         * 超级分类网络请求
         */

        Map<String, String> params = new HashMap<>();
        // The request carries r=list/cates, passed through ParamsBuilder.buildParams together with
        // the activity.
        params.put("r", "list/cates");
        // The call runs on the io scheduler and its callbacks run on the main thread, since both
        // touch views; the disposable is added so onDestroyView can cancel it.
        disposables.add(ApiServiceFactory.create("http://mapi.guide.example/").fetchCategories(ParamsBuilder.buildParams(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew response) {
                        LogUtil.debug("IndexCategoryProFragment--call---->" + response.getStatus());
                        if (response != null) {
                            // The same list goes to the tab adapter and the page adapter, so tab i
                            // and page i describe the same category.
                            List<CategoryLevel1> categoryLevel1List = response.getData();
                            hideSkeleton();
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            setupCategoryTabs(categoryLevel1List);
                            updateCategoryList(categoryLevel1List);
                        } else {
                            showNetError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any request failure shows the retry panel; the exception is only logged.
                        showNetError();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * 超级分类断网异常监听
     */

    private void showNetError() {
        // Hides the skeleton and shows the error panel. Its retry button calls loadCategories
        // again, which hides the panel, shows a new skeleton and replaces the adapter.
        if (linearErrorReload != null) {
            hideSkeleton();
            linearErrorReload.setVisibility(View.VISIBLE);
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * 骨架
     */
    private void showSkeleton() {
        // An earlier skeleton is hidden before a new one is bound, so repeated loads (retry or
        // pull-to-refresh) do not stack skeletons.
        hideSkeleton();
        skeletonScreen = Skeleton.bind(linearCategoryBase)
                .load(R.layout.view_layout_skeleton_tab_category)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    private void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    /**
     * 设置超级分类标题
     */

    public void setupCategoryTabs(List<CategoryLevel1> categoryLevel1List) {
        // If any category has a non-empty image, the tab column gets weight 0.3 against the
        // pager's 0.7; otherwise 0.25 against 0.75. With zero widths the weights split a
        // horizontal row, e.g. 1080px gives 324/756 with images or 270/810 without.
        boolean isImage = false;
        for (CategoryLevel1 categoryLevel1 : categoryLevel1List) {
            if (!TextUtils.isEmpty(categoryLevel1.getImage())) {
                isImage = true;
                break;
            }
        }
        if (isImage) { //有图标，第一列宽
            verticalTabLayout.setLayoutParams(new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 0.3f));
            categoryViewPager.setLayoutParams(new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 0.7f));
        } else { //无图,第二列宽
            verticalTabLayout.setLayoutParams(new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 0.25f));
            categoryViewPager.setLayoutParams(new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 0.75f));
        }
        // Every tab row is 45dp tall, converted to pixels for the current density.
        verticalTabLayout.setTabHeight(DensityUtil.dp2px(45.0));
        CategoryTabAdapter categoryTabAdapter = new CategoryTabAdapter(activity, categoryLevel1List);
        verticalTabLayout.setTabAdapter(categoryTabAdapter);
    }

    /**
     * 更新超级分类
     */

    public void updateCategoryList(List<CategoryLevel1> categoryLevel1List) {
        // Normally non-null, because loadCategories creates the adapter before the request is
        // sent.
        if (categoryAdapter != null) {
            categoryAdapter.setCategoryList(categoryLevel1List);
        }
    }

    @Override
    protected void loadData() {
        // Loading needs both flags. initRootView sets isPrepared just before calling this, so the
        // first load waits for whichever comes last.
        if (isVisibleToUser && isPrepared) {
            /**
             * 更新搜索提示语
             */
            updateSearchHint();
            try {
                // Any exception thrown while checking or starting the load is logged rather than
                // thrown.
                if (categoryViewPager.getAdapter() == null)
                    //加载超级分类
                    loadCategories();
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
        // Pending requests are disposed of before the bound views are nulled, so no callback sets
        // views after this point.
        disposables.clear();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view under "超级分类" each time the fragment becomes visible.
        PageStatTracker.trackPage(getContext(), "超级分类");
    }

    @Override
    public void onResumeVisible() {
        super.onResumeVisible();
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
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * SwipeToLoadLayout监听回调，重新加载超级分类
     */
    @Override
    public void onRefresh() {
        // Unlike loadData, a refresh does not check the adapter; it always refetches and replaces
        // the adapter.
        loadCategories();
    }

}
