/*
 * Builds the first-level category tabs that VerticalTabLayout stacks in a column.
 * VerticalTabLayout calls getTabView once per position, and each call inflates a new TabView. A
 * TabView fills in the category's name and optional icon, keeps its own checked flag, and repaints
 * its background and name color whenever that flag is set or toggled.
 */
package com.evrorel.shoppingguide.page.index.category.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.evrorel.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.evrorel.shoppingguide.page.index.category.widget.verticaltablayout.CheckableFrameLayout;
import com.evrorel.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * The first-level category tabs: each shows the category's icon, when it has one, and its name.
 */
public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {

    private final FragmentActivity activity;
    private final List<CategoryLevel1> categoryList;

    public CategoryTabAdapter(FragmentActivity activity, List<CategoryLevel1> categoryList) {
        this.activity = activity;
        this.categoryList = categoryList;
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public CheckableFrameLayout getTabView(int position) {
        // A new view is made on every call, so the layout must keep the views it gets rather than
        // ask again.
        return new TabView(activity, categoryList.get(position));
    }

    /**
     * The checked state lives in the checked field, and every change goes through setChecked so
     * the colors always match it.
     */
    private static class TabView extends CheckableFrameLayout {

        private final TextView name;
        private boolean checked;

        TabView(Context context, CategoryLevel1 category) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.item_category_tab_level1, this);
            name = findViewById(R.id.tv_category_tab_name);
            name.setText(category.getName());
            SuperDraweeView icon = findViewById(R.id.img_category_tab_icon);
            // A null or empty image hides the icon with GONE, so the name takes its space.
            // Otherwise the picture is loaded into the SuperDraweeView through ImageLoadUtil.
            if (TextUtils.isEmpty(category.getImage())) {
                icon.setVisibility(View.GONE);
            } else {
                ImageLoadUtil.loadImage(category.getImage(), icon, 0);
            }
            // Each tab starts with the unchecked colors; VerticalTabLayout then checks the one it
            // selects.
            setChecked(false);
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            // One background and text color pair marks the checked tab and another marks the rest,
            // so exactly the checked tab stands out.
            setBackgroundColor(checked ? 0xFFFFFFFF : 0xFFF5F5F5);
            name.setTextColor(checked ? 0xFFE8382F : 0xFF333333);
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            // Goes through setChecked so a toggle also repaints the tab.
            setChecked(!checked);
        }
    }
}
