/*
 * Shows a vertical, scrollable column of checkable tabs built from a TabAdapter. setTabAdapter
 * rebuilds every tab at the height set earlier, wires each click to setTabSelected, and selects
 * the first tab. setTabSelected keeps exactly one tab checked. It reports a new choice through
 * onTabSelected and a repeat choice through onTabReselected.
 */
package com.evrorel.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A scrolling column of tabs, one per adapter position, each of the same height. Exactly one tab
 * is checked; choosing a tab checks it and tells the listener.
 */
public class VerticalTabLayout extends ScrollView {

    /**
     * Supplies how many tabs there are and one view per position; setTabAdapter asks for each view
     * exactly once.
     */
    public interface TabAdapter {
        int getCount();

        CheckableFrameLayout getTabView(int position);
    }

    /**
     * onTabSelected fires when the checked tab changes, including the first tab when an adapter is
     * set. onTabReselected fires when the already checked tab is chosen again.
     */
    public interface OnTabChangeListener {
        void onTabSelected(CheckableFrameLayout tabView, int position);

        void onTabReselected(CheckableFrameLayout tabView, int position);
    }

    /**
     * A ScrollView holds a single child, so all tabs live in this vertical LinearLayout.
     */
    private final LinearLayout tabStrip;
    /**
     * The height is read only while setTabAdapter adds tabs, so setTabHeight must be called before
     * it to take effect.
     */
    private int tabHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Holds the index of the checked tab, or -1 while none is checked.
     */
    private int selected = -1;
    private OnTabChangeListener listener;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        // Resetting before the rebuild makes the later setTabSelected(0) a new selection, and it
        // stops that call from unchecking a child that was just removed.
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            int position = i;
            CheckableFrameLayout tab = adapter.getTabView(i);
            // Each click listener captures its own copy of the loop index.
            tab.setOnClickListener(v -> setTabSelected(position));
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        }
        // With no tabs, nothing is selected and the listener is never called.
        if (adapter.getCount() > 0) {
            setTabSelected(0);
        }
    }

    public void setTabSelected(int position) {
        // The position must be the index of an existing tab.
        CheckableFrameLayout tab = (CheckableFrameLayout) tabStrip.getChildAt(position);
        // Choosing the checked tab again changes no state and only reports a reselection.
        if (position == selected) {
            if (listener != null) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        // The previous tab is unchecked before the new one is checked, so exactly one stays
        // checked.
        if (selected >= 0) {
            ((CheckableFrameLayout) tabStrip.getChildAt(selected)).setChecked(false);
        }
        tab.setChecked(true);
        selected = position;
        if (listener != null) {
            listener.onTabSelected(tab, position);
        }
    }
}
