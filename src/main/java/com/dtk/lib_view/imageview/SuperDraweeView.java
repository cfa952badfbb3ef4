/*
 * A plain AppCompatImageView that loads nothing by itself; it has only the constructor that layout
 * inflation uses.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view that ImageLoader and ImageLoadUtil fill with pictures fetched over HTTP.
 */
public class SuperDraweeView extends AppCompatImageView {

    /**
     * The one constructor, so the view is created from XML layouts.
     */
    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
