/*
 * Adapts LazyLoadFragment to ViewPager pages, whose visibility comes from the user-visible hint.
 * The pager may set the hint before the view exists; LazyLoadFragment then only records it and
 * acts once the view is created.
 */
package com.evrorel.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;

/**
 * A page inside a ViewPager: the pager's user-visible hint tells it when it is shown.
 */
public abstract class BaseFragment extends LazyLoadFragment {

    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so mActivity is null whenever the fragment is not attached.
        mActivity = null;
    }

    @Override
    protected boolean isInitiallyVisible() {
        return getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setVisibleToUser(isVisibleToUser);
    }
}
