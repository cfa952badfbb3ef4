/*
 * init has to run before loadData, because it installs the client that hides the loading panel and
 * the button that retries. Both methods act only on views the WebColumnView supplies.
 */
package com.evrorel.shoppingguide.page.index.home.presenter;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrorel.shoppingguide.page.index.home.WebColumnView;

/**
 * Loads a web column's page into its WebView: the loading panel shows until the page has loaded,
 * a failed load shows the net-error panel, whose button loads it again.
 */
public class WebColumnPresenterImpl implements WebColumnPresenter {

    private final WebColumnView view;

    public WebColumnPresenterImpl(WebColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // Ends both the loading panel and a pull-to-refresh started on the column.
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                view.getErrorLayout().setVisibility(View.VISIBLE);
            }
        });
        // The retry goes back through loadData, so it hides the error panel and shows the loading
        // panel again.
        view.getReloadButton().setOnClickListener(v -> loadData());
    }

    @Override
    public void loadData() {
        // Cleared before every attempt so that a retry starts from the loading state.
        view.getErrorLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getWebView().loadUrl(view.getPageParam());
    }
}
