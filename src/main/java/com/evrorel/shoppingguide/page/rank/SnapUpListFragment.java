/*
 * Shows one category of the snap-up ranking as a vertical list inside SnapUpActivity, which must
 * be the host. Page arguments become stat routes in initView, and the first load starts from
 * lazyLoad only when the page is visible, its views are ready and the list is empty. The
 * presenter's result reaches showList, which folds the first three goods into one top card and
 * gives each later good its own row. Scrolling reports exposure through the activity's caches, and
 * clicks open goods detail with a rank-based click event.
 */
package com.evrorel.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app551200.R;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.evrorel.shoppingguide.model.IntentGoodsDetailBean;
import com.evrorel.shoppingguide.model.SnapUpListMultiItemPhp;
import com.evrorel.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.evrorel.shoppingguide.page.rank.contract.SnapUpListContract;
import com.evrorel.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.evrorel.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.evrorel.shoppingguide.util.ExposureReporter;
import com.evrorel.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.evrorel.shoppingguide.util.stat.event.click.ClickEventBuilder;
import com.evrorel.shoppingguide.util.stat.event.click.EventStatTracker;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import java.util.ArrayList;
import java.util.List;

public class SnapUpListFragment extends BaseMvpLazyFragment<SnapUpListPresenter> implements SnapUpListContract.ListView {

    /**
     * 上下文对象
     */
    private SnapUpActivity snapUpActivity;

    /*  布局控件绑定  */
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    /**
     * 适配器
     */
    private SnapUpListMultiAdapter adapter;

    /**
     * 数据源
     */
    private List<SnapUpListMultiItemPhp> items = new ArrayList<>();
    /**
     * Number of adapter rows built by the last showList, not the number of goods. With 5 goods
     * there are 3 rows: one top card and two list rows.
     */
    private int loadedCount = 0;
    /**
     * Item蒙板
     */
    private SkeletonScreen skeletonScreen;

    /**
     * pageId through categoryTitle are filled in initView from the arguments set by newInstance.
     */
    private int pageId;
    private String pageName;
    private int pageIndex;
    private String pageStatRoute;
    private String eventRoute;
    private String categoryTitle;

