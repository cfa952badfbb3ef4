/*
 * Threads a call like BasePresenter.request but for code without a presenter: the call runs on the
 * io scheduler and both callbacks on the main thread. The Disposable comes back for the caller to
 * keep, for example through BaseMvpActivity.addDisposable.
 */
package com.evrorel.shoppingguide.network;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a call off the main thread and hands its result or its error back on the main thread.
 */
public class Requests {

    /**
     * onError must not be null. No view is checked here, so both callbacks run even after a screen
     * closes unless the caller disposes of the returned Disposable.
     */
    public static <T> Disposable run(Observable<T> call, Consumer<T> onResult, Consumer<Throwable> onError) {
        return call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, onError);
    }
}
