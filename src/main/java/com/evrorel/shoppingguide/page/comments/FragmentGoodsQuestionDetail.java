/*
 * Inflates fragment_goods_qe_details and keeps a reference to its GoodsDetailsCommentsActivity
 * host while attached. newInstance passes the product id in the arguments under TB_ID_KEY, the
 * same key the other fragments in this package use. The presenter is a plain BasePresenter, and
 * initView adds no behaviour to the inflated layout.
 */
package com.evrorel.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;

public class FragmentGoodsQuestionDetail extends BaseMvpFragment {


    /**
     * 商品淘宝ID
     */
    public static String TB_ID_KEY = "tbID";

    /**
     * Set on attach and cleared on detach, so it is non-null only while attached.
     */
    private GoodsDetailsCommentsActivity activity;

    public static FragmentGoodsQuestionDetail newInstance(String tbID) {
        Bundle args = new Bundle();
        args.putString(TB_ID_KEY, tbID);
        FragmentGoodsQuestionDetail fragmentGoodsQuestionDetail = new FragmentGoodsQuestionDetail();
        fragmentGoodsQuestionDetail.setArguments(args);
        return fragmentGoodsQuestionDetail;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a GoodsDetailsCommentsActivity, or this cast throws ClassCastException.
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The legacy Activity callback repeats the same cast, so either attach path sets the
        // field.
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding the activity after it is
        // detached.
        this.activity = null;
    }

    @Override
    protected BasePresenter createPresenter() {
        // A plain BasePresenter with no screen-specific behaviour.
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_qe_details;
    }

    @Override
    protected void initView(View rootView) {
    }
}
