/*
 * Robolectric tests for the "9.9" tab of IndexActivity, shown by IndexNineNewFragment, and for the
 * NineGatherGoodsListActivity its entries open. start() clicks the tab, waits for the fragment's
 * view and keeps it as root for lookups. Each page in the fragment's child manager carries a
 * "tab_id" argument. list() uses it to find that page's RecyclerView, and count() reads the size
 * of the BaseQuickAdapter's data. nextGather checks and consumes the next started intent, and
 * gather() builds the gather activity from it.
 */
package com.evrorel.shoppingguide.page.index;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_net.RetrofitClient;
import com.evrorel.shoppingguide.page.index.aindex.IndexActivity;
import com.evrorel.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.evrorel.shoppingguide.page.index.nine.NineGatherGoodsListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;

import standin.StandInServer;

import static com.evrorel.shoppingguide.testing.TestSupport.findText;
import static com.evrorel.shoppingguide.testing.TestSupport.fragment;
import static com.evrorel.shoppingguide.testing.TestSupport.idleUntil;
import static com.evrorel.shoppingguide.testing.TestSupport.serverDown;
import static com.evrorel.shoppingguide.testing.TestSupport.standInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityNineTest {

    @Rule
    public final TestRule server = standInServer();

    private ActivityController<IndexActivity> controller;
    private View root;

    private void start() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        findText(controller.get().findViewById(R.id.linear_index_tabs), "9.9").performClick();
        // The fragment's view appears only after the tab click is processed, so start() waits for
        // it.
        idleUntil(() -> nine().getView() != null);
        root = nine().getView();
    }

    private Fragment nine() {
        return fragment(controller.get(), IndexNineNewFragment.class);
    }

    private RecyclerView list(String tabId) {
        for (Fragment page : nine().getChildFragmentManager().getFragments()) {
            // Only pages that already have a view are matched, so a tab that has not been shown
            // gives null.
            if (page.getView() != null && tabId.equals(page.getArguments().getString("tab_id"))) {
                return page.getView().findViewById(R.id.swipe_target);
            }
        }
        return null;
    }

    private static int count(RecyclerView list) {
        // -1 means there is no list or adapter yet. Keeping it apart from 0 makes idleUntil go on
        // waiting when it compares against 10 or 12.
        return list == null || list.getAdapter() == null ? -1 : ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    private Intent nextGather(String title, String tag) {
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), intent.getComponent().getClassName());
        // Joining the two extras checks title and tag in one assertion. A missing extra shows up
        // as "null" in the joined text.
        assertEquals(title + tag, intent.getStringExtra("intent_title") + intent.getStringExtra("intent_tag"));
        return intent;
    }

    private static Activity gather(Intent intent) {
        return Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
    }

    @Test
    public void loadsNavigationTabsPagedGoodsAndTheFloatButton() {
        start();
        // The first page of goods is 10 items.
        idleUntil(() -> count(list("0")) == 10);
        assertNotNull(findText(root.findViewById(R.id.recycler_nine_new_top_navigation), "好礼"));
        View floatBtn = root.findViewById(R.id.relative_float_btn);
        // Scrolling to position 7 shows the float button with the current number "8" and the total
        // "12". Clicking it hides the button.
        list("0").scrollToPosition(7);
        idleUntil(() -> floatBtn.getVisibility() == View.VISIBLE);
        assertNotNull(findText(floatBtn, "8"));
        assertNotNull(findText(floatBtn, "12"));
        floatBtn.performClick();
        idleUntil(() -> floatBtn.getVisibility() == View.GONE);
        // Reaching position 10 loads the next page, which brings the data to 12 items. Once
        // position 12 has a view, the current-number text reads "12".
        list("0").scrollToPosition(10);
        idleUntil(() -> count(list("0")) == 12);
        list("0").scrollToPosition(12);
        idleUntil(() -> list("0").getLayoutManager().findViewByPosition(12) != null);
        assertEquals("12", ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_current)).getText().toString());

        // The "9.9元" tab is the page with tab_id "1", and its list holds one item.
        findText(root.findViewById(R.id.tab), "9.9元").performClick();
        idleUntil(() -> count(list("1")) == 1);
        assertNotNull(findText(list("1"), "厨房硅胶锅铲"));
    }

    @Test
    public void navigationEntriesAndPushJumpsOpenTheGatheredGoods() {
        start();
        idleUntil(() -> findText(root, "居家") != null);
        ((View) findText(root, "居家").getParent()).performClick();
        Activity gather = gather(nextGather("居家", "home"));
        assertNotNull(findText(gather.findViewById(R.id.ll_title_bar), "居家"));
        RecyclerView list = gather.findViewById(R.id.swipe_target);
        idleUntil(() -> count(list) == 5);
        assertNotNull(findText(list, "家用抽纸12包"));
        SwipeToLoadLayout swipe = gather.findViewById(R.id.swipeToLoadLayout);
        // A manual refresh loads the same 5 items again.
        swipe.setRefreshing(true);
        idleUntil(() -> !swipe.isRefreshing());
        assertEquals(5, count(list));
        gather.findViewById(R.id.linear_left_back).performClick();
        assertTrue(gather.isFinishing());

        IntentDataBean push = new IntentDataBean();
        // A push whose url has tag and title query parameters opens the gather screen with those
        // values as extras.
        push.setUrl("nine/gather?tag=hot&title=爆款");
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", push));
        nextGather("爆款", "hot");
    }

    @Test
    public void failedLoadShowsTheNetErrorPanelAndReloadLoadsAgain() throws Exception {
        serverDown();
        start();
        View error = root.findViewById(R.id.linear_net_error_reload);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        StandInServer.start();
        root.findViewById(R.id.btn_net_error_reload).performClick();
        idleUntil(() -> count(list("0")) == 10);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void refreshIsOnOnlyWhileTheAppBarIsOpenAndPullReloads() {
        start();
        idleUntil(() -> count(list("0")) == 10);
        SwipeToLoadLayout swipe = root.findViewById(R.id.swipeToLoadLayout);
        AppBarLayout appBar = root.findViewById(R.id.app_bar_layout);
        appBar.setExpanded(false, false);
        // verticalOffset is a static field on the fragment. Below 0 the app bar is collapsed, and
        // pull-to-refresh is disabled until it is expanded again.
        idleUntil(() -> IndexNineNewFragment.verticalOffset < 0);
        assertFalse(swipe.isRefreshEnabled());
        appBar.setExpanded(true, false);
        idleUntil(swipe::isRefreshEnabled);
        swipe.setRefreshing(true);
        idleUntil(() -> !swipe.isRefreshing());
        assertEquals(10, count(list("0")));
        assertEquals(View.GONE, root.findViewById(R.id.linear_net_error_reload).getVisibility());
    }

    @Test
    public void gatheredGoodsShowLoadingThenTheNetErrorPanelAndReload() throws Exception {
        Activity gather;
        // Port 0 binds a free port. Nothing on that port ever replies, so the request hangs and
        // the loading view can be checked. Closing the socket when the try block ends makes the
        // request fail, which brings up the error panel.
        try (ServerSocket silent = new ServerSocket(0)) {
            // Points RetrofitClient.BASE_URL_PROPERTY at the silent port before the activity is
            // built.
            System.setProperty(RetrofitClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort() + "/");
            gather = gather(new Intent().putExtra("intent_tag", "gift"));
            assertEquals(View.VISIBLE, gather.findViewById(R.id.linear_loading).getVisibility());
        }
        View error = gather.findViewById(R.id.linear_net_error_reload);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        StandInServer.start();
        gather.findViewById(R.id.btn_net_error_reload).performClick();
        // After reload, the "gift" tag gives 3 items.
        idleUntil(() -> count(gather.findViewById(R.id.swipe_target)) == 3);
        assertEquals(View.GONE, error.getVisibility());
    }
}
