/*
 * Drives SnapUpActivity under Robolectric against the StandInServer with its clock fixed, and
 * checks the category pager. The tests cover the rows of page 0, the top block, rows and footer of
 * smaller pages, the empty and error states, clicks into goods detail, and the exposure caches.
 * The helpers find a page's view by its "page_index" argument and its list by swipe_target. Every
 * wait goes through idleUntil, so pending requests settle before the next step runs.
 */
package com.evrorel.shoppingguide.page.rank;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.page.goods.GoodsDetailActivity;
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
import static com.evrorel.shoppingguide.testing.TestSupport.serverDown;
import static com.evrorel.shoppingguide.testing.TestSupport.standInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SnapUpActivityTest {

    @Rule
    public final TestRule server = standInServer();

    private SnapUpActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() {
        // The clock is fixed at half past ten before the activity is built, so the countdown
        // checked in the first test starts from a known value.
        StandInServer.start().setClock(Clock.fixed(LocalDateTime.of(2026, 12, 16, 10, 30)
                .atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault()));
        activity = Robolectric.buildActivity(SnapUpActivity.class).setup().get();
        pager = activity.findViewById(R.id.viewpager);
        idleUntil(() -> rows(0) == 12);
    }

    private View page(int index) {
        return TestSupport.page(activity.getSupportFragmentManager(), index);
    }

    private RecyclerView list(int index) {
        return page(index) == null ? null : page(index).findViewById(R.id.swipe_target);
    }

    /**
     * Gives -1 while the page, its list or the list's adapter is missing, so a wait for a count
     * never passes on a page not yet built, and 0 stays the count of a loaded empty list.
     */
    private int rows(int index) {
        RecyclerView list = list(index);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private View row(int index, int position) {
        RecyclerView list = list(index);
        // A holder exists only after the list has laid out that position, so the helper scrolls
        // there and idles; if it never appears within the wait, the last line throws a
        // NullPointerException.
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void showPage(int index, int rowCount) {
        pager.setCurrentItem(index, false);
        idleUntil(() -> rows(index) == rowCount);
    }

    @Test
    public void opensOnePagePerCategoryWithItsGoodsBestSoldFirst() {
        assertEquals(4, pager.getAdapter().getCount());
        assertNotNull(findText(activity.findViewById(R.id.tab_snap_up), "美妆"));
        View top = row(0, 0);
        assertNotNull(findText(top.findViewById(R.id.relative_rank_1_base), "厨房硅胶锅铲"));
        assertNotNull(findText(top.findViewById(R.id.relative_rank_1_base), "已售1200件"));
        assertNotNull(findText(top.findViewById(R.id.relative_rank_3_base), "纯棉短袖T恤"));
        String countdown = ((TextView) top.findViewById(R.id.tv_snap_up_countdown)).getText().toString();
        // The countdown starts at 30:00 at half past ten; the pattern also accepts 29:00 to 29:59,
        // since the looper clock moves 16 ms per idle step while the test waits.
        assertTrue(countdown, countdown.matches("00:(30:00|29:[0-5][0-9])后更新"));
        assertNotNull(findText(row(0, 1), "家用抽纸12包"));
    }

    @Test
    public void fiveGoodsGiveTheTopBlockAndTwoRowsThreeTheTopBlockAlone() {
        pager.setCurrentItem(1, false);
        // Page 1 already has a view as the pager's neighbour of page 0, yet its load_status_view
        // is out of the tree until the load ends.
        assertNull(page(1).findViewById(R.id.load_status_view));
        // Five goods give four items: the top block holding three, two rows for the rest, and the
        // load-more footer whose end text row 3 shows.
        idleUntil(() -> rows(1) == 4);
        assertNotNull(page(1).findViewById(R.id.load_status_view));
        assertNotNull(findText(row(1, 1), "加厚珊瑚绒毯"));
        assertNotNull(findText(row(1, 1), "4"));
        assertNotNull(findText(row(1, 2), "LED护眼台灯"));
        assertNotNull(findText(row(1, 3), "没有更多宝贝了"));

        // Three goods give two items: the top block and the footer.
        showPage(2, 2);
        assertNotNull(findText(row(2, 0), "无线蓝牙耳机"));
        assertNotNull(findText(row(2, 1), "没有更多宝贝了"));
    }

    @Test
    public void noGoodsShowsTheEmptyState() {
        pager.setCurrentItem(3, false);
        idleUntil(() -> findText(page(3), "暂无数据") != null);
        // The count is 0 rather than -1 because the adapter exists but holds nothing, and the
        // BaseQuickAdapter in use adds its footer only to non-empty data.
        assertEquals(0, rows(3));
    }

    @Test
    public void aFailedLoadShowsTheErrorStateWhoseRetryLoadsAgain() throws Exception {
        serverDown();
        // The test relies on page 1 requesting its goods only once shown, so that request meets
        // the closed port set by serverDown.
        pager.setCurrentItem(1, false);
        idleUntil(() -> findText(page(1), "加载失败") != null);
        assertNotNull(findText(page(1), "加载失败"));
        StandInServer.start();
        findText(page(1), "重新加载").performClick();
        idleUntil(() -> rows(1) == 4);
        assertNotNull(findText(page(1), "加厚珊瑚绒毯"));
    }

    @Test
    public void tappingARowOrATopCellOpensThatGoodsDetail() {
        showPage(1, 4);
        row(1, 1).performClick();
        // getNextStartedActivity takes the intent off the queue, so the later call gets the one
        // started by the top-cell click.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("610011", opened.getStringExtra("intent_goods_id"));
        assertEquals("疯抢榜栏目页_疯抢榜分类2", opened.getStringExtra("intent_event_route"));
        row(1, 0).findViewById(R.id.relative_rank_2_base).performClick();
        assertEquals("610004", shadowOf(activity).getNextStartedActivity().getStringExtra("intent_goods_id"));
    }

    @Test
    public void scrollingAListOfMoreThanTenRowsReportsItsExposure() {
        list(0).scrollBy(0, 400);
        idleUntil(() -> !activity.getListExposureCache().isEmpty());
        assertTrue(activity.getListExposureCache().contains(1));
        assertTrue(activity.getPageExposureCache().contains(0));
    }
}
