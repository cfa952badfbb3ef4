/*
 * Builds one TextView per title inside a single horizontal LinearLayout, which is the scroll
 * view's only child. setupWithViewPager creates the tabs and hooks up a page listener. On each
 * page change, updateTabs restyles every tab from the pager's current item and the view scrolls to
 * the new tab. Sizes passed to setTabTextSize apply at once to existing tabs and to every later
 * restyle.
 */
package com.evrorel.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A scrolling row of tab titles for a ViewPager: the selected page's title is larger and
 * highlighted and scrolled into view, a tap on a title selects its page.
 */
public class CustomTabLayout extends HorizontalScrollView {

    /**
     * Holds the tabs in page order, so child i belongs to pager page i.
     */
    private final LinearLayout tabs;
    private float selectedTextSize = 16f;
    private float normalTextSize = 14f;
    private int scrollOffset;
    private ViewPager viewPager;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Text sizes in sp of the selected and the other titles. */
    public void setTabTextSize(float selected, float normal) {
        selectedTextSize = selected;
        normalTextSize = normal;
        updateTabs();
    }

    /** Added to the scroll position that brings the selected title to the start. */
    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public void setupWithViewPager(ViewPager pager, List<String> titles) {
        viewPager = pager;
        // Earlier tabs are dropped so a second setup does not append to them, but page listeners
        // added by earlier calls stay on their pagers.
        tabs.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 0, 24, 0);
            // A copy made per iteration, because the lambda needs an effectively final index.
            int index = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index));
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
                View tab = tabs.getChildAt(position);
                // Scrolls so that the tab's left edge plus the offset sits at the start, never
                // below 0. With left 400 and offset -200 the view scrolls to 200; with left 100
                // and the same offset it scrolls to 0.
                smoothScrollTo(Math.max(0, tab.getLeft() + scrollOffset), 0);
            }
        });
        // Styles the tabs for the page that is already current, before any page change arrives.
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // Before setup no tab counts as selected, though at that point there are also no tabs
            // to style.
            boolean selected = viewPager != null && i == viewPager.getCurrentItem();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
            tab.setTextColor(selected ? Color.WHITE : Color.parseColor("#B3FFFFFF"));
        }
    }
}
