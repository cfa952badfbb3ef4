package com.evrorel.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dtk.lib_net.params.ParamsBuilder;
import com.evrorel.shoppingguide.model.RushBuyRoundBean;
import com.evrorel.shoppingguide.network.ApiServiceFactory;
import com.evrorel.shoppingguide.network.Requests;
import com.evrorel.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.evrorel.shoppingguide.page.index.ddq.IndexDdqNewView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndexDdqNewPresenterImpl implements IndexDdqNewPresenter {

    private static final String[] STATUS_TEXTS = {"已开抢", "抢购中", "即将开始"};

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
        if (view.getViewPager() == null) {
            return;
        }
        view.getLinearLoading().setVisibility(View.GONE);
        List<String> titles = new ArrayList<>();
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            titles.add(rounds.get(i).getRound_show() + "\n" + STATUS_TEXTS[rounds.get(i).getStatus()]);
            if (rounds.get(i).getStatus() == 1) {
                current = i;
            }
        }
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        view.getRecIndicator().setupWithViewPager(view.getViewPager(), titles);
        view.getViewPager().setCurrentItem(current, false);
    }

    private void showError() {
        if (view.getViewPager() == null) {
            return;
        }
        view.getLinearLoading().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
        view.getBtnErrorReload().setOnClickListener(v -> initData());
    }
}
