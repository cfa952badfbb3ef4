/*
 * Lists a product's questions in a pull-to-refresh list inside GoodsDetailsCommentsActivity, on
 * the same layout the comments fragment uses. initView reads the id from the arguments, wires
 * refresh and retry to loadData, and attaches a GoodsQEListAdapter whose child clicks ask the
 * activity to open the question detail. loadData passes the activity and id to
 * GoodsQuestionPresenter. The presenter answers through showQuestions or onError, which drive the
 * LoadStatusView and the refresh spinner.
 */
package com.evrorel.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.page.comments.contract.GoodsQuestionListContract.GoodsQuestionListView;
import com.evrorel.shoppingguide.page.comments.adapter.GoodsQEListAdapter;
import com.evrorel.shoppingguide.page.comments.presenter.GoodsQuestionPresenter;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_base.entity.GoodsQuestionBean;

import java.util.List;

public class FragmentGoodsQuestionList extends
        BaseMvpFragment
        implements GoodsQuestionListView {

    /**
     * 商品淘宝ID
     */
    public static String TB_ID_KEY = "tbID";
    /**
     * Null until parseArguments runs in initView, or for good if the arguments lack the key.
     */
    private String tbId;
    private GoodsQEListAdapter adapter;
    private GoodsDetailsCommentsActivity activity;

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through createQuestionPresenter so a subclass can replace it. loadData's cast
        // relies on that method returning a GoodsQuestionPresenter.
        return createQuestionPresenter();
    }

    public static FragmentGoodsQuestionList newInstance(String tbID) {
        Bundle args = new Bundle();
        args.putString(TB_ID_KEY, tbID);
        FragmentGoodsQuestionList fragmentGoodsQuestionList = new FragmentGoodsQuestionList();
        fragmentGoodsQuestionList.setArguments(args);
        return fragmentGoodsQuestionList;
    }

    private void parseArguments(Bundle bundle) {
        if (bundle != null) {
            tbId = bundle.getString(TB_ID_KEY);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a GoodsDetailsCommentsActivity; a different host throws
        // ClassCastException here.
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this the field is null, and both loadData and the item click listener read it.
        this.activity = null;
    }

    protected GoodsQuestionPresenter createQuestionPresenter() {
        return new GoodsQuestionPresenter();
    }

    @Override
    protected int getLayoutId() {
        // Shared with FragmentComments, so the ViewBinder finds the same load_status_view,
        // swipeToLoadLayout and swipe_target ids.
        return R.layout.frament_goods_details_comments_list;
    }

    @Override
    protected void initView(View rootView) {
        parseArguments(getArguments());
        // Loading is shown until showQuestions or onError replaces it.
        load_status_view.showLoading();
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(() -> loadData());
        load_status_view.setRetryClickListener(v -> loadData());
        adapter = new GoodsQEListAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        swipeTarget.setAdapter(adapter);
        // Any child click at any position calls openQuestionDetail without arguments, so the
        // clicked question is not passed on.
        adapter.setOnItemChildClickListener((baseAdapter, v, position) -> activity.openQuestionDetail());
    }

    private void loadData() {
        GoodsQuestionPresenter questionPresenter = (GoodsQuestionPresenter) getPresenter();
        // Uses the cached activity field as the context, unlike FragmentComments, which passes
        // getActivity().
        questionPresenter.loadQuestions(activity,tbId);
    }

    @Override
    public void showQuestions(List<GoodsQuestionBean> questions) {
        // The spinner is stopped whether or not a refresh was running.
        swipeToLoadLayout.setRefreshing(false);
        // A null or empty result shows the empty state and leaves the adapter's previous list
        // untouched.
        if (questions == null || questions.isEmpty()) {
            load_status_view.showEmpty();
        } else {
            load_status_view.showSuccess();
            // Replaces the whole list with the new response.
            adapter.setNewData(questions);
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        // Stops the spinner before showing the error view, so a retry starts from a still screen.
        swipeToLoadLayout.setRefreshing(false);
        load_status_view.showError();
    }
}
