/*
 * After inflation, adds three state views to itself. It then toggles visibility so that either the
 * page's own children show (success) or exactly one state view shows. show goes through every
 * child: a state view is visible only when chosen, and any other child is visible only on success.
 * ensureStateViews creates the state views once, so show and setRetryClickListener also work on a
 * view built in code, which never gets onFinishInflate.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps a page's content and shows one of four states over it: loading, success (the content),
 * empty, or error with a retry button.
 */
public class LoadStatusView extends FrameLayout {

    /**
     * All four are created together in ensureStateViews.
     */
    private ProgressBar loadingView;
    private TextView emptyView;
    private LinearLayout errorView;
    private Button retryButton;

    public LoadStatusView(Context context) {
        this(context, null);
    }

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Adding them after inflation puts the state views after the page's XML children, so the
        // FrameLayout draws them on top.
        ensureStateViews();
    }

    private void ensureStateViews() {
        // loadingView serves as the created-once flag, since all four fields are set together
        // below.
        if (loadingView != null) {
            return;
        }
        Context context = getContext();
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new LinearLayout(context);
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorView.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView errorText = new TextView(context);
        errorText.setText("加载失败");
        errorView.addView(errorText);
        retryButton = new Button(context);
        retryButton.setText("重新加载");
        errorView.addView(retryButton);
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts in success, so the page content shows until another state is asked for.
        showSuccess();
    }

    private void show(View state) {
        // Needed for a view made with the one-argument constructor, which never receives
        // onFinishInflate.
        ensureStateViews();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == loadingView || child == emptyView || child == errorView;
            // For example, showEmpty leaves emptyView VISIBLE and loading, error and content GONE;
            // showSuccess passes null, so all three state views go GONE and the content is
            // VISIBLE.
            child.setVisibility(isState ? (child == state ? VISIBLE : GONE) : (state == null ? VISIBLE : GONE));
        }
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showSuccess() {
        show(null);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void setRetryClickListener(OnClickListener listener) {
        // Makes sure the button exists, since a listener may be set before inflation ends.
        ensureStateViews();
        retryButton.setOnClickListener(listener);
    }
}
