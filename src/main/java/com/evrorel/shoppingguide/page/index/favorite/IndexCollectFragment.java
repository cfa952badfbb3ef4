/*
 * Hosts a pull-to-refresh goods list page and hands its views to a CollectPresenter through the
 * ICollectView getters. Lifecycle drives the flow. initRootView inflates the layout and creates
 * the disposable container. initView wires listeners and sends the first load. onVisible refreshes
 * and checks login while the page is visible to the user. onDestroyView disposes subscriptions and
 * unbinds the views. View fields are valid only between ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView. Scrolling the list keeps the floating to-top button and its
 * position counter in step.
 */
package com.evrorel.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.page.favorite.ICollectView;
import com.evrorel.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.evrorel.shoppingguide.page.favorite.presenter.ICollectPresenter;
import com.evrorel.shoppingguide.page.personal.login.UserLoginActivity;
import com.evrorel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evrorel.shoppingguide.util.common.DensityUtil;
import com.evrorel.shoppingguide.util.common.LogUtil;
import com.evrorel.shoppingguide.util.common.LoginChecker;
import com.evrorel.shoppingguide.util.stat.PageStatTracker;

import io.reactivex.disposables.CompositeDisposable;

public class IndexCollectFragment extends BaseChildFragment implements
        View.OnClickListener, OnRefreshListener, ICollectView {
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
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
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * Set in createPresenter; it must be set before initView, onVisible or onRefresh runs, since
     * each of them calls it without a null check.
     */
    private ICollectPresenter presenter;
    /**
     * Once true, checkLogin never redirects again for this fragment instance.
     */
    private boolean loginRedirected;
    /**
     * Replaced by an empty string in initView, which then shows it in the title view.
     */
    private String title = "Title";
    /**
     * Stores the given title in the fragment arguments under the key "tag".
     */
    public static IndexCollectFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("tag", title);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created anew in initRootView and disposed in onDestroyView; the presenter reaches it through
     * getDisposables.
     */
    protected CompositeDisposable disposables;

    private LinearLayout topBase;

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container supplies only layout parameters.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        disposables = new CompositeDisposable();
        topBase = rootView.findViewById(R.id.index_collect_top_base);
        // setPadding takes pixels, so the status bar height is used as a pixel inset that pushes
        // the header below the status bar.
        int topPadding = DensityUtil.getStatusBarHeight();
        topBase.setPadding(0, topPadding, 0, 0);
    }

    @Override
    protected void initView() {
        // Marks the view as ready before the loadData call at the end of this method, which acts
        // only when isPrepared is true.
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        btn_to_login.setOnClickListener(this);
        relativeFloatBtn.setOnClickListener(this);
        // Every scroll event, in any direction, recomputes the float button state.
        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                showFloatBtn();
            }
        });
        title = "";
        tvGoodsListTitle.setText(title);
        // The presenter receives init and then a LOAD_FIRST request; onVisible and onRefresh later
        // send only LOAD_REFRESH.
        presenter.init();
        presenter.loadData(ICollectPresenter.LOAD_FIRST);
        loadData();
    }

    /**
     * Present 注入
     */
    @Override
    public void createPresenter() {
        // Builds the presenter with this fragment as its ICollectView, which gives it access to
        // the getters below.
        presenter = new CollectPresenter(this);
    }

    @Override
    public void onNewIntent(Intent data) {

    }

    /**
     * Fragment - Visible 时候处理事件
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // Runs the refresh, the login check and page tracking only when the page is actually shown
        // to the user.
        if (isVisibleToUser) {
            presenter.loadData(ICollectPresenter.LOAD_REFRESH);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            checkLogin();
            PageStatTracker.trackPage(getContext(),"");
        }
    }

    /**
     * Redirects to UserLoginActivity at most once per fragment instance. The flag is set in both
     * branches, so if the first check finds the user logged in, a later logout is not caught here.
     */
    private void checkLogin() {
        if (!loginRedirected) {
            if (!LoginChecker.isLogin(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginRedirected = true;
            }else{
                loginRedirected = true;
            }
        }
    }

    /**
     * Fragment - invisible 时候处理事件
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    protected void loadData() {
        if (isLoaded && isPrepared) {
            try {
                isLoaded = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens after the base class returns the view, so the bound fields are still
        // null during any code that runs inside super.onCreateView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposes subscriptions before the views are unbound; after dispose, anything added to
        // this CompositeDisposable is disposed at once.
        disposables.dispose();
        super.onDestroyView();
        // After this, the view getters below return null until the view is recreated and bound
        // again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in initView reach this switch; any other id falls through
        // and does nothing.
        switch (v.getId()) {
            case R.id.btn_to_login:
                // Unlike checkLogin, this opens the login screen on every click.
                startActivity(new Intent(getActivity(), UserLoginActivity.class));
                break;
            case R.id.relative_float_btn:
                // Jumps to the first item without animation.
                recyclerGoodsList.scrollToPosition(0);
                break;
        }
    }

    private void showFloatBtn() {
        // Assumes the list's layout manager is a LinearLayoutManager: another type throws
        // ClassCastException, and an unset one causes a NullPointerException on the next line.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerGoodsList.getLayoutManager();
        // Positions are zero-based, so the button stays hidden while the first item is at least
        // partly visible and appears once it scrolls off. With nothing laid out, the position is
        // -1 and the button stays hidden.
        relativeFloatBtn.setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
        // Adds one to the zero-based last visible position: with items 3 to 7 visible out of 20,
        // the counter reads 8 of 20.
        tvFloatBtnNumCurrent.setText(String.valueOf(layoutManager.findLastVisibleItemPosition() + 1));
        tvFloatBtnNumTotal.setText(String.valueOf(layoutManager.getItemCount()));
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * The view getters from here down return the bound views, or null outside the window between
     * bind and unbind.
     */
    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {

        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public CompositeDisposable getDisposables() {
        // Exposes the container that onDestroyView disposes, so anything added through it is
        // cancelled along with the view.
        return disposables;
    }

    /**
     * Pull-to-refresh callback from mSwipeToLoadLayout, registered in initView; it sends the same
     * LOAD_REFRESH request as onVisible.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(ICollectPresenter.LOAD_REFRESH);
    }
}
