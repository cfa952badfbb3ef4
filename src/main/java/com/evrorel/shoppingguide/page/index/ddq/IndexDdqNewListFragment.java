/*
 * Shows one round's goods list in a pull-to-refresh recycler with loading, error and empty views.
 * Fetching and adapter work go to an IndexDdqNewListPresenterImpl, which reads the views through
 * the IndexDdqNewListView getters. The round bean and page index come from the arguments set by
 * newInstance and are read in initRootView. initView sets up the recycler, marks the fragment
 * prepared and calls loadData, which starts a first load only while no adapter is attached. A
 * touch listener ties downward pulls to the parent fragment's app bar through its static fields.
 * The floating-button, coordinator and app bar getters also read those statics, so the parent must
 * have inflated its layout first.
 */
package com.evrorel.shoppingguide.page.index.ddq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.model.RushBuyRoundBean;
import com.evrorel.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenter;
import com.evrorel.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenterImpl;
import com.evrorel.shoppingguide.ui.fragment.base.BaseFragment;
import com.evrorel.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.evrorel.shoppingguide.util.common.LogUtil;
import com.evrorel.shoppingguide.util.stat.PageStatTracker;
import com.evrorel.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, IndexDdqNewListView {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    /**
     * Created in initView; loadData reads the last visible position from it once an adapter is
     * attached.
     */
    LinearLayoutManager layoutManager;
    /**
     * The last raw touch position in screen pixels; ACTION_DOWN resets it and each move updates
     * it, so each offset is the change since the previous event.
     */
    int touchLastX = 0;
    int touchLastY = 0;

    /**
     * 当前页面的可视状态
     * 0为不可见
     * 1为可见
     */
    public static int visibleState = 0;

    /**
     * Starts as an empty bean and is replaced in initRootView by the argument; onVisible reads the
     * argument again if the field has become null.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private IndexDdqNewListPresenter presenter;
    private String roundShow;
    private int pageIndex;

    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex) {
        final IndexDdqNewListFragment f = new IndexDdqNewListFragment();
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        // The index is boxed to an Integer by putSerializable, and getInt still reads it back
        // because the stored value is an Integer.
        args.putSerializable("page_index", pageIndex);
        f.setArguments(args);
        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view returned by the base class; they stay null until
        // this line runs.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The field is static, so it holds whatever the most recent onPause or onResume of any
        // instance set.
        visibleState = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleState = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Requires arguments from newInstance with a non-null page_obj, since getRound_show is
        // called on the bean directly.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }


    @Override
    protected void initView() {
        //设置固定布局
        recyclerGoodsList.setHasFixedSize(true);
        //设置创建默认的线性LayoutManager
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        //设置分隔线
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                SpaceItemDecoration.TYPE_VERTICAL_WITH_TOP, 15));
        // isPrepared is set before loadData so that a page that is already visible starts its load
        // here; the refresh listener is attached only after that call.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw coordinates are relative to the screen, so the deltas do not shift when the
                // layout itself moves under the finger.
                final int rawX = (int) event.getRawX();
                final int rawY = (int) event.getRawY();
                int offsetX;
                int offsetY;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchLastX = rawX;
                        touchLastY = rawY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        offsetX = rawX - touchLastX;
                        offsetY = rawY - touchLastY;
                        touchLastX = rawX;
                        touchLastY = rawY;
                        // On a downward drag (offsetY above 0) with the app bar partly collapsed,
                        // the bar expands with animation and refresh is switched off, so the pull
                        // opens the bar instead of refreshing. Refresh is switched back on once
                        // the offset is 0. For example, moving from y 300 to 320 gives offsetY 20;
                        // with verticalOffset -120 the bar expands and refresh stays off.
                        if (offsetY > 0) {
                            if (IndexDdqNewFragment.verticalOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning false leaves the event to the layout's own handling, so this listener
                // only watches the gesture.
                return false;
            }
        });
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // roundBean is read again from the arguments when it is null. The round label and the
        // 1-based page number then go to PageStatTracker; for example, pageIndex 0 is reported as
        // "1", and a null roundShow becomes the text "null".
        if (isVisibleToUser) {
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            //统计
            PageStatTracker.trackPage(getContext(), ""+roundShow);
            PageStatTracker.trackPageEvent(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        if (isVisibleToUser && roundBean.getRound_show() != null) {
        }
    }

    @Override
    protected void loadData() {
        // Each call first sets the presenter position to 1. With no adapter yet and an activity
        // attached, it runs initData and then a LOAD_FIRST load. With an adapter, it replaces the
        // position with the last visible item, or -1 (RecyclerView.NO_POSITION) when none is
        // shown, so returning to the page keeps the list.
        if (isVisibleToUser && isPrepared) {
            presenter.setPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (mActivity != null) {
                    presenter.initData();
                    presenter.loadData(IndexDdqNewListPresenter.LOAD_FIRST);
                }
            } else {
                presenter.setPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void createPresenter() {
        presenter = new IndexDdqNewListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Starts a LOAD_REFRESH load through the presenter; the swipe layout can only call this after
     * initView has registered the listener.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(IndexDdqNewListPresenter.LOAD_REFRESH);
    }


    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    /**
     * These three return null, so the presenter gets no title, subtitle or tip from this fragment.
     */
    @Override
    public String getRoundTitle() {
        return null;
    }

    @Override
    public String getRoundSubtitle() {
        return null;
    }

    @Override
    public String getRoundTip() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getRelativeEmptyBase() {
        return relativeEmptyBase;
    }

    /**
     * The floating-button, coordinator and app bar getters forward to the parent's static fields
     * and return null until an IndexDdqNewFragment has run initRootView.
     */
    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }
}
