/*
 * Logs which list rows and pages have come into view. The caller owns the sets, and each row or
 * page is reported once per set.
 */
package com.evrorel.shoppingguide.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Exposure statistics: the rows of a list and the pages the user has seen, each reported once per
 * cache. The analytics service the reports would go to is not rebuilt, so each report is logged.
 */
public class ExposureReporter {

    private static final String TAG = "Exposure";

    /**
     * Reports the rows on screen up to position, and below the row count total, that the cache
     * does not hold yet, at most reportDvCount rows a report.
     */
    public static void reportListExposure(int position, String total, int reportDvCount, Set<Integer> listExposureCache,
                                          String pageName, String pageId, String session, RecyclerView recyclerView) {
        // The layout manager must be a LinearLayoutManager. When no item is visible this returns
        // -1, which the loop start lifts to 0.
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // total is parsed as an int, so it must be numeric. Rows at or past the row count are left
        // out.
        int last = Math.min(position, Integer.parseInt(total) - 1);
        List<Integer> rows = new ArrayList<>();
        for (int row = Math.max(first, 0); row <= last; row++) {
            // Set.add returns false for a row already in the cache, which keeps repeats out of the
            // report.
            if (listExposureCache.add(row)) {
                rows.add(row);
            }
        }
        // Example: first visible row 3, position 9, total "8" and reportDvCount 2 give rows 3 to
        // 7, logged as [3, 4], [5, 6] and [7].
        for (int i = 0; i < rows.size(); i += reportDvCount) {
            Log.i(TAG, pageName + " [" + pageId + "] session " + session + ": rows "
                    + rows.subList(i, Math.min(rows.size(), i + reportDvCount)) + " of " + total);
        }
    }

    public static void reportPageExposure(int page, Set<Integer> pageExposureCache, String session) {
        // Pages follow the same once-per-cache rule as rows: a page already in the set logs
        // nothing.
        if (pageExposureCache.add(page)) {
            Log.i(TAG, "page " + page + " session " + session);
        }
    }
}
