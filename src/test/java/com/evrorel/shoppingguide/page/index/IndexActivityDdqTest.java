/*
 * Drives IndexActivity's 咚咚抢 tab, with StandInServer's clock fixed at 10:30 so the round that is
 * on is predictable. The tab fragment holds a pager of six rounds; each round page is a child
 * fragment reached through the child fragment manager by index. Tests cover picking the current
 * round, each round's goods and empty view, error and refresh panels, the refresh gesture after
 * the app bar collapses, and the float position button.
 */
package com.evrorel.shoppingguide.page.index;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.page.index.aindex.IndexActivity;
import com.evrorel.shoppingguide.page.index.ddq.IndexDdqNewFragment;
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
import static com.evrorel.shoppingguide.testing.TestSupport.fragment;
import static com.evrorel.shoppingguide.testing.TestSupport.idleUntil;
import static com.evrorel.shoppingguide.testing.TestSupport.itemCount;
import static com.evrorel.shoppingguide.testing.TestSupport.serverDown;
import static com.evrorel.shoppingguide.testing.TestSupport.standInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityDdqTest {

    @Rule
    public final TestRule server = standInServer();

    private IndexActivity activity;
    private Fragment ddq;

    @Before
    public void setUp() {
        // At 10:30 the 10:00 round is running, so the pager opens on index 2, between the 08:00
        // round already started and the 12:00 round still to come.
        StandInServer.start().setClock(Clock.fixed(LocalDateTime.of(2026, 12, 16, 10, 30)
                .atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault()));
    }

    private View start() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        findText(activity.findViewById(R.id.linear_index_tabs), "咚咚抢").performClick();
        // The fragment exists only after the tab is clicked, so it is fetched here rather than in
        // setUp.
        ddq = fragment(activity, IndexDdqNewFragment.class);
        return ddq.getView();
    }

    private HackyViewPager pager(View root) {
        return root.findViewById(R.id.viewpager);
    }

    private View page(int index) {
        return TestSupport.page(ddq.getChildFragmentManager(), index);
    }

    /**
     * The count returned by TestSupport.itemCount for one round page, used as the wait condition
     * in the tests below.
     */
    private int goodsCount(int index) {
        return itemCount(page(index));
    }

    @Test
    public void startOpensTheDdqTabOnTheCurrentRound() {
        View root = start();
        assertNotNull(findText(activity.findViewById(R.id.linear_index_tabs), "咚咚抢"));
        idleUntil(() -> pager(root).getAdapter() != null);
        assertEquals(6, pager(root).getAdapter().getCount());
        assertEquals(2, pager(root).getCurrentItem());
        assertNotNull(findText(root, "10:00\n抢购中"));
        assertNotNull(findText(root, "08:00\n已开抢"));
    }

    @Test
    public void aRoundShowsItsGoodsAndTappingARoundShowsItsPage() {
        View root = start();
        // The running round lists 8 goods, with a sold count such as "已抢120件".
        idleUntil(() -> goodsCount(2) == 8);
        assertNotNull(findText(page(2), "纯棉短袖T恤"));
        assertNotNull(findText(page(2), "已抢120件"));

        // Tapping the 12:00 label moves the pager to index 3, and that round's two goods are shown
        // as not yet on sale.
        findText(root, "12:00\n即将开始").performClick();
        idleUntil(() -> goodsCount(3) == 2);
        assertEquals(3, pager(root).getCurrentItem());
        assertNotNull(findText(page(3), "即将开抢"));
    }

    @Test
    public void failedLoadShowsTheNetErrorPanelAndReloadLoadsAgain() throws Exception {
        serverDown();
        View root = start();
        View error = root.findViewById(R.id.linear_net_error_reload);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);

        StandInServer.start();
        root.findViewById(R.id.btn_net_error_reload).performClick();
        idleUntil(() -> pager(root).getAdapter() != null);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(6, pager(root).getAdapter().getCount());
    }

    @Test
    public void aRoundWithoutGoodsShowsTheEmptyView() {
        View root = start();
        idleUntil(() -> goodsCount(2) == 8);
        assertEquals(View.GONE, page(2).findViewById(R.id.relative_empty_base).getVisibility());
        // Round 5 returns no goods, so its empty view is visible and its count is 0, while round
        // 2's stays hidden.
        pager(root).setCurrentItem(5, false);
        idleUntil(() -> page(5) != null
                && page(5).findViewById(R.id.relative_empty_base).getVisibility() == View.VISIBLE);
        assertEquals(0, goodsCount(5));
    }

    @Test
    public void pullToRefreshLoadsTheRoundAgain() throws Exception {
        start();
        idleUntil(() -> goodsCount(2) == 8);
        View error = page(2).findViewById(R.id.linear_net_error_reload);
        assertEquals(View.GONE, error.getVisibility());
        // The server goes down only after round 2 has loaded, so the error panel comes from the
        // refresh itself, and refreshing stops.
        serverDown();
        SwipeToLoadLayout swipe = page(2).findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aTouchMovingUpFromWhereItStartsKeepsPullToRefreshOn() {
        View root = start();
        idleUntil(() -> goodsCount(2) == 8);
        ((AppBarLayout) root.findViewById(R.id.app_bar_layout)).setExpanded(false, false);
        idleUntil(() -> IndexDdqNewFragment.verticalOffset < 0);
        SwipeToLoadLayout swipe = page(2).findViewById(R.id.swipeToLoadLayout);
        View.OnTouchListener touch = shadowOf(swipe).getOnTouchListener();
        // The touch starts at y 600 and moves to y 590, 10 pixels up. Refresh must still be
        // enabled afterwards.
        touch.onTouch(swipe, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 600, 0));
        touch.onTouch(swipe, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 590, 0));
        assertTrue(swipe.isRefreshEnabled());
    }

    @Test
    public void floatButtonShowsThePositionAndGoesBackToTop() {
        View root = start();
        idleUntil(() -> goodsCount(2) == 8);
        RecyclerView list = page(2).findViewById(R.id.swipe_target);
        // Scrolling to index 7 shows position "8" of "8"; clicking the button returns to item 0
        // and hides the button.
        list.scrollToPosition(7);
        idleUntil(() -> root.findViewById(R.id.relative_float_btn).getVisibility() == View.VISIBLE);
        assertEquals("8", ((android.widget.TextView) root.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals("8", ((android.widget.TextView) root.findViewById(R.id.tv_float_btn_num_total)).getText().toString());

        root.findViewById(R.id.relative_float_btn).performClick();
        idleUntil(() -> root.findViewById(R.id.relative_float_btn).getVisibility() == View.GONE);
        assertEquals(0, ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }
}
