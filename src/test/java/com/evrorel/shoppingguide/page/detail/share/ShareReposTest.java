/*
 * Checks the share repositories against StandInServer: statistics, paged and filtered share
 * history, the share text, and saving share pictures. Each repository call's result is passed to
 * await and read through getData or getCode. The server is started in setUp because every
 * repository call goes to it.
 */
package com.evrorel.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.evrorel.shoppingguide.page.detail.util.StatusUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandInServer;

import static com.evrorel.shoppingguide.testing.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareReposTest {

    private Context context;

    @Before
    public void setUp() {
        StandInServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void statisticsAreComputedFromTheRecords() {
        // The figures are 34 shares, 27 orders and an income of "64.75"; income is compared as a
        // string, so its exact formatting is part of the check.
        ShareGoodsStatitasRespionse figures = await(new ShareRecordRepo().fetchShareStatistics(context)).getData();
        assertEquals(34, figures.getShare_count());
        assertEquals(27, figures.getOrder_count());
        assertEquals("64.75", figures.getIncome());
    }

    @Test
    public void historyPagesAreFilteredByStatusAndDate() {
        ShareRecordRepo repo = new ShareRecordRepo();
        List<String> filters = repo.getStatusFilters();
        // The first status filter is parsed to a status string. Page 2 of November's 30 records
        // holds ids 11 to 20, so pages are ten records long and numbered from 1.
        ShareHistoryListResponse page2 = await(repo.fetchShareHistory(context,
                StatusUtil.parseStatus(filters.get(0)), "2026-11", 2)).getData();
        assertEquals(30, page2.getTotal());
        assertEquals(10, page2.getList().size());
        assertEquals(11, page2.getList().get(0).getId());
        assertEquals(20, page2.getList().get(9).getId());

        // The second filter selects settled ("HAS_ACCOUNT") records; December has one, dated
        // 2026-12-02.
        ShareHistoryListResponse settled = await(repo.fetchShareHistory(context,
                StatusUtil.parseStatus(filters.get(1)), "2026-12", 1)).getData();
        assertEquals(1, settled.getTotal());
        assertEquals("HAS_ACCOUNT", settled.getList().get(0).getStatus());
        assertEquals("2026-12-02", settled.getList().get(0).getDate());
        assertEquals("纯棉短袖T恤", settled.getList().get(0).getTitle());

        // With a null status and a null month, no filter applies, and the total of 34 matches the
        // share_count in the statistics.
        assertEquals(34, await(repo.fetchShareHistory(context, null, null, 1)).getData().getTotal());
    }

    @Test
    public void shareInfoGivesTheShareText() {
        assertEquals("好物分享：先领券再下单，更省钱", await(new ShareInfoRepo().fetchShareText(context)).getData());
    }

    @Test
    public void savingPicturesGivesTheGoodsShareUrl() {
        BaseResult<SaveSharePicResponse> saved = await(new SharePicRepo().saveSharePic(context, "3", "610003",
                "http://img.example/a.png,http://img.example/b.png", "1", "2"));
        assertEquals(0, saved.getCode());
        // The share URL starts with the server's own URL followed by share?goods= and the goods id
        // that was passed in.
        assertTrue(saved.getData().getShare_url().startsWith(StandInServer.start().url() + "share?goods=610003"));

        // This second set of arguments is answered with code -1 rather than 0.
        assertEquals(-1, await(new SharePicRepo().saveSharePic(context, "99", "0", "http://img.example/a.png",
                "0", "1")).getCode());
    }
}
