/*
 * Fills the three view fields of FragmentComments from its layout by resource id, in ButterKnife's
 * ViewBinder form, and clears them again. bind needs the inflated view hierarchy as source. unbind
 * nulls the same three fields so the fragment stops holding those views.
 */
package com.evrorel.shoppingguide.page.comments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class FragmentComments$$ViewBinder<T extends FragmentComments> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is not found in source, and the quoted field text only
        // labels that failure. castView then converts the view to the field's type.
        target.load_status_view = (LoadStatusView) finder.castView((View) finder.findRequiredView(
                source, R.id.load_status_view, "field 'load_status_view'"), R.id.load_status_view, "field 'load_status_view'");
        target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        // The field is named swipeTarget, but the layout id is swipe_target.
        target.swipeTarget = (RecyclerView) finder.castView((View) finder.findRequiredView(
                source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    }

    @Override
    public void unbind(T target) {
        // Releasing each field lets the views be collected once the fragment's view is gone; the
        // fragment must not touch them after this.
        target.load_status_view = null;
        target.swipeToLoadLayout = null;
        target.swipeTarget = null;
    }
}
