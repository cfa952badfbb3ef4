/*
 * Keeps the view between attachView and detachView, and the subscriptions of the requests it
 * starts. request runs a call on the io scheduler and delivers on the main thread. detachView both
 * forgets the view and cancels every pending request, so no result reaches a screen that has gone.
 */
package com.dtk.lib_base.mvp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the view while it is attached and the requests it started, which end with it.
 */
public class BasePresenter<V extends IBaseView> {

    private V view;
    /**
     * Emptied by detachView with clear rather than dispose, so the same presenter can be attached
     * again and start new requests.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        disposables.clear();
    }

    /**
     * Subclasses check this before reaching the view outside request, whose callbacks check for
     * themselves.
     */
    public boolean isViewAttached() {
        return view != null;
    }

    public V getView() {
        return view;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Runs the call off the main thread and hands its result, or its error, to the view on the
     * main thread while the view is attached.
     */
    protected <T> void request(Observable<T> call, Consumer<T> onResult) {
        // Each subscription is stored so that detachView can cancel it; otherwise a call in flight
        // would outlive its screen.
        addDisposable(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Checked again when the result arrives, in case the view has been detached
                    // since the call started.
                    if (view != null) {
                        onResult.accept(result);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.onError(throwable);
                    }
                }));
    }
}
