/*
 * Feeds a vertical pager with one CategoryLevel2Fg per first-level category, each built from that
 * category and the page name. The list reference is kept as given, and setCategoryList swaps it
 * and tells the pager to rebuild.
 */
package com.evrorel.shoppingguide.page.index.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evrorel.shoppingguide.page.index.category.CategoryLevel2Fg;
import com.evrorel.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.evrorel.shoppingguide.page.index.category.widget.vertical.DummyViewPager;

import java.util.List;

/**
 * One page per first-level category, showing its second-level categories; pageName is the stat
 * name of the screen that holds the pages.
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    private List<CategoryLevel1> categoryList;
    private final String pageName;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel1> categoryList, DummyViewPager viewPager, String pageName) {
        super(fm);
        this.categoryList = categoryList;
        this.pageName = pageName;
    }

    /**
     * notifyDataSetChanged makes the pager read getCount again and rebuild its pages against the
     * new list, so the list must be replaced here rather than assigned elsewhere.
     */
    public void setCategoryList(List<CategoryLevel1> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built on every call; the state adapter can destroy off-screen pages
        // and ask again for the same position later.
        return CategoryLevel2Fg.newInstance(categoryList.get(position), pageName);
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }
}
