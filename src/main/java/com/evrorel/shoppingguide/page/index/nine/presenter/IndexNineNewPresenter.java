/*
 * The first successful reply builds the navigation grid, one goods page per tab, and the pager
 * with its tabs. Later replies only replace the navigation data and pass the refresh to the page
 * in view, which then ends the shared pull. Failures show the error panel, whose button starts a
 * first load again.
 */
package com.evrorel.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.dtk.lib_net.params.ParamsBuilder;
import com.evrorel.shoppingguide.network.ApiServiceFactory;
import com.evrorel.shoppingguide.network.Requests;
import com.evrorel.shoppingguide.page.index.nine.IndexNineView;
import com.evrorel.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.evrorel.shoppingguide.page.index.nine.NineNewGoodsListFragment;
import com.evrorel.shoppingguide.page.index.nine.adapter.NineNavigationAdapter;
import com.evrorel.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.evrorel.shoppingguide.ui.adapter.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the 9.9 tab: its navigation entries and a goods page per tab. A pull reloads them and the
 * page in view; a jump value ("nine/gather?tag=..&title=..") opens what it names.
 */
public class IndexNineNewPresenter {

    private final IndexNineView view;
    /**
     * Filled only when the pager is first built, so its order matches the pager's positions.
     */
    private final List<NineNewGoodsListFragment> pages = new ArrayList<>();
    private NineNavigationAdapter navigationAdapter;

    public IndexNineNewPresenter(IndexNineView view) {
        this.view = view;
    }

    public void requestData(int loadType) {
        // LOAD_FIRST shows the loading panel, and every load hides the error panel.
        if (loadType == GatherGoodsPresenter.LOAD_FIRST) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorLayout().setVisibility(View.GONE);
        // No own parameters: an empty map goes through ParamsBuilder with the application context.
        Requests.run(ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                        .fetchNineIndex(ParamsBuilder.buildParams(new HashMap<>(), view.getHostActivity().getApplicationContext())),
                result -> showIndex(result.getData()), throwable -> showError());
    }

    public void refresh() {
        requestData(GatherGoodsPresenter.LOAD_REFRESH);
    }

    private void showIndex(NineIndexBean data) {
        // A reply that arrives after the views are gone is dropped.
        if (view.getViewPager() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        // Created once, with a 4-column grid. Later replies only swap its data.
        if (navigationAdapter == null) {
            navigationAdapter = new NineNavigationAdapter();
            navigationAdapter.setOnItemChildClickListener((adapter, v, position) ->
                    handleJump(navigationAdapter.getItem(position).getJump()));
            view.getRecyclerView().setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
            view.getRecyclerView().setAdapter(navigationAdapter);
        }
        navigationAdapter.setNewData(data.getNavigation());
        // The pager is already built, so this is a reload. The tabs the server sent again are not
        // rebuilt. Refreshing the page in view lets its reply stop the pull.
        if (view.getViewPager().getAdapter() != null) {
            // The pager position indexes pages directly, since the adapter was built from this
            // list.
            pages.get(view.getViewPager().getCurrentItem()).refresh();
            return;
        }
        view.getSwipeLayout().setRefreshing(false);
        List<String> titles = new ArrayList<>();
        for (NineIndexBean.Tab tab : data.getTabs()) {
            titles.add(tab.getTitle());
            // Titles and pages are added in the server's tab order, so title i labels page i.
            pages.add(NineNewGoodsListFragment.newInstance(tab.getId()));
        }
        view.getViewPager().setAdapter(new FragmentListPagerAdapter(view.getPageFragmentManager(), pages));
        view.getTabLayout().setupWithViewPager(view.getViewPager(), titles);
    }

    private void showError() {
        if (view.getViewPager() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        view.getErrorLayout().setVisibility(View.VISIBLE);
        // Wired on each failure; the reload asks with LOAD_FIRST so the loading panel shows.
        view.getErrorReloadButton().setOnClickListener(v -> requestData(GatherGoodsPresenter.LOAD_FIRST));
    }

    public void handleJump(String jump) {
        Uri uri = Uri.parse(jump);
        // A value such as "nine/gather?tag=a&title=b" parses with path "nine/gather". Any other
        // path does nothing.
        if ("nine/gather".equals(uri.getPath())) {
            Intent intent = new Intent(view.getHostActivity(), NineGatherGoodsListActivity.class);
            intent.putExtra("intent_title", uri.getQueryParameter("title"));
            // The one-argument GatherGoodsListPresenter constructor reads this extra.
            intent.putExtra("intent_tag", uri.getQueryParameter("tag"));
            view.getHostActivity().startActivity(intent);
        }
    }
}
