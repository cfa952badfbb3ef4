package com.ethanhua.skeleton;

/**
 * Stand-in for the Skeleton library's screen (not served for support 28): a placeholder shown
 * while content loads.
 */
public interface SkeletonScreen {

    void show();

    void hide();
}
