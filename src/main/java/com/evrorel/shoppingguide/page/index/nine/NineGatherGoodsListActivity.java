/*
 * Shows a titled goods list with pull-to-refresh, a floating counter and back-to-top button, and
 * loading and network-error panels. All of these are driven by `GatherGoodsListPresenter` through
 * the `GatherGoodsView` getters. The intent supplies the page tag and the title. `loadData` starts
 * the first request only while the list has no adapter. A pull-to-refresh asks the presenter for a
 * refresh load, and the back area finishes the activity.
 */
package com.evrorel.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.page.index.nine.presenter.GatherGoodsListPresenter;
import com.evrorel.shoppingguide.page.index.nine.presenter.GatherGoodsPresenter;
import com.evrorel.shoppingguide.ui.activity.base.BaseActivity;
import com.evrorel.shoppingguide.util.net.NetSettingNavigator;
import com.evrorel.shoppingguide.util.statusbar.StatusBarUtil;

public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, GatherGoodsView {
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;

    /**
     * Declared as `GatherGoodsPresenter` but created as `GatherGoodsListPresenter` in
     * `createPresenter`, and it must exist before `loadData` runs.
     */
    private GatherGoodsPresenter presenter;
    /**
     * The "Title" default is replaced in `initViews` by the "intent_title" extra.
     */
    private String title = "Title";

    public void setNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingNavigator.openNetSetting(NineGatherGoodsListActivity.this);
            }
        });
    }

    @Override
    public void createPresenter() {
        presenter = new GatherGoodsListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void parseIntent() {
        // Builds `pageTag` by prefixing "_" to the "intent_tag" extra, so "abc" becomes "_abc". A
        // missing extra gives "_null" through string concatenation.
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void loadData() {
        // The adapter check makes repeat calls do nothing once the list is set up. `initList` runs
        // before `requestData` so the first-load results have a list to fill.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initList();
            presenter.requestData(GatherGoodsPresenter.LOAD_FIRST);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Routes back-area clicks to this activity's `onClick`, which finishes on that id.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        setNetErrorListener();
        // Adjusts the title bar for the status bar, passing `true` to
        // `StatusBarUtil.adaptTitleBar`.
        StatusBarUtil.adaptTitleBar(this, ll_title_bar, true);
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled. Clicks from any other view fall through with no effect.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
        }
    }

    /**
     * Satisfies the view interface by returning the activity itself, so the presenter gets a
     * context and a host from one getter.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessage() {
        return tvLoadingMessage;
    }

    /**
     * Unlike the first load, a refresh skips the adapter check and `initList` and asks only for
     * `LOAD_REFRESH`.
     */
    @Override
    public void onRefresh() {
        presenter.requestData(GatherGoodsPresenter.LOAD_REFRESH);
    }
}
