package com.evrorel.shoppingguide.util.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.evrorel.shoppingguide.util.common.DensityUtil;

/**
 * Lets a screen's title bar run under a translucent status bar, padded down by the bar's height.
 */
public class StatusBarUtil {

    public static void setTitleBarPadding(Activity activity, View titleBar, boolean translucent) {
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            titleBar.setPadding(titleBar.getPaddingLeft(), DensityUtil.getStatusBarHeight(),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