    /**
     * The stat route is stored under page_from_stat and is read back as a String in initView.
     */
    public static SnapUpListFragment newInstance(int pageId, String pageName, int pageIndex, String pageFromStatRoute) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_id", pageId);
        bundle.putString("page_name", pageName);
        bundle.putInt("page_index", pageIndex);
        bundle.putSerializable("page_from_stat", pageFromStatRoute);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the fragment is attached to any other host, so this fragment only
        // works inside SnapUpActivity.
        snapUpActivity = (SnapUpActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Same cast for the older callback. When both overloads run, the assignment simply
        // repeats.
        snapUpActivity = (SnapUpActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the retry and exposure callbacks, which check it or catch the failure, do not
        // use a departed activity.
        snapUpActivity = null;
    }

    @Override
    protected SnapUpListPresenter createPresenter() {
        return new SnapUpListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_snap_up_list;
    }

    @Override
    protected void initView(View view) {
        // The defaults -1 and 1 apply only when newInstance was bypassed.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        pageStatRoute = EventStatTracker.buildRoute(false, getArguments().getString("page_from_stat", ""), "疯抢榜栏目页");
        // The title is one-based. Index 0 gives 疯抢榜分类1, and the event route nests this title under
        // the page route.
        categoryTitle = "疯抢榜分类" + (pageIndex + 1);
        eventRoute = EventStatTracker.buildRoute(false, pageStatRoute, categoryTitle);
        // Pull-to-refresh is off, so loads come only from lazyLoad and the retry actions.
        swipeToLoadLayout.setRefreshEnabled(false);
        loadStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (snapUpActivity != null) {
                    // Reload only while still attached, because the presenter needs the activity's
                    // application context.
                    getPresenter().loadList(snapUpActivity.getApplicationContext(), pageId + "");
                }
            }
        });
        recyclerGoodsList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new SnapUpListMultiAdapter(items, pageId);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Row 0 is always the top card holding ranks 1 to 3, so a list row at position p
                // shows rank p+3. Position 1 holds goods index 3, which is rank 4. The three
                // top-card views map to indexes 0, 1 and 2 of that card's data.
                switch (view.getId()) {
                    case R.id.linear_snap_up_item_base:
                        openGoodsDetail(position + 3, adapter.getData().get(position).getRankListSnap());
                        break;
                    case R.id.relative_rank_1_base:
                        openGoodsDetail(1, adapter.getData().get(position).getRankTopSnap().getData().get(0));
                        break;
                    case R.id.relative_rank_2_base:
                        openGoodsDetail(2, adapter.getData().get(position).getRankTopSnap().getData().get(1));
                        break;
                    case R.id.relative_rank_3_base:
                        openGoodsDetail(3, adapter.getData().get(position).getRankTopSnap().getData().get(2));
                        break;
                }
            }
        });
        // Retry from the adapter's own error footer. It follows the same path as the status view's
        // retry button.
        adapter.setOnRetryListener(() -> {
            if (snapUpActivity != null) {
                getPresenter().loadList(snapUpActivity.getApplicationContext(), pageId + "");
            }
        });
        // The whole ranking arrives in one response, and showList calls loadMoreEnd, so this
        // request handler has nothing to load.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, recyclerGoodsList);

        recyclerGoodsList.setAdapter(adapter);
        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The position reported is the last visible row, taken on
                // every scroll callback.
                int childPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // 上报
                SnapUpListFragment.this.reportExposure(childPosition, 10);
            }
        });
        // Marks the views as ready so lazyLoad may fetch. Calling it here covers a page that is
        // already visible when its view is created.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 上报曝光事件
     *
     * @param position      列表中的position
     * @param reportDvCount 上报节点
     */
    private void reportExposure(int position, int reportDvCount) {
        // Any exception is swallowed, including the one thrown when snapUpActivity is null after
        // onDetach.
        try {
            // Reports only once more than reportDvCount rows exist. With 10 as the threshold, 13
            // goods give 1 + 10 = 11 rows and report, while 12 goods give 10 rows and do not.
            if (loadedCount > reportDvCount) {
                ExposureReporter.reportListExposure(
                        position,
                        loadedCount + "",
                        reportDvCount, snapUpActivity.getListExposureCache(), snapUpActivity.getExposurePageName(), snapUpActivity.getExposurePageId(),
                        snapUpActivity.getExposureSession(),
                        recyclerGoodsList);
                ExposureReporter.reportPageExposure(0,
                        snapUpActivity.getPageExposureCache(), snapUpActivity.getExposureSession());
            }
        } catch (Exception e) {
            // 忽略上报异常
        }
    }

    @Override
    protected void lazyLoad() {
        // A non-empty list is not fetched again, so returning to a loaded tab costs no request.
        if (isVisibleToUser && isPrepared) {
            if (items == null || items.size() == 0) {
                if (snapUpActivity != null) {
                    getPresenter().loadList(snapUpActivity.getApplicationContext(), pageId + "");
                }
            }
        }
    }

    /**
     * 视图跳转
     */
    private void openGoodsDetail(int rank, NormGoodsBean goods) {
        IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
        intentGoodsDetailBean.setId(goods.getId());
        intentGoodsDetailBean.setImage(goods.getImage());
        intentGoodsDetailBean.setGoodsName(goods.getTitle());
        ClickEventBuilder clickEventBuilder = new ClickEventBuilder();
        // The event name is blank, and the rank passed to trackEvent is the only per-item value.
        clickEventBuilder.setEventName("");
        clickEventBuilder.setEventRoute(eventRoute);
        EventStatTracker.trackEvent(getActivity().getApplicationContext(), "click", clickEventBuilder.getEventName(), rank + "", "normal", clickEventBuilder.getEventExtra());
        intentGoodsDetailBean.setEventRoute(eventRoute);
        GoodsDetailNavigator.toGoodsDetail(getActivity(), intentGoodsDetailBean);
    }

    @Override
    public void showList(SnapUpListItemEntityPhp bean) {
        // Any previous rows are discarded, and the adapter is shown the empty list before
        // rebuilding, so the null and empty cases below leave no stale rows.
        items = new ArrayList<>();
        adapter.setNewData(items);
        loadedCount = 0;
        if (bean == null) {
            loadStatusView.showEmpty();
        } else {
            // A fresh entity carries the banner, deadline and server time, but its data is only
            // the top-card slice, not the full goods list.
            SnapUpListItemEntityPhp snapUpListItemEntityPhp = new SnapUpListItemEntityPhp();
            snapUpListItemEntityPhp.setBanner(bean.getBanner());
            snapUpListItemEntityPhp.setDeadline(bean.getDeadline());
            snapUpListItemEntityPhp.setServer_time(bean.getServer_time());
            List<NormGoodsBean> goods = bean.getData();
            if (goods == null || goods.size() <= 0) {
                loadStatusView.showEmpty();
            } else {
                List<NormGoodsBean> rankListSnap = new ArrayList<>();
                int size = goods.size();
                // With more than three goods, the first three go into one type-1 card and each
                // remaining good gets a type-2 row. For 5 goods that gives rows [top(0,1,2),
                // list(3), list(4)].
                if (size > 3) {
                    SnapUpListMultiItemPhp topGoodsMultiItem = new SnapUpListMultiItemPhp(1);
                    for (int i = 0; i < 3; i++) {
                        rankListSnap.add(goods.get(i));  // 前3条
                    }
                    snapUpListItemEntityPhp.setData(rankListSnap);
                    topGoodsMultiItem.setRankTopSnap(snapUpListItemEntityPhp);
                    items.add(topGoodsMultiItem);

                    for (int i = 3; i < size; i++) {  // 第4条开始
                        SnapUpListMultiItemPhp listGoodsMultiItem = new SnapUpListMultiItemPhp(2);
                        listGoodsMultiItem.setRankListSnap(goods.get(i));
                        items.add(listGoodsMultiItem);
                    }
                    adapter.setNewData(items);
                    adapter.loadMoreEnd("没有更多宝贝了");
                    loadedCount = items.size();
                } else {
                    SnapUpListMultiItemPhp topGoodsMultiItem = new SnapUpListMultiItemPhp(1);
                    for (NormGoodsBean goodsBean : goods) {
                        rankListSnap.add(goodsBean);
                    }
                    snapUpListItemEntityPhp.setData(rankListSnap);
                    topGoodsMultiItem.setRankTopSnap(snapUpListItemEntityPhp);
                    items.add(topGoodsMultiItem);
                    adapter.setNewData(items);
                    adapter.loadMoreEnd("没有更多宝贝了");
                    loadedCount = items.size();
                }
            }
        }
    }


    @Override
    public void showLoading(String msg) {
        // The content layer is shown first so that the skeleton, which binds onto the status view,
        // is the visible placeholder while loading.
        loadStatusView.showSuccess();
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_snap_up)
                .shimmer(false)
                .show();
    }

    @Override
    public void hideLoading() {
        // Does nothing unless showLoading has created a skeleton.
        if (skeletonScreen != null) {
            loadStatusView.showSuccess();
            skeletonScreen.hide();
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        // The skeleton is hidden before the error state is shown, so the error view is not
        // covered. Its retry button then reloads.
        hideLoading();
        loadStatusView.showError();
    }
}
