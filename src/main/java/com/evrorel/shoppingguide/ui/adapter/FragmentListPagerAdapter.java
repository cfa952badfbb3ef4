/*
 * Pages through a list of ready-made fragments with FragmentStatePagerAdapter. That adapter can
 * drop off-screen pages and call getItem again, and it then gets back the same instance from the
 * list.
 */
package com.evrorel.shoppingguide.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * A pager over a list of page fragments made beforehand.
 */
public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, not copied. Changes to the list show in getCount, but the pager sees them
     * only after notifyDataSetChanged.
     */
    private final List<? extends Fragment> pages;

    public FragmentListPagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> pages) {
        super(fragmentManager);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
