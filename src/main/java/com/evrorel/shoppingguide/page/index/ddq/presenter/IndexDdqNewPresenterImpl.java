/*
 * Loads the sale rounds and builds the sale page from them. initData shows the loading panel and
 * fetches the rounds. On success, showRounds builds a RoundPagerAdapter with
 * IndexDdqNewListFragment pages, links the indicator with its titles, and jumps to the current
 * round. On failure, showError shows the error panel and makes its button call initData again.
 */
package com.evrorel.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.dtk.lib_net.params.ParamsBuilder;
import com.evrorel.shoppingguide.model.RushBuyRoundBean;
import com.evrorel.shoppingguide.network.ApiServiceFactory;
import com.evrorel.shoppingguide.network.Requests;
import com.evrorel.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.evrorel.shoppingguide.page.index.ddq.IndexDdqNewView;
import com.evrorel.shoppingguide.page.index.ddq.adapter.RoundPagerAdapter;

import java.util.HashMap;
import java.util.List;

public class IndexDdqNewPresenterImpl implements IndexDdqNewPresenter {

    private final IndexDdqNewView view;

    public IndexDdqNewPresenterImpl(IndexDdqNewView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        view.getLinearLoading().setVisibility(View.VISIBLE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        Requests.run(ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                        .fetchDdqRounds(ParamsBuilder.buildParams(new HashMap<>(), view.getActivity().getApplicationContext())),
                result -> showRounds(result.getData()), throwable -> showError());
    }

    private void showRounds(List<RushBuyRoundBean> rounds) {
        // A null ViewPager means the view is gone, so the answer is dropped.
        if (view.getViewPager() == null) {
            return;
        }
        view.getLinearLoading().setVisibility(View.GONE);
        // IndexDdqNewListFragment::newInstance serves as the PageFactory, so each page gets its
        // round and index.
        RoundPagerAdapter adapter = new RoundPagerAdapter(view.getSupportFragmentManager(), rounds,
                IndexDdqNewListFragment::newInstance);
        view.getViewPager().setAdapter(adapter);
        // The titles come from the same adapter, so each title sits over its own round's page.
        view.getRecIndicator().setupWithViewPager(view.getViewPager(), adapter.getTitles());
        // Runs after the adapter and indicator are set so both start on the current round; false
        // skips the scroll animation.
        view.getViewPager().setCurrentItem(adapter.getCurrentIndex(), false);
    }

    private void showError() {
        if (view.getViewPager() == null) {
            return;
        }
        view.getLinearLoading().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
        // The listener is set each time an error is shown and restarts the whole load.
        view.getBtnErrorReload().setOnClickListener(v -> initData());
    }
}
