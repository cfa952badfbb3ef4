/*
 * Shows one first-level category's children as a grid and reports a page view each time the
 * fragment becomes visible. newInstance puts the category and the page name into the arguments.
 * initRootView inflates the layout and reads the category back; initView and onVisible both use
 * that category, so they depend on initRootView having run first.
 */
package com.evrorel.shoppingguide.page.index.category;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.evrorel.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.evrorel.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.evrorel.shoppingguide.ui.fragment.base.BaseFragment;
import com.evrorel.shoppingguide.util.stat.PageStatTracker;
import com.evrorel.shoppingguide.util.stat.event.click.EventStatTracker;

import java.util.List;

/**
 * A first-level category's page: a grid of its second-level categories.
 */
public class CategoryLevel2Fg extends BaseFragment {

    private CategoryLevel1 category;

    public static CategoryLevel2Fg newInstance(CategoryLevel1 category, String pageName) {
        Bundle args = new Bundle();
        // The category travels as a Serializable, and the cast on reading it back expects
        // CategoryLevel1.
        args.putSerializable("category", category);
        args.putString("page_name", pageName);
        CategoryLevel2Fg fragment = new CategoryLevel2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category_level2, container, false);
        category = (CategoryLevel1) getArguments().getSerializable("category");
    }

    @Override
    protected void initView() {
        RecyclerView grid = rootView.findViewById(R.id.recycler_category_level2);
        // Three columns, so 7 children fill rows of 3, 3 and 1.
        grid.setLayoutManager(new GridLayoutManager(mActivity, 3));
        grid.setAdapter(new GridAdapter(category.getChildren()));
    }

    @Override
    protected void onVisible() {
        // The route is built from the page name in the arguments and the category's name, and it
        // is reported on every visibility.
        PageStatTracker.trackPage(getContext(), EventStatTracker.buildRoute(false, getArguments().getString("page_name"), category.getName()));
    }

    /**
     * Static, so the adapter holds no reference to the fragment.
     */
    private static class GridAdapter extends BaseQuickAdapter<CategoryLevel2, BaseViewHolder> {

        GridAdapter(List<CategoryLevel2> data) {
            super(R.layout.item_category_level2_grid, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryLevel2 item) {
            // Each cell shows the child's name and loads its image into the cell's picture.
            helper.setText(R.id.tv_category_level2_name, item.getName());
            ImageLoadUtil.loadImage(item.getImage(), helper.getView(R.id.img_category_level2_pic), 0);
        }
    }
}
