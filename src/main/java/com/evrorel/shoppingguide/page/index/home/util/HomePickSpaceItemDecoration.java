/*
 * Offsets are computed per child from its staggered-grid layout params. Only bottom and side space
 * is added.
 */
package com.evrorel.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Space, in dp, around the items of a two-column staggered list: the full space at the outer edges
 * and below each item, half of it on each side of the gap between the columns.
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        // Converted to pixels once. For example, spaceDp 10 at density 3 gives 30 px.
        this.space = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        // Full-span items get no offsets at all.
        if (params.isFullSpan()) {
            return;
        }
        // Span 0 is the left column, and any other span index is treated as the right one. With
        // space 30, a left item gets 30 left and 15 right, a right item 15 left and 30 right, so
        // the middle gap is 30 too. An odd space such as 31 gives 15 plus 15.
        boolean left = params.getSpanIndex() == 0;
        outRect.left = left ? space : space / 2;
        outRect.right = left ? space / 2 : space;
        outRect.bottom = space;
    }
}
