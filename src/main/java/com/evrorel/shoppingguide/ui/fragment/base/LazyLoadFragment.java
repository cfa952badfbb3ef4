/*
 * Turns the visibility a subclass passes to setVisibleToUser into a fixed sequence of hooks.
 * isVisibleToUser is kept even while there is no view, so a page shown before onCreateView still
 * gets dispatchVisible once its view is built. loadData runs on every showing, while onLazyLoad
 * runs once per view. Destroying the view resets firstVisibleDone, so the next view gets
 * onLazyLoad again.
 */
package com.evrorel.shoppingguide.ui.fragment.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * The steps the app's page fragments share. Creating the view runs {@link #createPresenter()},
 * {@link #initRootView} (which sets {@link #rootView}), binds the views and runs
 * {@link #initView()}. Each time the page becomes visible it runs {@link #onVisible()} and
 * {@link #loadData()}, and {@link #onLazyLoad()} the first time; {@link #onInvisible()} when it is
 * no longer visible.
 */
abstract class LazyLoadFragment extends Fragment {

    /**
     * initRootView must set this; ButterKnife binds against it and onCreateView returns it.
     */
    protected View rootView;
    /** Whether the page is visible to the user. */
    protected boolean isVisibleToUser;
    /** Set by a page once its views are ready to load into. */
    protected boolean isPrepared;
    /** Set by a page once its data has loaded. */
    protected boolean isLoaded;
    /**
     * Marks that onLazyLoad has run for the current view.
     */
    private boolean firstVisibleDone;

    public void createPresenter() {
    }

    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initView() {
    }

    public void onNewIntent(Intent intent) {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void loadData() {
    }

    protected void onLazyLoad() {
    }

    /** Runs when the activity resumes while the page is visible. */
    public void onResumeVisible() {
    }

    /** Runs when the activity pauses while the page is visible. */
    public void onPauseVisible() {
    }

    /** Whether the page starts visible, before anything tells it otherwise. */
    protected abstract boolean isInitiallyVisible();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Asked again on each view creation, so a recreated view starts from the subclass's
        // current state and not from the old flag.
        isVisibleToUser = isInitiallyVisible();
        createPresenter();
        initRootView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        if (isVisibleToUser) {
            dispatchVisible();
        }
        return rootView;
    }

    protected void setVisibleToUser(boolean visible) {
        isVisibleToUser = visible;
        // Without a view, only the flag changes; onCreateView later dispatches if the flag is
        // still true.
        if (rootView == null) {
            return;
        }
        if (visible) {
            dispatchVisible();
        } else {
            onInvisible();
        }
    }

    private void dispatchVisible() {
        onVisible();
        loadData();
        // Example: shown, hidden, then shown again gives onVisible and loadData twice but
        // onLazyLoad once. After onDestroyView and a new view, onLazyLoad runs again.
        if (!firstVisibleDone) {
            firstVisibleDone = true;
            onLazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause hooks fire only while the page is visible, so pages that are not
        // visible in the same activity skip them.
        if (isVisibleToUser) {
            onResumeVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisibleToUser) {
            onPauseVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With a null root, later visibility changes only record the flag until the next
        // onCreateView.
        rootView = null;
        firstVisibleDone = false;
    }
}
