/*
 * Builds both of its children in code. The back icon sits at the start at full height. The title
 * is centred in the whole bar, not in the space beside the icon, so a long title can run under the
 * icon.
 */
package com.dtk.lib_view.topbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.util.common.DensityUtil;

/**
 * A page's top bar: a back arrow at the start and the title in the middle.
 */
public class QMUITopBar extends RelativeLayout {

    private final ImageView backView;
    private final TextView titleView;

    /**
     * The only constructor, so the bar is made from XML layouts.
     */
    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backView = new ImageView(context);
        backView.setImageResource(R.drawable.icon_norm_back_white);
        // Tints the icon dark gray whatever its own colours are.
        backView.setColorFilter(Color.DKGRAY);
        backView.setScaleType(ImageView.ScaleType.CENTER);
        // 48dp wide, turned into pixels; MATCH_PARENT makes it as tall as the bar.
        addView(backView, new LayoutParams(DensityUtil.dp2px(48), LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        // setTextSize(float) reads 17 as sp.
        titleView.setTextSize(17);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
    }

    /**
     * Exposed so the page can set the back action; the bar sets no click listener itself.
     */
    public View getBackView() {
        return backView;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
