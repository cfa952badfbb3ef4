/*
 * Adds fixed spacing to each RecyclerView item based on its adapter position. The dp value is
 * converted to pixels once, in the constructor.
 */
package com.evrorel.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space between a list's items, in dp; the type code says how the list runs.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /** A horizontal list: space left of every item but the first. */
    public static final int TYPE_HORIZONTAL = 10010;
    /** A vertical list: space below every item. */
    public static final int TYPE_VERTICAL = 10016;
    /** A vertical list: space above the first item too. */
    public static final int TYPE_VERTICAL_WITH_TOP = 10018;

    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        // Example: 8dp at density 2.75 becomes 22px after rounding.
        this.space = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Any type other than TYPE_HORIZONTAL is laid out as vertical.
        if (type == TYPE_HORIZONTAL) {
            // An item with no adapter position (-1) also gets no left space.
            outRect.left = position > 0 ? space : 0;
        } else {
            outRect.bottom = space;
            // Only TYPE_VERTICAL_WITH_TOP gives the first item space above it, so the list starts
            // with the same gap as between items.
            outRect.top = type == TYPE_VERTICAL_WITH_TOP && position == 0 ? space : 0;
        }
    }
}
