/*
 * A FlexboxLayoutManager that adds only a constructor taking a Context.
 */
package com.evrorel.shoppingguide.util;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * The app's flex layout manager for tag lists.
 */
public class MyFlexboxLayoutManager extends FlexboxLayoutManager {

    public MyFlexboxLayoutManager(Context context) {
        super(context);
    }
}
