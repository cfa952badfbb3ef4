/*
 * The defaults let a view implement only what it shows. BasePresenter.request sends failures to
 * onError, which by default only logs them under the simple name of the view's class.
 */
package com.dtk.lib_base.mvp;

import android.util.Log;

/**
 * What every MVP view offers its presenter. A view that shows no loading state and no error of
 * its own keeps the defaults.
 */
public interface IBaseView {

    default void showLoading(String msg) {
    }

    default void hideLoading() {
    }

    default void onError(Throwable t) {
        Log.e(getClass().getSimpleName(), "request failed", t);
    }
}
