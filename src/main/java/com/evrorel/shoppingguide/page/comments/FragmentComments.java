/*
 * Shows a product's comments in a pull-to-refresh list whose header holds keyword tags, inside
 * GoodsDetailsCommentsActivity. newInstance puts the id into the arguments. initView reads it
 * back, wires refresh and retry to loadData, builds the list and header, and starts the first load
 * through CommentsPresenter. The presenter answers with showComments or onError, which move
 * LoadStatusView between loading, success, empty and error. The header arrow flips tagsExpanded to
 * switch between a single-line tag list and a full tag list fed by one shared adapter.
 */
package com.evrorel.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.page.comments.contract.CommentsContract.CommentsView;
import com.evrorel.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.evrorel.shoppingguide.page.comments.presenter.CommentsPresenter;
import com.evrorel.shoppingguide.page.detail.adapter.vh.CommentsTagFlexBoxAdapter;
import com.evrorel.shoppingguide.util.MyFlexboxLayoutManager;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class FragmentComments extends
        BaseMvpFragment
        implements CommentsView {
    /**
     * 商品淘宝ID
     */
    public static String TB_ID_KEY = "tbID";
    /**
     * Stays null until initView parses the arguments, and loadData passes it on unchanged.
     */
    private String tbId;

    private GoodsCommentsAdapter commentsAdapter;
    private RecyclerView singleLineRecycler;
    private RecyclerView commentsRecycler;
    private AppCompatImageButton arrowButton;
    private CommentsTagFlexBoxAdapter tagAdapter;
    /**
     * Lives outside the header, so its value survives header rebuilds and is reapplied by
     * updateTagsVisibility.
     */
    private boolean tagsExpanded = false;

    /**
     * Set in onAttach and cleared in onDetach. It serves as the Context for layout managers and
     * header inflation.
     */
    private GoodsDetailsCommentsActivity activity;

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through createCommentsPresenter so a subclass can supply its own. loadData casts
        // the presenter back to CommentsPresenter, which that return type guarantees.
        return createCommentsPresenter();
    }

    protected CommentsPresenter createCommentsPresenter() {
        return new CommentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        // The same layout as FragmentGoodsQuestionList, so both fragments bind the same three ids.
        return R.layout.frament_goods_details_comments_list;
    }

    public static FragmentComments newInstance(String tbID) {
        Bundle args = new Bundle();
        args.putString(TB_ID_KEY, tbID);
        FragmentComments fragmentComments = new FragmentComments();
        fragmentComments.setArguments(args);
        return fragmentComments;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a GoodsDetailsCommentsActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        // The older Activity overload performs the same cast, so the field is set whichever
        // callback the platform invokes.
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    private void parseArguments(Bundle bundle) {
        // With a null bundle, tbId stays null and loads run with a null id.
        if (bundle != null) {
            tbId = bundle.getString(TB_ID_KEY);
        }
    }

    @Override
    protected void initView(View rootView) {
        // Must come before loadData at the end of this method so that tbId is set.
        parseArguments(getArguments());
        load_status_view.showLoading();
        // Load-more is turned off on the swipe layout. The list end is instead marked through the
        // adapter's loadMoreEnd in showComments.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(() -> loadData());
        load_status_view.setRetryClickListener(v -> loadData());

        commentsAdapter = new GoodsCommentsAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        // The header is added before setAdapter, so the list starts with it in place.
        initHeaderView();
        swipeTarget.setAdapter(commentsAdapter);

        loadData();
    }

    private void initHeaderView() {
        View header = LayoutInflater.from(activity).inflate(R.layout.header_goods_coments, null);
        commentsAdapter.addHeaderView(header);
        commentsAdapter.setOnLoadMoreListener(() -> {

        }, swipeTarget);
        singleLineRecycler = header.findViewById(R.id.rv_single_line_comments);
        commentsRecycler = header.findViewById(R.id.rv_comments);
        arrowButton = header.findViewById(R.id.btn_arrow);
        // Each tap flips the state and immediately redraws both tag lists and the arrow.
        arrowButton.setOnClickListener(v -> {
            tagsExpanded = !tagsExpanded;
            updateTagsVisibility();
        });
        // Applies the current state to a freshly built header. For example, when a rebuild happens
        // with tagsExpanded true, the full list appears at once.
        updateTagsVisibility();

        // Both flexbox managers get identical settings, so the two tag lists differ only in which
        // one is visible.
        MyFlexboxLayoutManager singleLineLayoutManager = new MyFlexboxLayoutManager(activity);
        singleLineLayoutManager.setFlexDirection(0);
        singleLineLayoutManager.setFlexWrap(1);
        singleLineLayoutManager.setJustifyContent(0);
        MyFlexboxLayoutManager commentsLayoutManager = new MyFlexboxLayoutManager(activity);
        commentsLayoutManager.setFlexDirection(0);
        commentsLayoutManager.setFlexWrap(1);
        commentsLayoutManager.setJustifyContent(0);
        commentsRecycler.setLayoutManager(commentsLayoutManager);
        singleLineRecycler.setLayoutManager(singleLineLayoutManager);
        // One adapter serves both recyclers, so a single setNewData fills both views. Each call of
        // this method replaces tagAdapter with a new, empty one.
        tagAdapter = new CommentsTagFlexBoxAdapter(null);
        commentsRecycler.setAdapter(tagAdapter);
        singleLineRecycler.setAdapter(tagAdapter);
    }

    /**
     * Passes getActivity() rather than the cached activity field, together with the id parsed in
     * initView.
     */
    private void loadData() {
        ((CommentsPresenter) getPresenter()).loadComments(getActivity(), tbId);
    }

    @Override
    public void showComments(GoodsDCommentsResponse goodsComments) {
        // Success is shown first; the empty-comments branch below can still switch to the empty
        // state.
        load_status_view.showSuccess();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        // Null or empty keywords remove the header entirely. Example: a first response with no
        // keywords removes it; a later response with two keywords finds a header count of 0,
        // rebuilds the header and a new tagAdapter through initHeaderView, then fills it.
        if (goodsComments.getKeywords() == null || goodsComments.getKeywords().isEmpty()) {
            commentsAdapter.removeAllHeaderView();
        } else {
            if(commentsAdapter.getHeaderLayoutCount() == 0){
                initHeaderView();
            }
            tagAdapter.setNewData(goodsComments.getKeywords());
        }
        // In the empty case the adapter is not updated, so rows from an earlier load remain behind
        // the empty view.
        if (goodsComments.getComments() == null || goodsComments.getComments().isEmpty()) {
            load_status_view.showEmpty();
        } else {
            commentsAdapter.setNewData(goodsComments.getComments());
            // All comments arrive in one response, so the list is marked as ended right after
            // filling it.
            commentsAdapter.loadMoreEnd("没有更多评论了");
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        // Stops the spinner unconditionally, whereas showComments first checks isRefreshing.
        swipeToLoadLayout.setRefreshing(false);
        load_status_view.showError();
    }

    private void updateTagsVisibility() {
        // Exactly one tag list is visible at a time: collapsed shows the single-line list with a
        // down arrow, and expanded shows the full list with an up arrow.
        if(!tagsExpanded){
            singleLineRecycler.setVisibility(View.VISIBLE);
            commentsRecycler.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_down);
        }else{
            singleLineRecycler.setVisibility(View.GONE);
            commentsRecycler.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_up);
        }
    }
}
