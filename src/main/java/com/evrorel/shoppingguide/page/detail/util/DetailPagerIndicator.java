/*
 * Keeps a row of dot views in step with a ViewPager. When a page is selected, the dot at that
 * position becomes a 15 by 5 dp bar with the selected background and every other dot becomes 5 by
 * 5 dp with the normal background. The list and its size are taken at construction, so the dots
 * must be in the list before the listener is created. The scroll callbacks do nothing.
 */
package com.evrorel.shoppingguide.page.detail.util;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.util.common.DensityUtil;

import java.util.List;

/**
 * 指示器
 */

public class DetailPagerIndicator implements ViewPager.OnPageChangeListener {

    private List<View> dots;             //圆点的集合
    private int count;//     指示点的个数

    public DetailPagerIndicator(List<View> dots) {
        this.dots = dots;
        // With an empty list count is zero, so onPageSelected never enters its loop and the modulo
        // by zero is never reached.
        this.count = dots.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < count; i++) {
            // position % count lets pages past the last dot wrap around; e.g. with 3 dots, page 4
            // selects dot 1.
            if (position % count == i) {
                //原点被选中
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                params.leftMargin = DensityUtil.dp2px(2.5);//设置圆点距离
                params.rightMargin = DensityUtil.dp2px(2.5);//设置圆点距离
                params.height = DensityUtil.dp2px(5.0);
                params.width = DensityUtil.dp2px(15.0);
                dots.get(i).setLayoutParams(params);
                dots.get(i).setBackgroundResource(R.drawable.shape_view_pager_dot_selected);
            } else {
                //原点没有被选中
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                params.leftMargin = DensityUtil.dp2px(2.5);//设置圆点距离
                params.rightMargin = DensityUtil.dp2px(2.5);//设置圆点距离
                params.height = DensityUtil.dp2px(5.0);
                params.width = DensityUtil.dp2px(5.0);
                dots.get(i).setLayoutParams(params);
                dots.get(i).setBackgroundResource(R.drawable.shape_view_pager_dot_normal);
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
