package com.evrorel.shoppingguide.ui.activity.base;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen whose content is pages of fragments.
 */
public abstract class BaseFgActivity extends AppCompatActivity {
}
