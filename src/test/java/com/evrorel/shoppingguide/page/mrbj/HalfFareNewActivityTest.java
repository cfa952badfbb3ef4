/*
 * Robolectric tests for HalfFareNewActivity. Its view pager has one page per round, and its header
 * shows the current page's round time and goods count. setUp fixes the server's clock at 10:30
 * through clock(), which sets a fixed Clock on the server returned by StandInServer.start(), so
 * the choice of current round and the started or upcoming labels stay the same on every run. Pages
 * are fragments found by index through TestSupport.page, and goodsCount counts their items with
 * itemCount.
 */
package com.evrorel.shoppingguide.page.mrbj;

import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.ui.widget.HackyViewPager;
import com.evrorel.shoppingguide.testing.TestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;

import standin.StandInServer;

import static com.evrorel.shoppingguide.testing.TestSupport.findText;
import static com.evrorel.shoppingguide.testing.TestSupport.idleUntil;
import static com.evrorel.shoppingguide.testing.TestSupport.itemCount;
import static com.evrorel.shoppingguide.testing.TestSupport.serverDown;
import static com.evrorel.shoppingguide.testing.TestSupport.standInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HalfFareNewActivityTest {

    @Rule
    public final TestRule server = standInServer();

    private HalfFareNewActivity activity;

    @Before
    public void setUp() {
        clock(10, 30);
    }

    private static void clock(int hour, int minute) {
        // The time is read in the system default zone, so the server sees the given hour and
        // minute in local time wherever the test runs.
        StandInServer.start().setClock(Clock.fixed(LocalDateTime.of(2026, 12, 16, hour, minute)
                .atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault()));
    }

    private HackyViewPager start() {
        activity = Robolectric.buildActivity(HalfFareNewActivity.class).setup().get();
        return activity.findViewById(R.id.viewpager);
    }

    private View page(int index) {
        return TestSupport.page(activity.getSupportFragmentManager(), index);
    }

    private int goodsCount(int index) {
        return itemCount(page(index));
    }

    private boolean header(String title) {
        return findText(activity.findViewById(R.id.relative_half_fare_header), title) != null;
    }

    @Test
    public void opensOnTheCurrentRoundWithItsGoodsAtHalfPrice() {
        HackyViewPager pager = start();
        // At 10:30 the pager opens on index 1, the 10:00 round. The tab for the 15:00 round reads
        // as about to start.
        idleUntil(() -> goodsCount(1) == 6);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(findText(activity.findViewById(R.id.tab_half_fare), "15:00\n即将开始"));
        assertNotNull(findText(page(1), "纯棉短袖T恤"));
        assertNotNull(findText(page(1), "¥19.95"));
        assertNotNull(findText(page(1), "已抢35件"));
        assertNotNull(header("10:00场 每日半价"));
        assertNotNull(header("6件好物半价抢"));
    }

    @Test
    public void aPageInViewAgainShowsItsRoundWhereItsListWas() {
        HackyViewPager pager = start();
        idleUntil(() -> goodsCount(1) == 6);
        RecyclerView list = page(1).findViewById(R.id.swipe_target);
        // The list is scrolled before switching away. After the pager returns to page 1, the same
        // list still shows position 5 as its last visible item.
        list.scrollToPosition(5);
        pager.setCurrentItem(2, false);
        idleUntil(() -> header("15:00场 每日半价"));
        assertNotNull(findText(page(2), "即将开抢"));

        pager.setCurrentItem(1, false);
        idleUntil(() -> header("10:00场 每日半价"));
        assertEquals(5, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
    }

    @Test
    public void aRoundWithoutGoodsShowsTheEmptyView() {
        HackyViewPager pager = start();
        idleUntil(() -> goodsCount(1) == 6);
        assertEquals(View.GONE, page(1).findViewById(R.id.relative_empty_base).getVisibility());
        // Page 3's round has no goods, so it shows the empty view and the header's count reads 0.
        pager.setCurrentItem(3, false);
        idleUntil(() -> page(3) != null
                && page(3).findViewById(R.id.relative_empty_base).getVisibility() == View.VISIBLE);
        assertEquals(0, goodsCount(3));
        assertNotNull(header("0件好物半价抢"));
    }

    @Test
    public void pullToRefreshLoadsTheRoundAgain() {
        HackyViewPager pager = start();
        pager.setCurrentItem(2, false);
        idleUntil(() -> goodsCount(2) == 2);
        assertNotNull(findText(page(2), "即将开抢"));
        // Moving the clock to 15:05 means the 15:00 round has started. The refresh then shows a
        // sold count of "已抢0件" in place of the upcoming label.
        clock(15, 5);
        SwipeToLoadLayout swipe = page(2).findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        idleUntil(() -> findText(page(2), "已抢0件") != null);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aFailedPageShowsTheNetErrorPanelAndReloadLoadsIt() throws Exception {
        HackyViewPager pager = start();
        idleUntil(() -> goodsCount(1) == 6);
        // The server goes down only after page 1 has loaded, so only page 2's load fails.
        serverDown();
        pager.setCurrentItem(2, false);
        idleUntil(() -> page(2) != null
                && page(2).findViewById(R.id.linear_net_error_reload).getVisibility() == View.VISIBLE);
        // The net-settings link starts the wireless settings action.
        page(2).findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        StandInServer.start();
        page(2).findViewById(R.id.btn_net_error_reload).performClick();
        idleUntil(() -> goodsCount(2) == 2);
        assertEquals(View.GONE, page(2).findViewById(R.id.linear_net_error_reload).getVisibility());
    }

    @Test
    public void aFailedRoundLoadShowsTheErrorPanelAndReloadLoadsTheRounds() throws Exception {
        // Here the round list itself fails, so the error panel belongs to the activity, not to a
        // page. After reload the pager again opens on round 1.
        serverDown();
        HackyViewPager pager = start();
        View error = activity.findViewById(R.id.linear_net_error_reload);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);

        StandInServer.start();
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        idleUntil(() -> pager.getAdapter() != null);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(1, pager.getCurrentItem());
    }
}
