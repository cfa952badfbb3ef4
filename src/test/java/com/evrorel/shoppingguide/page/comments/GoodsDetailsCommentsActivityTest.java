/*
 * Robolectric tests of the goods comments screen, run against the StandInServer rule, which
 * answers for the goods ids used here. Each test opens the activity with a goods id through
 * open(), then waits with idleUntil until the comments adapter or a given text shows up before
 * asserting. serverDown makes requests fail and StandInServer.start brings the server back, so the
 * error, retry and refresh paths can be checked.
 */
package com.evrorel.shoppingguide.page.comments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import static com.evrorel.shoppingguide.testing.TestSupport.findText;
import static com.evrorel.shoppingguide.testing.TestSupport.idleUntil;
import static com.evrorel.shoppingguide.testing.TestSupport.serverDown;
import static com.evrorel.shoppingguide.testing.TestSupport.standInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsCommentsActivityTest {

    @Rule
    public final TestRule server = standInServer();

    private GoodsDetailsCommentsActivity activity;

    /**
     * Passes the goods id under FragmentComments.TB_ID_KEY and returns the comments content frame,
     * which later lookups search in.
     */
    private View open(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsCommentsActivity.class)
                .putExtra(FragmentComments.TB_ID_KEY, goodsId);
        activity = Robolectric.buildActivity(GoodsDetailsCommentsActivity.class, intent).setup().get();
        return activity.findViewById(R.id.frame_comments_content);
    }

    private GoodsCommentsAdapter comments(View root) {
        // The comments list is the RecyclerView with the swipe_target id, and its adapter holds
        // the loaded comments.
        return (GoodsCommentsAdapter) ((RecyclerView) root.findViewById(R.id.swipe_target)).getAdapter();
    }

    @Test
    public void commentsShowFoldedTagsThenTheListWithItsEnd() {
        View root = open("610001");
        // Waiting on the adapter's data size keeps the assertions from running before the response
        // is bound.
        idleUntil(() -> comments(root).getData().size() == 3);
        View single = root.findViewById(R.id.rv_single_line_comments);
        View full = root.findViewById(R.id.rv_comments);
        assertEquals(View.VISIBLE, single.getVisibility());
        assertEquals(View.GONE, full.getVisibility());
        // Goods 610001 is expected to show five tags in the folded single-line row while its full
        // tag list stays hidden.
        assertEquals(5, ((RecyclerView) single).getAdapter().getItemCount());
        assertNotNull(findText(root, "质量很好(3)"));
        assertNotNull(findText(root, "面料很舒服，洗了不变形"));
        assertNotNull(findText(root, "没有更多评论了"));

        // The arrow toggles between the two tag views: one tap unfolds the list and a second tap
        // folds it again.
        root.findViewById(R.id.btn_arrow).performClick();
        assertEquals(View.GONE, single.getVisibility());
        assertEquals(View.VISIBLE, full.getVisibility());
        root.findViewById(R.id.btn_arrow).performClick();
        assertEquals(View.VISIBLE, single.getVisibility());
    }

    @Test
    public void goodsWithoutKeywordsLosesTheTagHeader() {
        View root = open("610002");
        idleUntil(() -> comments(root).getData().size() == 2);
        // Without keywords the adapter is expected to hold no header at all, not an empty one.
        assertEquals(0, comments(root).getHeaderLayoutCount());
    }

    @Test
    public void goodsWithoutCommentsShowsTheEmptyState() {
        View root = open("610003");
        idleUntil(() -> findText(root, "暂无数据") != null);
        assertEquals(0, comments(root).getData().size());
    }

    @Test
    public void failedRequestShowsErrorAndRetryAndRefreshLoadAgain() throws Exception {
        // The server is down before the activity opens, so the first request fails and the retry
        // text must appear.
        serverDown();
        View root = open("610001");
        idleUntil(() -> findText(root, "重新加载") != null);

        StandInServer.start();
        findText(root, "重新加载").performClick();
        idleUntil(() -> comments(root).getData().size() == 3);
        assertNull(findText(root, "重新加载"));

        SwipeToLoadLayout swipe = root.findViewById(R.id.swipeToLoadLayout);
        // Clearing the data first means the wait below ends only after the refresh has fetched the
        // three comments again. The refresh indicator must then be off.
        comments(root).setNewData(null);
        swipe.setRefreshing(true);
        idleUntil(() -> comments(root).getData().size() == 3);
        assertFalse(swipe.isRefreshing());
    }

    private View openQuestionsTab() {
        // The second tab is clicked through its view, and its fragment is taken as the second
        // fragment in the fragment manager.
        android.support.design.widget.TabLayout tabs = activity.findViewById(R.id.tab_comments);
        ((View) tabs.getTabAt(1).view).performClick();
        return activity.getSupportFragmentManager().getFragments().get(1).getView();
    }

    @Test
    public void openingTheQuestionsTabLoadsThemAndAQuestionOpensItsDetail() {
        open("610001");
        View questions = openQuestionsTab();
        idleUntil(() -> findText(questions, "会起球吗？") != null);
        assertNotNull(findText(questions, "2个回答"));

        ((View) findText(questions, "会起球吗？").getParent()).performClick();
        // Tapping a question is expected to open the question detail title inside the same content
        // frame.
        idleUntil(() -> findText(activity.findViewById(R.id.frame_comments_content), "问答详情") != null);
        assertNotNull(findText(activity.findViewById(R.id.frame_comments_content), "问答详情"));
    }

    @Test
    public void questionsTabShowsErrorWhenTheServerIsDownAndRetryLoadsThem() throws Exception {
        open("610001");
        // The server goes down only after the comments screen has opened, so just the questions
        // request fails.
        serverDown();
        View questions = openQuestionsTab();
        idleUntil(() -> findText(questions, "重新加载") != null);
        // A failed load must also stop the pull-to-refresh indicator.
        assertFalse(((SwipeToLoadLayout) questions.findViewById(R.id.swipeToLoadLayout)).isRefreshing());

        StandInServer.start();
        findText(questions, "重新加载").performClick();
        idleUntil(() -> findText(questions, "会起球吗？") != null);
        assertNull(findText(questions, "重新加载"));
    }
}
