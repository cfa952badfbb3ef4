package com.evrorel.shoppingguide.page.index.home.presenter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrorel.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * A home column's page, showing the column's title.
 */
public class HomeColumnPage extends BaseFragment {

    public static HomeColumnPage newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("page_name", title);
        HomeColumnPage page = new HomeColumnPage();
        page.setArguments(args);
        return page;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setGravity(Gravity.CENTER);
        title.setText(getArguments().getString("page_name"));
        rootView = title;
    }
}
