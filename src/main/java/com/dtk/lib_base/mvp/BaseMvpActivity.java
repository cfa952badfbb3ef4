/*
 * Base of MVP screens. onCreate sets the layout, binds the ButterKnife views, creates and attaches
 * the presenter and only then calls initViews, so a subclass finds its views and its presenter
 * ready there. onDestroy undoes this: it first drops the screen's own subscriptions, then detaches
 * the presenter, which cancels its requests, then unbinds the views.
 */
package com.dtk.lib_base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Sets {@link #getLayoutId()} as content, binds its views, attaches the presenter from
 * {@link #createPresenter()} and then calls {@link #initViews()}. Disposables added end with the
 * activity.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity implements IBaseView {

    protected Context mContext;
    private P presenter;
    /**
     * Holds subscriptions that the screen itself starts through addDisposable; clearing them in
     * onDestroy stops their callbacks from reaching a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /** Whether the page may be closed by swiping from its edge; no page here offers that gesture. */
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must come before ButterKnife.bind, which looks up the views in the layout just set;
        // binding earlier would find none.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // A subclass may return null for a screen without a presenter; every later use checks for
        // that.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        // clear disposes the pending subscriptions but leaves the container usable, unlike
        // dispose.
        disposables.clear();
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Null before onCreate and when createPresenter returned null.
     */
    public P getPresenter() {
        return presenter;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
