/*
 * Describes the screen as the presenter sees it: the host Activity, the Fragment itself, and one
 * getter for each widget the presenter fills or shows and hides. The fragment implements it by
 * returning its bound fields, so the presenter never touches layout ids.
 */
package com.evrorel.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrorel.shoppingguide.ui.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;

public interface IndexPersonalCenterView {
    /**
     * The fragment implementation returns the activity held by its base class.
     */
    Activity getHostActivity();

    /**
     * The fragment implementation returns itself.
     */
    Fragment asFragment();

    /**
     * In the fragment implementation, this and the widget getters below return the bound views,
     * which are null after the fragment's view is destroyed.
     */
    ImageView getImgPersonalUserLogo();

    TextView getTvPersonalLoginRegister();

    RelativeLayout getRelativeSignBase();

    TextView getTvSignRemind();

    LinearLayout getLinearPersonalSignIn();

    LinearLayout getLinearNotSignRemind();

    TextView getTvNotSignRemind();

    LinearLayout getLinearPersonalPointInfo();

    LinearLayout getLinearPersonalModulePointInfoRules();

    TextView getTvPersonalModulePointInfoNum();

    LinearLayout getLinearPersonalModulePointInfoWithdraw();

    LinearLayout getLinearPersonalModulePointInfoStore();

    TextView getTvPersonalModulePointInfoEstimateLastMonth();

    TextView getTvPersonalModulePointInfoEstimateThisMonth();

    LinearLayout getLinearPersonalGoodsStatus();

    LinearLayout getLinearToMyOrder();

    LinearLayout getLinearToCollect();

    LinearLayout getLinearToFootprint();

    LinearLayout getLinearPersonalCenterConfigActBase();

    SuperDraweeView getImgPersonalCenterConfigAct();

    LinearLayout getSkeletonRoot();

    LinearLayout getLinearPersonalCenterTkToolsBase();

    MyGridView getGridPersonalCenterTkTools();

    LinearLayout getLinearPersonalCenterActivityBase();

    MyGridView getGridPersonalCenterActivity();

    LinearLayout getLinearPersonalCenterToolsBase();

    MyGridView getGridPersonalCenterTools();
}
