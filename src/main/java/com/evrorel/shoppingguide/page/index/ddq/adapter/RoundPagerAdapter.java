/*
 * Builds one pager page per sale round through a PageFactory and holds onto those fragments. It
 * also gives the indicator a title per round, made of the round's time text and its state, and
 * picks the round that is on now as the starting page.
 */
package com.evrorel.shoppingguide.page.index.ddq.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evrorel.shoppingguide.model.RushBuyRoundBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per sale round, titled with the round's time and state.
 */
public class RoundPagerAdapter extends FragmentPagerAdapter {

    /**
     * Indexed by a round's status, so a status must be 0, 1 or 2.
     */
    private static final String[] STATUS_TEXTS = {"已开抢", "抢购中", "即将开始"};

    /**
     * Builds the page for a round, given the round and its index.
     */
    public interface PageFactory {
        Fragment newPage(RushBuyRoundBean round, int index);
    }

    private final List<RushBuyRoundBean> rounds;
    private final PageFactory factory;

    public RoundPagerAdapter(FragmentManager manager, List<RushBuyRoundBean> rounds, PageFactory factory) {
        super(manager);
        this.rounds = rounds;
        this.factory = factory;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps the fragments it gets, so the factory is asked only when no
        // fragment yet exists for the position.
        return factory.newPage(rounds.get(position), position);
    }

    @Override
    public int getCount() {
        return rounds.size();
    }

    public List<String> getTitles() {
        List<String> titles = new ArrayList<>();
        for (RushBuyRoundBean round : rounds) {
            // Round text "10:00" with status 1 gives the two-line title "10:00\n抢购中".
            titles.add(round.getRound_show() + "\n" + STATUS_TEXTS[round.getStatus()]);
        }
        return titles;
    }

    /** The round that is on now, else the first. */
    public int getCurrentIndex() {
        // If several rounds have status 1, the last of them wins.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).getStatus() == 1) {
                current = i;
            }
        }
        return current;
    }
}
