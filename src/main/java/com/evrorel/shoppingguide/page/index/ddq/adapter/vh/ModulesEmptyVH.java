/*
 * RecyclerView row holder that binds its frame_empty_base FrameLayout through ButterKnife and
 * keeps the hosting activity along with that activity's application context.
 */
package com.evrorel.shoppingguide.page.index.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app551200.R;

/**
 * 异常的布局 VH
 */
public class ModulesEmptyVH extends RecyclerView.ViewHolder {

    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;

    private Activity activity;
    private Context context;

    public ModulesEmptyVH(View view, Activity activity){
        super(view);
        ButterKnife.bind(this, view);
        this.activity = activity;
        // Throws NullPointerException if a null activity was passed in.
        context = this.activity.getApplicationContext();
    }
}
