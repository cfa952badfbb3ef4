/*
 * Drives IndexActivity's favourites tab against StandInServer. It covers the login prompt, the
 * error and loading panels, pull-to-refresh, the float position button, manage mode's selection,
 * and deleting. Login is just a token written to LoginChecker's shared preferences before or after
 * the screen starts. The token decides which favourites come back: t-1001 gives ten goods, three
 * of them invalid, and t-1002 gives three.
 */
package com.evrorel.shoppingguide.page.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.evrorel.shoppingguide.page.index.aindex.IndexActivity;
import com.evrorel.shoppingguide.page.personal.login.UserLoginActivity;
import com.evrorel.shoppingguide.util.common.LoginChecker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

import static com.evrorel.shoppingguide.testing.TestSupport.findText;
import static com.evrorel.shoppingguide.testing.TestSupport.idleUntil;
import static com.evrorel.shoppingguide.testing.TestSupport.serverDown;
import static com.evrorel.shoppingguide.testing.TestSupport.settle;
import static com.evrorel.shoppingguide.testing.TestSupport.standInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityCollectTest {

    @Rule
    public final TestRule server = standInServer();

    private IndexActivity activity;
    private View root;

    /**
     * commit writes synchronously, so the token is stored before the next line builds or refreshes
     * the screen.
     */
    private void logIn(String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences(LoginChecker.USER_PREFS, Context.MODE_PRIVATE)
                .edit().putString(LoginChecker.KEY_TOKEN, token).commit();
    }

    private void showTab(String title) {
        findText(activity.findViewById(R.id.linear_index_tabs), title).performClick();
    }

    private void start() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        showTab("收藏");
        // root is the parent of the tab's top layout, so all the tab's ids are looked up under one
        // view.
        root = (View) activity.findViewById(R.id.index_collect_top_base).getParent();
    }

    private CollectGoodsAdapter adapter() {
        return (CollectGoodsAdapter) ((RecyclerView) root.findViewById(R.id.swipe_target)).getAdapter();
    }

    /**
     * After the wait, settle and the second assertion check that the count stays at its value
     * rather than merely passing through it.
     */
    private void startLoaded(String token, int count) {
        logIn(token);
        start();
        idleUntil(() -> adapter().getItemCount() == count);
        settle();
        assertEquals(count, adapter().getItemCount());
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private boolean checked(int id) {
        return ((CheckBox) root.findViewById(id)).isChecked();
    }

    @Test
    public void loggedOutOpensLoginOnceAndTheNotLoggedInPanelOpensItAgain() {
        start();
        idleUntil(() -> root.findViewById(R.id.linear_not_login).getVisibility() == View.VISIBLE);
        // Opening the tab while logged out starts UserLoginActivity once. Leaving and coming back
        // starts nothing more, and only the not-logged-in panel's button opens login again.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        showTab("首页");
        showTab("收藏");
        // Pending main-looper work runs first, so a delayed second start would be caught by the
        // null check.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
        root.findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedLoadShowsTheNetErrorPanelAndReloadLoadsWithTheLoadingPanel() throws Exception {
        logIn("t-1001");
        serverDown();
        start();
        View error = root.findViewById(R.id.linear_net_error_reload);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        settle();
        StandInServer.start();
        root.findViewById(R.id.btn_net_error_reload).performClick();
        // The loading panel is checked right after the click, before any idling. Once ten goods
        // arrive, both the loading and error panels are gone.
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_loading).getVisibility());
        idleUntil(() -> adapter().getItemCount() == 10);
        assertEquals(View.GONE, root.findViewById(R.id.linear_loading).getVisibility());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void pullToRefreshAfterLoginLoadsTheFavourites() {
        start();
        idleUntil(() -> root.findViewById(R.id.linear_not_login).getVisibility() == View.VISIBLE);
        // The token is written only after the not-logged-in panel is up. The refresh must read it
        // again to load the ten favourites and hide that panel.
        logIn("t-1001");
        SwipeToLoadLayout swipe = root.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        idleUntil(() -> adapter().getItemCount() == 10);
        assertFalse(swipe.isRefreshing());
        assertEquals(View.GONE, root.findViewById(R.id.linear_not_login).getVisibility());
        assertNotNull(findText(root, "纯棉短袖T恤"));
    }

    @Test
    public void floatButtonShowsThePositionAndGoesBackToTop() {
        startLoaded("t-1001", 10);
        View floatBtn = root.findViewById(R.id.relative_float_btn);
        ((RecyclerView) root.findViewById(R.id.swipe_target)).scrollToPosition(9);
        idleUntil(() -> floatBtn.getVisibility() == View.VISIBLE);
        assertEquals("10", text(R.id.tv_float_btn_num_current));
        assertEquals("10", text(R.id.tv_float_btn_num_total));
        floatBtn.performClick();
        idleUntil(() -> floatBtn.getVisibility() == View.GONE);
        assertEquals(View.GONE, floatBtn.getVisibility());
    }

    @Test
    public void manageSelectsAllOrTheInvalidGoodsAndSwitchesBack() {
        startLoaded("t-1001", 10);
        root.findViewById(R.id.linear_collect_manage).performClick();
        assertEquals("完成", text(R.id.tv_collect_manage));
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_collect_delete).getVisibility());
        assertEquals("10", text(R.id.tv_collect_all_num));
        // Entering manage mode shows the totals: all 10 goods and the 3 invalid ones.
        assertEquals("3", text(R.id.tv_collect_invalid_num));

        // The two choices are exclusive. Picking invalid selects 3 and clears "all"; picking all
        // selects 10 and clears "invalid".
        root.findViewById(R.id.linear_invalid_base).performClick();
        assertTrue(checked(R.id.checkbox_collect_invalid) && !checked(R.id.checkbox_collect_all));
        assertEquals(3, adapter().getSelected().size());
        root.findViewById(R.id.linear_all_base).performClick();
        assertTrue(!checked(R.id.checkbox_collect_invalid) && checked(R.id.checkbox_collect_all));
        assertEquals(10, adapter().getSelected().size());

        // Leaving manage mode hides the choices and empties the selection.
        root.findViewById(R.id.linear_collect_manage).performClick();
        assertEquals("管理", text(R.id.tv_collect_manage));
        assertEquals(View.GONE, root.findViewById(R.id.linear_all_base).getVisibility());
        assertEquals(0, adapter().getSelected().size());
    }

    @Test
    public void deleteRemovesTheSelectedOnTheServerAndFromTheList() {
        startLoaded("t-1002", 3);
        root.findViewById(R.id.linear_collect_manage).performClick();
        root.findViewById(R.id.linear_invalid_base).performClick();
        // Deleting the three invalid goods for t-1002 removes one item from the list and sets the
        // invalid count to "0".
        root.findViewById(R.id.linear_collect_delete).performClick();
        idleUntil(() -> adapter().getItemCount() == 2);
        assertEquals("0", text(R.id.tv_collect_invalid_num));
        // Starting again with the same token loads two goods, so the delete reached the server and
        // was not only applied to the list.
        startLoaded("t-1002", 2);
    }
}
