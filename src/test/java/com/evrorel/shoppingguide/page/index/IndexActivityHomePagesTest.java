/*
 * Drives the home tab's pages inside IndexActivity. The pick page lists goods in two columns with
 * find and picked titles, paging on scroll, and pull-to-refresh that also reloads the home header.
 * A push intent opens a goods page, and a web column loads only when shown. The controller is kept
 * so a new intent can be delivered to the same activity. Page views are found by each child
 * fragment's page_index argument, because pager indexes and fragment order can differ.
 */
package com.evrorel.shoppingguide.page.index;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.evrorel.shoppingguide.page.goods.GoodsDetailActivity;
import com.evrorel.shoppingguide.page.index.aindex.IndexActivity;
import com.evrorel.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.evrorel.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.evrorel.shoppingguide.ui.widget.HackyViewPager;
import com.evrorel.shoppingguide.util.common.LoginChecker;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

import static com.evrorel.shoppingguide.testing.TestSupport.findText;
import static com.evrorel.shoppingguide.testing.TestSupport.idleUntil;
import static com.evrorel.shoppingguide.testing.TestSupport.serverDown;
import static com.evrorel.shoppingguide.testing.TestSupport.standInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityHomePagesTest {

    @Rule
    public final TestRule server = standInServer();

    private ActivityController<IndexActivity> controller;
    private View home;

    @Before
    public void setUp() {
        StandInServer.start();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        home = controller.get().findViewById(R.id.index_home_new_top_base);
    }

    private View page(int index) {
        // Looks only in this test's activity; the static overload lets a test search a second
        // activity.
        return page(controller.get(), index);
    }

    /**
     * Only IndexHomeNewFragment's children are searched, and a page counts only once its view
     * exists. If none matches, the result is null, and callers wait on that.
     */
    private static View page(IndexActivity activity, int index) {
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab instanceof IndexHomeNewFragment ? tab.getChildFragmentManager().getFragments()
                    : java.util.Collections.<Fragment>emptyList()) {
                if (page.getArguments().getInt("page_index") == index && page.getView() != null) {
                    return page.getView();
                }
            }
        }
        return null;
    }

    private RecyclerView list() {
        return page(0).findViewById(R.id.swipe_target);
    }

    private int goodsCount() {
        // Returns -1 until page 0 and its adapter exist, so the waits below can keep polling
        // instead of failing.
        return page(0) == null || list().getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list().getAdapter()).getData().size();
    }

    @Test
    public void pickPageShowsTheFindGoodsInTwoColumnsAndTheTitlesSwitchLists() {
        // The find list loads 6 goods in a 2-span staggered grid using
        // HomePickSpaceItemDecoration.
        idleUntil(() -> goodsCount() == 6 && findText(list(), "无线蓝牙耳机") != null);
        assertEquals(2, ((StaggeredGridLayoutManager) list().getLayoutManager()).getSpanCount());
        assertTrue(list().getItemDecorationAt(0) instanceof HomePickSpaceItemDecoration);

        // The picked title replaces the find goods, underlines itself, and makes the find
        // underline invisible.
        page(0).findViewById(R.id.relative_home_title_picked).performClick();
        idleUntil(() -> findText(list(), "不锈钢保温杯") != null);
        assertNull(findText(list(), "无线蓝牙耳机"));
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.v_home_title_picked).getVisibility());
        assertEquals(View.INVISIBLE, page(0).findViewById(R.id.v_home_title_find).getVisibility());
    }

    @Test
    public void scrollingLoadsTheNextPageAndCollapsesTheHeader() {
        idleUntil(() -> goodsCount() == 6);
        // The first 3000-pixel scroll loads a second page, taking 6 goods to 8. The next scroll
        // reaches the end footer, with the float button at "8 / 8" and the header collapsed.
        list().scrollBy(0, 3000);
        idleUntil(() -> goodsCount() == 8);
        list().scrollBy(0, 3000);
        assertNotNull(findText(list(), "没有更多宝贝了"));
        assertEquals("8 / 8", IndexHomeNewFragment.getFloatNumCurrent().getText() + " / " + IndexHomeNewFragment.getFloatNumTotal().getText());
        assertTrue(IndexHomeNewFragment.isHeaderCollapsed);
        assertEquals(View.GONE, home.findViewById(R.id.linear_index_home_header).getVisibility());
    }

    @Test
    public void pullToRefreshResetsTheHeaderReloadsTheListAndRefreshesTheHomeHeader() {
        idleUntil(() -> goodsCount() == 6);
        list().scrollBy(0, 3000);
        idleUntil(() -> goodsCount() == 8);
        // The token is stored before refreshing, so the header reload sees a logged-in user and
        // shows the message dot.
        RuntimeEnvironment.getApplication().getSharedPreferences(LoginChecker.USER_PREFS, Context.MODE_PRIVATE)
                .edit().putString(LoginChecker.KEY_TOKEN, "t-1001").commit();

        SwipeToLoadLayout swipe = page(0).findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        // The header is reset as soon as refreshing starts, before any response arrives.
        assertFalse(IndexHomeNewFragment.isHeaderCollapsed);
        assertEquals(View.VISIBLE, home.findViewById(R.id.linear_index_home_header).getVisibility());
        View msgPoint = home.findViewById(R.id.v_index_home_msg_point);
        idleUntil(() -> goodsCount() == 6 && msgPoint.getVisibility() == View.VISIBLE);
        assertEquals(6, goodsCount());
        assertEquals(View.VISIBLE, msgPoint.getVisibility());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void pullToRefreshReloadsItsOwnPickPageWhenASecondIndexScreenIsOpen() {
        idleUntil(() -> goodsCount() == 6);
        SwipeToLoadLayout swipe = page(0).findViewById(R.id.swipeToLoadLayout);
        // With a second screen open, refreshing the first screen's page must still finish and
        // reload its own 6 goods.
        IndexActivity second = Robolectric.buildActivity(IndexActivity.class).setup().get();
        idleUntil(() -> page(second, 0) != null);
        swipe.setRefreshing(true);
        idleUntil(() -> !swipe.isRefreshing());
        assertFalse(swipe.isRefreshing());
        assertEquals(6, goodsCount());
    }

    @Test
    public void failedLoadShowsTheNetErrorPanelAndReloadLoadsTheList() throws Exception {
        idleUntil(() -> goodsCount() == 6);
        serverDown();
        // Clicking the picked title while the server is down makes that list load fail and show
        // the error panel; reload then brings the picked goods.
        page(0).findViewById(R.id.relative_home_title_picked).performClick();
        View error = page(0).findViewById(R.id.linear_net_error_reload);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        StandInServer.start();
        page(0).findViewById(R.id.btn_net_error_reload).performClick();
        idleUntil(() -> findText(list(), "不锈钢保温杯") != null);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void pushJumpOpensTheGoodsItNames() {
        idleUntil(() -> goodsCount() == 6);
        IntentDataBean push = new IntentDataBean();
        // A push of type 13 carries the goods id in its url field and should open
        // GoodsDetailActivity with that id as intent_goods_id.
        push.setType(13);
        push.setUrl("610003");
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", push));
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("610003", opened.getStringExtra("intent_goods_id"));
    }

    @Test
    public void webColumnLoadsItsPageOnceWhenFirstShownAndAgainOnRefreshAndReload() {
        idleUntil(() -> page(1) != null);
        WebView web = page(1).findViewById(R.id.swipe_target);
        View loading = page(1).findViewById(R.id.linear_loading);
        HackyViewPager pager = home.findViewById(R.id.viewpager);
        // The web column has not loaded anything before it is shown.
        assertNull(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();

        // Showing the column loads web/column?id=101 from the server and shows the loading panel
        // until the load ends.
        pager.setCurrentItem(1, false);
        assertEquals(StandInServer.start().url() + "web/column?id=101", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, loading.getVisibility());
        idleUntil(() -> loading.getVisibility() == View.GONE);
        // Leaving and coming back doesn't load again, so the loading panel stays hidden.
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(1, false);
        assertEquals(View.GONE, loading.getVisibility());

        SwipeToLoadLayout swipe = page(1).findViewById(R.id.swipeToLoadLayout);
        // Refreshing shows the loading panel again, which hides when refreshing stops.
        swipe.setRefreshing(true);
        assertEquals(View.VISIBLE, loading.getVisibility());
        idleUntil(() -> !swipe.isRefreshing());
        assertEquals(View.GONE, loading.getVisibility());

        View error = page(1).findViewById(R.id.linear_net_error_reload);
        // A connection error reported to the WebViewClient shows the error panel. Reload hides it
        // and shows the loading panel again.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "", web.getUrl());
        assertEquals(View.VISIBLE, error.getVisibility());
        page(1).findViewById(R.id.btn_net_error_reload).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
    }
}
