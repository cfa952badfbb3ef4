/*
 * Shows a message as a short toast through the application's context, so callers need no Context
 * of their own.
 */
package com.evrorel.shoppingguide.ui.widget.toast;

import android.widget.Toast;

import com.evrorel.shoppingguide.ShoppingGuideApp;

public class ToastUtil {

    public static void show(String message) {
        Toast.makeText(ShoppingGuideApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
