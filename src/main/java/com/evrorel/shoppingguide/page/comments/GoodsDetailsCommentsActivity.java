/*
 * Shows a goods' comments and its questions as two tabs over one container. onCreate adds both
 * fragments for the goods id in the intent extra and hides the questions one, and the tab listener
 * swaps which one is shown. openQuestionDetail stacks a question's detail over the container with
 * a back-stack entry, and every tab change pops that entry first.
 */
package com.evrorel.shoppingguide.page.comments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app551200.R;

/**
 * A goods' comments and questions, as two tabs, for the goods id in the intent's
 * {@link FragmentComments#TB_ID_KEY} extra; a question's detail opens over them.
 */
public class GoodsDetailsCommentsActivity extends AppCompatActivity {

    /**
     * Index equals tab position: 0 is comments and 1 is questions, so the listener finds the other
     * tab as 1 - position.
     */
    private Fragment[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details_comments);
        String tbId = getIntent().getStringExtra(FragmentComments.TB_ID_KEY);
        tabs = new Fragment[]{FragmentComments.newInstance(tbId), FragmentGoodsQuestionList.newInstance(tbId)};
        // Both fragments are added in one synchronous commit, with the questions one hidden, so
        // the comments tab is the one shown first.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_comments_content, tabs[0])
                .add(R.id.frame_comments_content, tabs[1])
                .hide(tabs[1])
                .commitNow();
        TabLayout tabLayout = findViewById(R.id.tab_comments);
        tabLayout.addTab(tabLayout.newTab().setText("评论"));
        tabLayout.addTab(tabLayout.newTab().setText("问答"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Closes an open question detail so it does not stay over the newly chosen tab;
                // with an empty back stack this does nothing.
                getSupportFragmentManager().popBackStackImmediate();
                getSupportFragmentManager().beginTransaction()
                        .show(tabs[tab.getPosition()])
                        .hide(tabs[1 - tab.getPosition()])
                        .commitNow();
                // Every switch to the questions tab sets its swipeToLoadLayout refreshing again.
                if (tab.getPosition() == 1) {
                    ((FragmentGoodsQuestionList) tabs[1]).swipeToLoadLayout.setRefreshing(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The detail gets the same goods id and is added over whichever tab is showing; its back-stack
     * entry lets Back or a tab change remove it.
     */
    public void openQuestionDetail() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_comments_content,
                        FragmentGoodsQuestionDetail.newInstance(getIntent().getStringExtra(FragmentComments.TB_ID_KEY)))
                .addToBackStack(null)
                .commit();
    }
}
