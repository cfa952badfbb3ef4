/*
 * Binds the top bar and the web view of the question screen into the activity's fields by resource
 * id and clears them on unbind. Both lookups are required ones, so the layout must contain both
 * ids.
 */
package com.evrorel.shoppingguide.page.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app551200.R;

public class GoodsShareQuestionActivity$$ViewBinder<T extends GoodsShareQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.topBar = finder.castView((View) finder.findRequiredView(source, R.id.top_bar, "field 'topBar'"), R.id.top_bar, "field 'topBar'");
    target.webContent = finder.castView((View) finder.findRequiredView(source, R.id.ad_webview_qs, "field 'webContent'"), R.id.ad_webview_qs, "field 'webContent'");
  }

  @Override
  public void unbind(T target) {
    target.topBar = null;
    target.webContent = null;
  }
}
