/*
 * The fragment form of the MVP base. onCreateView inflates the layout, binds the views, makes and
 * attaches a presenter, then calls initView. onDestroyView detaches it, so the presenter lives as
 * long as the view, not the fragment: a fragment that returns from the back stack gets a new view
 * and a new presenter.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates {@link #getLayoutId()}, binds its views, attaches the presenter from
 * {@link #createPresenter()} and then calls {@link #initView(View)}.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements IBaseView {

    private P presenter;

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false because the fragment manager adds the returned view to the container
        // itself; adding it here as well would give the view two parents.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        // A new presenter is made each time onCreateView runs, replacing the one detached in
        // onDestroyView.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching cancels the presenter's requests along with the view, so no result arrives at
        // views that are already unbound.
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Null before onCreateView and when createPresenter returned null.
     */
    public P getPresenter() {
        return presenter;
    }
}
