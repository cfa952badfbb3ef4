/*
 * Adjusts an activity's window for the status bar: translucency with extra title-bar padding, a
 * bar colour from API 21, and dark icons from API 23. Below those API levels the colour and icon
 * calls do nothing.
 */
package com.evrorel.shoppingguide.util.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.evrorel.shoppingguide.util.common.DensityUtil;

/**
 * Lets a screen's title bar run under a translucent status bar, and sets the bar's colour and icons.
 */
public class StatusBarUtil {

    /** With translucent set, the page draws under the status bar and the title bar moves down by its height. */
    public static void adaptTitleBar(Activity activity, View titleBar, boolean translucent) {
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The status bar height is added to the current top padding, so each call pushes the
            // title bar down again.
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + DensityUtil.getStatusBarHeight(),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** Dark status-bar icons, for a light status bar. */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // The OR keeps the other system UI flags already set on the decor view.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
