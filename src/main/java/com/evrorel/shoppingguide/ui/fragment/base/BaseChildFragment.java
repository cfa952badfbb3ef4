/*
 * Adapts LazyLoadFragment to tabs that are switched by hide and show. A tab starts visible unless
 * it was added hidden, and each onHiddenChanged passes the opposite of hidden to setVisibleToUser.
 */
package com.evrorel.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;

/**
 * A tab of the index screen, which shows and hides its tabs: being shown or hidden tells it when
 * it is visible.
 */
public abstract class BaseChildFragment extends LazyLoadFragment {

    /** The index screen hosting the tabs. */
    protected static Activity activity;
    /** Whether a tab logs its debug steps. */
    protected boolean logEnabled;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    protected boolean isInitiallyVisible() {
        return !isHidden();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setVisibleToUser(!hidden);
    }
}
