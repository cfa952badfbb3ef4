/*
 * Base for screens with a fixed onCreate order. parseIntent can read the stored intent before any
 * layout exists. ButterKnife binds the views before createPresenter and initViews, and loadData
 * runs last. onDestroy unbinds before the superclass tears down. The click handler does nothing
 * unless a subclass overrides it.
 */
package com.evrorel.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.evrorel.shoppingguide.util.stat.PageStatTracker;

/**
 * A screen's steps: keeps its intent and runs {@link #parseIntent()}, sets {@link #getLayoutId()}
 * as content and binds its views, then runs {@link #createPresenter()},
 * {@link #initViews(Bundle)} and {@link #loadData()}. Each time it shows, its page is tracked
 * under its class name and {@link #pageTag}.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;
    /**
     * Appended to the class name with no separator; the empty default tracks the bare class name.
     */
    protected String pageTag = "";

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    public void createPresenter() {
    }

    protected void parseIntent() {
    }

    protected void loadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before parseIntent runs, so parseIntent can read the field.
        intent = getIntent();
        parseIntent();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        createPresenter();
        initViews(savedInstanceState);
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatTracker.trackPage(this, getClass().getSimpleName() + pageTag);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
