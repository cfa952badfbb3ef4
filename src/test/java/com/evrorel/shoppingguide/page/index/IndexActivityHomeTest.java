/*
 * Robolectric tests that drive the home page of IndexActivity against the StandInServer rule. Each
 * test calls start(), waits with idleUntil for the asynchronous loads, then clicks views and
 * checks visibility, pager position or the next started activity. start() must run before any
 * other helper, because pager(), nextStarted() and every lookup read the controller, activity and
 * home fields it sets. Login state is the token kept in shared preferences under
 * LoginChecker.KEY_TOKEN, so logIn writes it either before start or before a tab switch that makes
 * the page refresh.
 */
package com.evrorel.shoppingguide.page.index;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.evrorel.shoppingguide.page.index.aindex.IndexActivity;
import com.evrorel.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.evrorel.shoppingguide.page.personal.login.UserLoginActivity;
import com.evrorel.shoppingguide.page.personal.msg.MessageActivity;
import com.evrorel.shoppingguide.page.point.SignInActivity;
import com.evrorel.shoppingguide.page.search.SearchActivity;
import com.evrorel.shoppingguide.ui.widget.HackyViewPager;
import com.evrorel.shoppingguide.util.common.LoginChecker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

import static com.evrorel.shoppingguide.testing.TestSupport.findText;
import static com.evrorel.shoppingguide.testing.TestSupport.idleUntil;
import static com.evrorel.shoppingguide.testing.TestSupport.serverDown;
import static com.evrorel.shoppingguide.testing.TestSupport.standInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityHomeTest {

    /**
     * Every test runs under this rule. Tests that need a failed load call serverDown() first, then
     * StandInServer.start() before they press reload.
     */
    @Rule
    public final TestRule server = standInServer();

    /**
     * Kept so a test can hand new intents to the same running activity through
     * controller.newIntent.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    /**
     * Root of the home page. Lookups are scoped to it because ids such as the net-error panel's
     * also appear on other tabs.
     */
    private View home;

    private void start() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // views can be found straight after.
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        home = activity.findViewById(R.id.index_home_new_top_base);
    }

    private HackyViewPager pager() {
        return home.findViewById(R.id.viewpager);
    }

    private void logIn(String token) {
        // commit() writes synchronously, so the token is in place before the activity or a refresh
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(LoginChecker.USER_PREFS, Context.MODE_PRIVATE)
                .edit().putString(LoginChecker.KEY_TOKEN, token).commit();
    }

    private Class<?> nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each click needs its own call,
        // and two clicks in a row are checked one at a time.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Gives null when nothing was started or the intent has no component, as with an
        // action-only intent. Otherwise it gives the target class.
        return intent == null ? null : intent.getComponent() == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // An unknown class name becomes an unchecked failure, so the test fails at once
            // instead of comparing against null.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void columnsFillTheTabsAndPagerAndTheFixedLabelFollowsThePage() {
        start();
        // The pager having an adapter is taken as the sign that the columns have loaded.
        idleUntil(() -> pager().getAdapter() != null);
        assertEquals(4, pager().getAdapter().getCount());
        assertNotNull(findText(home.findViewById(R.id.index_home_custom_tab), "数码"));
        TextView label = home.findViewById(R.id.tv_index_home_pick_fixation);

        // Selecting this tab moves the pager to page 2. The fixed label stays at the translucent
        // colour 0xB3FFFFFF while that page is current.
        findText(home.findViewById(R.id.index_home_custom_tab), "美食").performClick();
        idleUntil(() -> pager().getCurrentItem() == 2);
        assertEquals(0xB3FFFFFF, label.getCurrentTextColor());

        // Tapping the fixed label's container brings the pager back to page 0 and the label back
        // to opaque 0xFFFFFFFF.
        home.findViewById(R.id.linear_index_home_pick_fixation_base).performClick();
        idleUntil(() -> pager().getCurrentItem() == 0);
        assertEquals(0xFFFFFFFF, label.getCurrentTextColor());
    }

    @Test
    public void failedLoadShowsTheNetErrorPanelAndReloadLoadsAgain() throws Exception {
        // The server is taken down before start, so the first load fails and the error panel
        // appears.
        serverDown();
        start();
        View error = home.findViewById(R.id.linear_net_error_reload);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        // The server must be back before reload is pressed. A pager adapter then shows the reload
        // worked, and the panel must be gone.
        StandInServer.start();
        home.findViewById(R.id.btn_net_error_reload).performClick();
        idleUntil(() -> pager().getAdapter() != null);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void searchBarShowsTheRecommendedWordAndOpensSearch() {
        start();
        // The recommended word showing in the search bar marks the load as done. hotSearchList is
        // a static field, so its size reflects the latest load in this process.
        idleUntil(() -> findText(home, "保温杯") != null);
        assertEquals(3, IndexHomePresenter.hotSearchList.size());
        home.findViewById(R.id.linear_index_home_search_base).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // The click hands the shown word to SearchActivity under "intent_search_word".
        assertEquals("保温杯", intent.getStringExtra("intent_search_word"));
    }

    @Test
    public void loggedOutSignAndMessagesOpenLogin() {
        logIn("");
        start();
        idleUntil(() -> pager().getAdapter() != null);
        // The not-signed block is visible, and both the sign entry and the messages entry lead to
        // UserLoginActivity. nextStarted runs after each click so each check sees its own intent.
        assertEquals(View.VISIBLE, home.findViewById(R.id.linear_index_home_not_sign_base).getVisibility());
        home.findViewById(R.id.relative_index_home_sign_base).performClick();
        assertEquals(UserLoginActivity.class, nextStarted());
        home.findViewById(R.id.linear_index_home_msg_base).performClick();
        assertEquals(UserLoginActivity.class, nextStarted());
    }

    @Test
    public void loggedInSignAndMessagesRefreshOnShowAndOpenTheirScreens() {
        start();
        View floatBase = home.findViewById(R.id.linear_float_base);
        // Waiting for the float ad too lets the later GONE check show that leaving the tab hid it.
        idleUntil(() -> pager().getAdapter() != null && floatBase.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.v_index_home_msg_point).getVisibility());

        // The token is written while home is showing. The test then leaves for another tab and
        // comes back, so the refresh that runs on show picks up the logged-in state.
        logIn("t-1001");
        findText(activity.findViewById(R.id.linear_index_tabs), "咚咚抢").performClick();
        idleUntil(() -> floatBase.getVisibility() == View.GONE);
        assertEquals(View.GONE, floatBase.getVisibility());
        findText(activity.findViewById(R.id.linear_index_tabs), "首页").performClick();
        // Both the message dot and the sign block must have turned visible before the entries are
        // clicked.
        idleUntil(() -> home.findViewById(R.id.v_index_home_msg_point).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.linear_index_home_sign_base).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.linear_index_home_sign_base).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.linear_index_home_not_sign_base).getVisibility());

        home.findViewById(R.id.relative_index_home_sign_base).performClick();
        assertEquals(SignInActivity.class, nextStarted());
        home.findViewById(R.id.linear_index_home_msg_base).performClick();
        Intent message = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), message.getComponent().getClassName());
        // MessageActivity gets an IntentDataBean under "intentBean" with an event route set.
        assertNotNull(((IntentDataBean) message.getSerializableExtra("intentBean")).getEventRoute());
    }

    @Test
    public void categoryPopUpPicksAPageAndClosesByBackKey() {
        start();
        idleUntil(() -> pager().getAdapter() != null);
        View pop = home.findViewById(R.id.index_home_category_pop_base);
        GridView grid = home.findViewById(R.id.index_home_grid_pop_category);

        home.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        // The pop-up grid lists as many columns as the pager has pages, four here.
        assertEquals(4, grid.getAdapter().getCount());
        // Picking grid position 3 closes the pop-up and moves the pager to page 3.
        grid.performItemClick(null, 3, 3);
        idleUntil(() -> pop.getVisibility() == View.GONE);
        assertEquals(3, pager().getCurrentItem());

        home.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        // The back key returns true, meaning the activity consumed it, and the pop-up closes.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idleUntil(() -> pop.getVisibility() == View.GONE);
        assertEquals(View.GONE, pop.getVisibility());
    }

    @Test
    public void floatAdShowsItsPictureAndCloses() {
        start();
        View floatBase = home.findViewById(R.id.linear_float_base);
        SuperDraweeView picture = home.findViewById(R.id.image_float_index_ad);
        // The float ad's image has a drawable only after it loads, so the test waits for it.
        idleUntil(() -> picture.getDrawable() != null);
        assertEquals(View.VISIBLE, floatBase.getVisibility());
        home.findViewById(R.id.linear_float_close).performClick();
        // The close click hides the ad straight away, with no idle wait.
        assertEquals(View.GONE, floatBase.getVisibility());
    }

    @Test
    public void newIntentsSelectTheirColumn() {
        start();
        idleUntil(() -> pager().getAdapter() != null);
        IntentDataBean category = new IntentDataBean();
        // A bean of type 6 with url "102" should select page 2. The next bean, of type 13, should
        // select page 0.
        category.setType(6);
        category.setUrl("102");
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", category));
        assertEquals(2, pager().getCurrentItem());

        IntentDataBean pick = new IntentDataBean();
        pick.setType(13);
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", pick));
        assertEquals(0, pager().getCurrentItem());
        // New intents leave the same activity running instead of finishing it.
        assertFalse(activity.isFinishing());
    }
}
