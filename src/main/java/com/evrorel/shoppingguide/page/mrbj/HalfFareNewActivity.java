/*
 * Hosts the half-price screen. It inflates the layout, publishes the header, main, title, subtitle
 * and footer views through static getters, and hands itself as the HalfFareActivityView to a
 * HalfFarePresenter. That presenter loads the rounds into the tab layout and pager. The static
 * fields are written only in onCreate, so their getters return null before the first onCreate and
 * afterwards return the newest instance's views.
 */
package com.evrorel.shoppingguide.page.mrbj;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.evrorel.shoppingguide.page.mrbj.presenter.HalfFarePresenter;
import com.evrorel.shoppingguide.ui.activity.base.BaseFgActivity;
import com.evrorel.shoppingguide.ui.widget.HackyViewPager;
import com.evrorel.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.evrorel.shoppingguide.util.net.NetSettingNavigator;

/**
 * 每日半价: one tab and one goods page per round; the page in view shows its round in the header.
 */
public class HalfFareNewActivity extends BaseFgActivity implements HalfFareActivityView {

    /**
     * Shared by every instance of the screen: each onCreate overwrites them with its own views.
     */
    private static RelativeLayout headerLayout;
    private static LinearLayout mainLayout;
    private static TextView titleView;
    private static TextView subtitleView;
    private static LinearLayout footerLayout;

    public static RelativeLayout getHeaderLayout() {
        return headerLayout;
    }

    public static LinearLayout getMainLayout() {
        return mainLayout;
    }

    public static TextView getTitleView() {
        return titleView;
    }

    public static TextView getSubtitleView() {
        return subtitleView;
    }

    public static LinearLayout getFooterLayout() {
        return footerLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_half_fare_new);
        // These are assigned before the presenter starts loading, so round pages created later can
        // find the header through the static getters.
        headerLayout = findViewById(R.id.relative_half_fare_header);
        mainLayout = findViewById(R.id.linear_half_fare_main);
        titleView = findViewById(R.id.tv_half_fare_title);
        subtitleView = findViewById(R.id.tv_half_fare_subtitle);
        footerLayout = findViewById(R.id.linear_half_fare_footer);
        // The net-error layout's settings link is routed to NetSettingNavigator.openNetSetting
        // with this activity.
        findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(v -> NetSettingNavigator.openNetSetting(this));
        // The launching intent's event route becomes the stat string every round page receives.
        // Without an intentBean it is the empty string.
        IntentDataBean intentBean = (IntentDataBean) getIntent().getSerializableExtra("intentBean");
        new HalfFarePresenter(this).loadRounds(intentBean == null ? "" : intentBean.getEventRoute());
    }

    @Override
    public BaseFgActivity getFgActivity() {
        return this;
    }

    @Override
    public LinearLayout getTopLayout() {
        // Each view getter looks its view up again with findViewById on every call rather than
        // caching it.
        return findViewById(R.id.linear_half_fare_top);
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return findViewById(R.id.linear_net_error_reload);
    }

    @Override
    public Button getErrorReloadButton() {
        return findViewById(R.id.btn_net_error_reload);
    }

    @Override
    public RelativeLayout getRootLayout() {
        return findViewById(R.id.relative_half_fare_root);
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return findViewById(R.id.tab_half_fare);
    }

    @Override
    public HackyViewPager getViewPager() {
        return findViewById(R.id.viewpager);
    }
}
