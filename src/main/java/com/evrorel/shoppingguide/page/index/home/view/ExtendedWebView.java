/*
 * A WebView that turns on JavaScript and DOM storage as it is built.
 */
package com.evrorel.shoppingguide.page.index.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView for the app's own pages: scripts and DOM storage on.
 */
public class ExtendedWebView extends WebView {

    /**
     * Only the two-argument constructor exists, so this view is created by layout inflation.
     */
    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
