/*
 * Binds and clears the holder's single frame_empty_base view field.
 */
package com.evrorel.shoppingguide.page.index.ddq.adapter.vh;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app551200.R;

public class ModulesEmptyVH$$ViewBinder<T extends ModulesEmptyVH> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted field description if the id is absent, and castView
   * throws if the found view is not a FrameLayout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.frame_empty_base = finder.castView((View) finder.findRequiredView(source, R.id.frame_empty_base, "field 'frame_empty_base'"), R.id.frame_empty_base, "field 'frame_empty_base'");
  }

  @Override
  public void unbind(T target) {
    target.frame_empty_base = null;
  }
}
