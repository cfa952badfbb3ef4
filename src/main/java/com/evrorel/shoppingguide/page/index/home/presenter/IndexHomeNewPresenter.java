/*
 * Loads the home tab through one ApiService, with each request carrying the user params of the
 * host activity at the time it is made. loadTabs fills the parallel columns and pages lists and
 * builds the pager and tabs from them. getFragment, toCategory and initCategoryGrid read those
 * lists afterwards, so before the first successful load they see nothing. initSearch keeps the
 * assigned hot word in searchWord for toSearch. The sign, message and float-ad calls each set
 * views from one response and ignore failures.
 */
package com.evrorel.shoppingguide.page.index.home.presenter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_net.RetrofitClient;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.evrorel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evrorel.shoppingguide.network.ApiService;
import com.evrorel.shoppingguide.network.ApiServiceFactory;
import com.evrorel.shoppingguide.network.Requests;
import com.evrorel.shoppingguide.page.index.home.HomePickNewFragment;
import com.evrorel.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.evrorel.shoppingguide.page.index.home.IndexHomeNewView;
import com.evrorel.shoppingguide.page.index.home.bean.HomeColumnBean;
import com.evrorel.shoppingguide.ui.adapter.FragmentListPagerAdapter;
import com.evrorel.shoppingguide.ui.fragment.base.BaseFragment;
import com.evrorel.shoppingguide.util.common.LoginChecker;
import com.evrorel.shoppingguide.util.intent.SearchNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads the home tab: its columns and their pages, the hot search word, the sign and message
 * state, and the float ad.
 */
public class IndexHomeNewPresenter {

    private final IndexHomeNewView view;
    /**
     * Built once per presenter and shared by every request below.
     */
    private final ApiService api = ApiServiceFactory.create(ApiServiceFactory.BASE_URL);
    /**
     * Kept index-aligned with pages: the column at position i owns the pager page at position i,
     * which toCategory relies on when it turns a column id into a pager position.
     */
    private final List<HomeColumnBean> columns = new ArrayList<>();
    private final List<BaseFragment> pages = new ArrayList<>();
    /**
     * Null until initSearch finds a word whose assign is 1; toSearch passes it on even while it is
     * still null.
     */
    private Goods_Search_Hot_New searchWord;

    public IndexHomeNewPresenter(IndexHomeNewView view) {
        this.view = view;
    }

    /**
     * Built anew for each request, so a sign-in or sign-out between calls shows up in the next
     * request.
     */
    private Map<String, String> params() {
        return LoginChecker.buildUserParams(view.getHostActivity());
    }

    /**
     * The error panel is hidden before each attempt. On failure it shows again, and its button
     * calls loadTabs once more.
     */
    public void loadTabs() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Requests.run(api.fetchHomeColumns(params()), result -> showColumns(result.getData()), throwable -> {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            view.getErrorReloadLayout().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadTabs());
        });
    }

    /**
     * Both lists are cleared first, so a repeated load replaces the tabs rather than appending to
     * them.
     */
    private void showColumns(List<HomeColumnBean> list) {
        columns.clear();
        columns.addAll(list);
        pages.clear();
        List<String> titles = new ArrayList<>();
        // A system property under RetrofitClient.BASE_URL_PROPERTY overrides the default host. Web
        // columns get it prepended, so a column url "/a.html" becomes that host followed by
        // "/a.html".
        String baseUrl = System.getProperty(RetrofitClient.BASE_URL_PROPERTY, ApiServiceFactory.BASE_URL);
        for (int i = 0; i < columns.size(); i++) {
            HomeColumnBean column = columns.get(i);
            titles.add(column.getTitle());
            // Only type "pick" gets the native list page, keyed by column id. Any other type,
            // including null, becomes a web page.
            if ("pick".equals(column.getType())) {
                pages.add(HomePickNewFragment.newInstance(column.getTitle(), column.getId(), i, ""));
            } else {
                pages.add(HomeWebColumnFragment.newInstance(column.getTitle(), baseUrl + column.getUrl(), i));
            }
        }
        // A new adapter on every load, built over the home fragment's child manager, so the pages
        // are nested in that fragment.
        view.getViewPager().setAdapter(new FragmentListPagerAdapter(view.getFragment().getChildFragmentManager(), pages));
        view.getTabLayout().setupWithViewPager(view.getViewPager(), titles);
    }

    public BaseFragment getFragment(int position) {
        // Throws for a position outside the loaded pages, for example any position before loadTabs
        // has succeeded.
        return pages.get(position);
    }

    public void toCategory(String columnId) {
        // Every match moves the pager, so with duplicate ids the last one wins. An unknown id
        // leaves the pager where it is.
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getId().equals(columnId)) {
                // false switches pages without the scroll animation.
                view.getViewPager().setCurrentItem(i, false);
            }
        }
    }

    /**
     * Uses the columns as last loaded; an empty grid results if no load has succeeded yet.
     */
    public void initCategoryGrid() {
        List<String> titles = new ArrayList<>();
        for (HomeColumnBean column : columns) {
            titles.add(column.getTitle());
        }
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_index_home_category_grid, titles));
    }

    public void initSearch() {
        Requests.run(api.fetchHotWords(params()), result -> {
            // Published statically so other tabs can read the whole list, not just the chosen
            // word.
            IndexHomePresenter.hotSearchList = result.getData();
            for (Goods_Search_Hot_New word : result.getData()) {
                // The last word with assign 1 wins. searchWord is never reset, so a later list
                // without such a word keeps the earlier one.
                if (word.getAssign() == 1) {
                    searchWord = word;
                }
            }
            if (searchWord != null) {
                view.getSearchRecommendView().setText(searchWord.getName());
            }
        }, throwable -> {
        });
    }

    public void toSearch() {
        // The host activity must be a FragmentActivity, or this cast throws.
        SearchNavigator.openSearch((FragmentActivity) view.getHostActivity(), "intent_search_from_normal_start", "", searchWord);
    }

    public void initSign() {
        refreshSign();
    }

    public void refreshSign() {
        Requests.run(api.fetchSignState(params()), result -> {
            // Only 1 counts as signed; any other value shows the not-signed layout.
            boolean signed = result.getData() == 1;
            view.getSignLayout().setVisibility(signed ? View.VISIBLE : View.GONE);
            view.getNotSignLayout().setVisibility(signed ? View.GONE : View.VISIBLE);
        }, throwable -> {
        });
    }

    public void refreshMsg() {
        // Any count above zero shows the dot; zero or a negative count hides it.
        Requests.run(api.fetchUnreadCount(params()),
                result -> view.getMsgPointView().setVisibility(result.getData() > 0 ? View.VISIBLE : View.GONE),
                throwable -> {
                });
    }

    public void initFloatAd() {
        Requests.run(api.fetchFloatAd(params()), result -> {
            // A null ad leaves the float hidden, and so does a view that has no float layout.
            if (result.getData() != null && view.getFloatBase() != null) {
                view.getFloatBase().setVisibility(View.VISIBLE);
                ImageLoadUtil.loadImage(result.getData(), view.getFloatContentImage(), 0);
                view.getFloatCloseLayout().setOnClickListener(v -> stopFloat());
            }
        }, throwable -> {
        });
    }

    public void stopFloat() {
        // Guarded like initFloatAd, since the float layout may be absent.
        if (view.getFloatBase() != null) {
            view.getFloatBase().setVisibility(View.GONE);
        }
    }
}
