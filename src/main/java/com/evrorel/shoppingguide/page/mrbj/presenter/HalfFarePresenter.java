/*
 * Loads the half-price rounds once and builds the paging from them. Each round gets a tab title
 * and a HalfFareNewGoodsListFragment, made with the round, its index and the stat string. A
 * failure shows the reload layout, whose button repeats the whole load with the same stat string.
 */
package com.evrorel.shoppingguide.page.mrbj.presenter;

import android.view.View;

import com.dtk.lib_net.params.ParamsBuilder;
import com.evrorel.shoppingguide.model.RushBuyRoundBean;
import com.evrorel.shoppingguide.network.ApiServiceFactory;
import com.evrorel.shoppingguide.network.Requests;
import com.evrorel.shoppingguide.page.index.ddq.adapter.RoundPagerAdapter;
import com.evrorel.shoppingguide.page.mrbj.HalfFareActivityView;
import com.evrorel.shoppingguide.page.mrbj.HalfFareNewGoodsListFragment;

import java.util.HashMap;
import java.util.List;

/**
 * Loads the half-price rounds into the tabs and one goods page per round.
 */
public class HalfFarePresenter {

    private final HalfFareActivityView view;

    public HalfFarePresenter(HalfFareActivityView view) {
        this.view = view;
    }

    public void loadRounds(String statStr) {
        // Any earlier error layout is hidden before the new attempt.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Requests.run(ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                        .fetchHalfFareRounds(ParamsBuilder.buildParams(new HashMap<>(), view.getFgActivity().getApplicationContext())),
                result -> showRounds(result.getData(), statStr), throwable -> showError(statStr));
    }

    private void showRounds(List<RushBuyRoundBean> rounds, String statStr) {
        // The adapter makes pages through this factory lambda, so each fragment gets its round's
        // index and the stat string passed to loadRounds.
        RoundPagerAdapter adapter = new RoundPagerAdapter(view.getFgActivity().getSupportFragmentManager(), rounds,
                (round, index) -> HalfFareNewGoodsListFragment.newInstance(round, index, statStr));
        view.getViewPager().setAdapter(adapter);
        view.getTabLayout().setupWithViewPager(view.getViewPager(), adapter.getTitles());
        // The pager opens, with no scroll animation, on the round RoundPagerAdapter reports as
        // current, after the tabs are bound to the pager.
        view.getViewPager().setCurrentItem(adapter.getCurrentIndex(), false);
    }

    private void showError(String statStr) {
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // The listener is set again on each failure; the new one replaces the old one on the same
        // button.
        view.getErrorReloadButton().setOnClickListener(v -> loadRounds(statStr));
    }
}
