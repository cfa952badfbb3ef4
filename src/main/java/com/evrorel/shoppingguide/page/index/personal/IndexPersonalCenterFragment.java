/*
 * Hosts the personal-center screen: it inflates the layout, sizes two top spacer views to the
 * status-bar height and lets the binder fill its widget fields. initView registers the settings
 * click, asks the presenter to build the screen and hooks scrolling to the title helpers. The
 * presenter, created with this fragment as its IndexPersonalCenterView, reaches every widget
 * through the getters at the end. Each time the fragment becomes visible it asks the presenter to
 * refresh the user info and the modules and records a page view.
 */
package com.evrorel.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenter;
import com.evrorel.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenterImpl;
import com.evrorel.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.evrorel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evrorel.shoppingguide.ui.widget.MyGridView;
import com.evrorel.shoppingguide.ui.widget.NotifyingScrollView;
import com.evrorel.shoppingguide.util.ScrollTitleHelper;
import com.evrorel.shoppingguide.util.common.DensityUtil;
import com.evrorel.shoppingguide.util.stat.PageStatTracker;
import com.dtk.lib_view.imageview.SuperDraweeView;

public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalCenterView {
    /**
     * Set only in createPresenter, with this fragment passed as the view; initView and onVisible
     * both call through it.
     */
    private IndexPersonalCenterPresenter presenter;

    /**
     * The two spacer views are found by id in initRootView rather than bound by the binder; both
     * are sized to the status-bar height, and topBase is also updated on every scroll.
     */
    View topBase;
    View topBase1;

    /**
     * Returns true for every key code except KEYCODE_BACK, e.g. KEYCODE_MENU gives true and
     * KEYCODE_BACK gives false; the event argument is not consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        boolean isNotKey = false;
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            isNotKey = true;
        }
        return isNotKey;
    }

    /**
     * The tag is stored in the arguments Bundle under the key "tag", so it is kept when Android
     * recreates the fragment; setArguments runs before the fragment is returned, while it is not
     * yet attached.
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
        // The status-bar height is read once here and applied to both spacers, so the spacers stay
        // the same height until the root view is inflated again.
        int topBaseHeight = DensityUtil.getStatusBarHeight();
        topBase = rootView.findViewById(R.id.index_personal_top_base);
        topBase1 = rootView.findViewById(R.id.index_personal_top_base1);
        setTopBaseHeight(topBaseHeight);
    }

    private void setTopBaseHeight(int height) {
        // A single LayoutParams object, full width and with the given height, is assigned to both
        // spacers.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        topBase.setLayoutParams(layoutParams);
        topBase1.setLayoutParams(layoutParams);
    }

    @Override
    protected void initView() {
        // This uses a bound field, so initView can only run after ButterKnife.bind has filled the
        // fields; otherwise it throws on null.
        linear_personal_to_setting.setOnClickListener(this);
        // The presenter must already exist from createPresenter, because this call is not guarded
        // the way the one in onVisible is.
        presenter.initPersonalCenter();
        initScrollListener();
        // 告诉页面布局完成
        isPrepared = true;
        // 执行延迟加载
        loadData();
    }

    private void initScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView source, int l, int t, int oldl, int oldt) {
                // Only the vertical offsets t and oldt are passed on, so horizontal scrolling has
                // no effect; the spacer and the title bar receive the same offsets and therefore
                // change together.
                ScrollTitleHelper.updateOnScroll(getContext(), t, oldt, topBase);
                ScrollTitleHelper.updateOnScroll(getContext(), t, oldt, linear_personal_title_base);
            }
        });
    }

    @Override
    public void createPresenter() {
        presenter = new IndexPersonalCenterPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {}

    @Override
    protected void onVisible() {
        super.onVisible();
        // isVisibleToUser is checked again because only a visible fragment should refresh and
        // record a page view.
        if (isVisibleToUser) {
            // The null check skips the refresh if a visibility callback arrives before
            // createPresenter has run; the page view below is still recorded in that case.
            if (presenter != null) {
                presenter.refreshPersonalInfo();
                presenter.refreshPersonalModules();
            }
            PageStatTracker.trackPage(getContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onResumeVisible() {
        super.onResumeVisible();
    }

    @Override
    public void onPauseVisible() {
        super.onPauseVisible();
    }

    @Override
    protected void loadData() {
        if (isLoaded && isPrepared) {
            try {
                isLoaded = true;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class produces the view through initRootView, and binding happens on the
        // returned view, so the fields below are assigned only after that point.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView clears every bound field, so the getters below
        // return null until the view is created again.
        ButterKnife.unbind(this);
    }

    /**
     * Bound fields are package-private because the binder assigns them directly; each id must also
     * appear in the binder's bind and unbind methods.
     */
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;

    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;

    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;

    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;
    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;
    @Bind(R.id.skeleton_root)
    LinearLayout skeleton_root;

    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    @Override
    public void onClick(View v) {
        // Only the settings row registers this fragment as its click listener, so any other id
        // falls through to default and does nothing.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                openUserSetting();
                break;
            default:
                break;
        }
    }

    private void openUserSetting() {
        // The settings screen is started from the host activity with an explicit Intent that
        // carries no extras.
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field held by the base class rather than calling getActivity().
        return activity;
    }

    @Override
    public Fragment asFragment() {
        // Lets the presenter use fragment APIs through this view interface without depending on
        // the concrete class.
        return this;
    }

    @Override
    public ImageView getImgPersonalUserLogo() {
        // Each of these getters returns the matching bound widget directly, so while the view is
        // destroyed the presenter receives null.
        return img_personal_user_logo;
    }

    @Override
    public TextView getTvPersonalLoginRegister() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getRelativeSignBase() {
        return relative_sign_base;
    }

    @Override
    public TextView getTvSignRemind() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getLinearPersonalSignIn() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getLinearNotSignRemind() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getTvNotSignRemind() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getLinearPersonalPointInfo() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getLinearPersonalModulePointInfoRules() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public TextView getTvPersonalModulePointInfoNum() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getLinearPersonalModulePointInfoWithdraw() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getLinearPersonalModulePointInfoStore() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getTvPersonalModulePointInfoEstimateLastMonth() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getTvPersonalModulePointInfoEstimateThisMonth() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getLinearPersonalGoodsStatus() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getLinearToMyOrder() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getLinearToCollect() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getLinearToFootprint() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getLinearPersonalCenterConfigActBase() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getImgPersonalCenterConfigAct() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getSkeletonRoot() {
        return skeleton_root;
    }

    @Override
    public LinearLayout getLinearPersonalCenterTkToolsBase() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getGridPersonalCenterTkTools() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getLinearPersonalCenterActivityBase() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getGridPersonalCenterActivity() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getLinearPersonalCenterToolsBase() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getGridPersonalCenterTools() {
        return grid_personal_center_tools;
    }
}
