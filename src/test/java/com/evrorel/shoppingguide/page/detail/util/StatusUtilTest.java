/*
 * Pins StatusUtil's two mappings: parseStatus turns filter labels into status codes, and
 * getStatusText gives display text for a status code.
 */
package com.evrorel.shoppingguide.page.detail.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StatusUtilTest {

    @Test
    public void parseStatusMapsEachText() {
        assertEquals("ALL", StatusUtil.parseStatus("全部状态"));
        assertEquals("HAS_ACCOUNT", StatusUtil.parseStatus("已结算"));
        assertEquals("HAS_LOSE_EFFICACY", StatusUtil.parseStatus("已失效"));
        assertEquals("HAS_PAID", StatusUtil.parseStatus("已付款"));
        assertEquals("HAS_ARRIVE", StatusUtil.parseStatus("已到账"));
        // Both an empty label and an unrecognised label give an empty string, not null.
        assertEquals("", StatusUtil.parseStatus(""));
        assertEquals("", StatusUtil.parseStatus("未知"));
    }

    @Test
    public void statusTextMarksLostRecordsUnderAHeader() {
        // Only a lost record ("HAS_LOSE_EFFICACY") with the flag set gets the "--" marker. Every
        // other status, including empty and unknown ones, gives an empty string whatever the flag.
        assertEquals("--", StatusUtil.getStatusText("HAS_LOSE_EFFICACY", true));
        assertEquals("", StatusUtil.getStatusText("HAS_LOSE_EFFICACY", false));
        for (String type : new String[]{"HAS_ARRIVE", "HAS_PAID", "HAS_ACCOUNT", "ALL", "", "OTHER"}) {
            assertEquals("", StatusUtil.getStatusText(type, true));
        }
    }
}
