/*
 * Turns a ViewPager into a vertical pager. A page transformer moves each page from its horizontal
 * slot into a column. Every touch is mirrored across the view's diagonal before ViewPager sees it,
 * so a vertical drag reads as the horizontal drag ViewPager pages on.
 */
package com.evrorel.shoppingguide.page.index.category.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that pages vertically: its pages are moved from the row into a column, and touches
 * are mirrored across the diagonal so that vertical swipes drive the paging.
 */
public class DummyViewPager extends ViewPager {

    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // translationX of minus position times width cancels ViewPager's own horizontal offset,
        // and translationY moves the page down one height per position. For example, the page at
        // position 1 shifts one width left, back above the current one, and one height down,
        // directly below it.
        setPageTransformer(false, (page, position) -> {
            page.setTranslationX(-position * page.getWidth());
            page.setTranslationY(position * page.getHeight());
        });
    }

    private MotionEvent swapXY(MotionEvent event) {
        // Scales Y from 0 to height into X from 0 to width, and X into Y the same way, changing
        // the event in place. For example, on a 1080 by 1920 view a touch at (540, 960) becomes
        // (960/1920*1080, 540/1080*1920), which is (540, 960).
        event.setLocation(event.getY() / getHeight() * getWidth(), event.getX() / getWidth() * getHeight());
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        // A second swap restores the original coordinates, because the same event object goes on
        // to the children if it is not intercepted. Swapping twice maps (x, y) back to exactly (x,
        // y).
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is left swapped here, since this view is the one that handles it.
        return super.onTouchEvent(swapXY(event));
    }
}
