/*
 * The launcher. Six tabs are built in order, each with a fragment, a key handler and a bar label
 * held at the same index of three lists. onCreate adds every fragment and hides all but the
 * current one, and selectTab swaps which one is visible and recolours the labels. A key first goes
 * to the current tab's handler and falls back to the default handling only when that handler
 * returns false; a new intent goes to the current tab.
 */
package com.evrorel.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.evrorel.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.evrorel.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.evrorel.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.evrorel.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.evrorel.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.evrorel.shoppingguide.ui.fragment.base.BaseChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: a bottom bar of tabs, one fragment each, shown and hidden as tabs are chosen. Keys
 * and new intents go to the tab in view.
 */
public class IndexActivity extends AppCompatActivity {

    /**
     * Returning true consumes the key.
     */
    private interface KeyHandler {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }

    /**
     * tabs, keyHandlers and tabViews are parallel lists: index i is the same tab in all three, and
     * only addTab appends to them, one entry to each.
     */
    private final List<BaseChildFragment> tabs = new ArrayList<>();
    private final List<KeyHandler> keyHandlers = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    /**
     * Starts at 0, so the first tab added is the one shown first.
     */
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        addTab("首页", IndexHomeNewFragment.newInstance("index_home"), IndexHomeNewFragment::onKeyDown);
        addTab("分类", IndexCategoryPro2Fg.newInstance(), IndexCategoryPro2Fg::isNotBackKey);
        addTab("9.9", IndexNineNewFragment.newInstance("index_nine"), IndexNineNewFragment::isNotBackKey);
        addTab("咚咚抢", IndexDdqNewFragment.newInstance("index_ddq"), IndexDdqNewFragment::isNotBackKey);
        // Always returns false, so every key on this tab falls through to the default handling.
        addTab("收藏", IndexCollectFragment.newInstance("index_collect"), (keyCode, event) -> false);
        addTab("我的", IndexPersonalCenterFragment.newInstance("index_personal"), IndexPersonalCenterFragment::isNotBackKey);
        // All fragments are added up front and hidden rather than left out, so each tab keeps its
        // state while another tab is in view.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            transaction.add(R.id.frame_index_content, tabs.get(i));
            if (i != current) {
                transaction.hide(tabs.get(i));
            }
        }
        transaction.commit();
        updateTabViews();
    }

    /**
     * The index is taken before the append, so it equals the tab's position in all three lists and
     * its label's click selects that position.
     */
    private void addTab(String title, BaseChildFragment fragment, KeyHandler keyHandler) {
        int index = tabs.size();
        tabs.add(fragment);
        keyHandlers.add(keyHandler);
        TextView tabView = new TextView(this);
        tabView.setText(title);
        tabView.setGravity(Gravity.CENTER);
        tabView.setOnClickListener(v -> selectTab(index));
        ((LinearLayout) findViewById(R.id.linear_index_tabs)).addView(tabView,
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        tabViews.add(tabView);
    }

    public void selectTab(int index) {
        // Choosing the current tab again does nothing.
        if (index == current) {
            return;
        }
        getSupportFragmentManager().beginTransaction().hide(tabs.get(current)).show(tabs.get(index)).commit();
        current = index;
        updateTabViews();
    }

    private void updateTabViews() {
        for (int i = 0; i < tabViews.size(); i++) {
            // The current tab's label takes the first colour and every other label takes the
            // second.
            tabViews.get(i).setTextColor(i == current ? Color.parseColor("#E8382F") : Color.parseColor("#666666"));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls return the new intent.
        setIntent(intent);
        tabs.get(current).onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The || short-circuits: super runs only when the tab's handler returns false.
        return keyHandlers.get(current).onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * Delegates to a static method of the home tab's fragment.
     */
    public void refreshHeader() {
        IndexHomeNewFragment.refreshHeader();
    }

    /**
     * Only recolours the labels to match the current tab.
     */
    public void refreshNavigation() {
        updateTabViews();
    }
}
