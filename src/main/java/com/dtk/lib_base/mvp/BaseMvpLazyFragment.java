/*
 * setUserVisibleHint stores the visibility and calls lazyLoad every time, so lazyLoad must check
 * isPrepared and isVisibleToUser itself and return unless both hold.
 */
package com.dtk.lib_base.mvp;

/**
 * An MVP fragment that loads when it is both prepared and visible to the user:
 * {@link #lazyLoad()} runs each time either flag changes.
 */
public abstract class BaseMvpLazyFragment<P extends BasePresenter> extends BaseMvpFragment<P> {

    protected boolean isVisibleToUser;
    /**
     * Never set here; a subclass sets it once its views are ready and then calls lazyLoad.
     */
    protected boolean isPrepared;

    protected abstract void lazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // May run before onCreateView, because the hint can arrive before the view exists.
        lazyLoad();
    }
}
