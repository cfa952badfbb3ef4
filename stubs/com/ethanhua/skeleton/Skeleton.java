package com.ethanhua.skeleton;

import android.view.View;

/**
 * Stand-in for the Skeleton library (not served for support 28): binds a skeleton screen to a
 * view.
 */
public class Skeleton {

    /**
     * Only the View form of bind is here; the library also binds a RecyclerView.
     */
    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
