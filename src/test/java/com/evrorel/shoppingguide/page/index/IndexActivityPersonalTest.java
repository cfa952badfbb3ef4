/*
 * Robolectric tests for the "我的" tab of IndexActivity. start(token) stores the token in shared
 * preferences before building the activity, and sets me to the parent of the personal scroll view;
 * every lookup runs inside it. showTab clicks a bottom tab by its text. The tests rely on the tab
 * reloading each time it is shown, so they change the token and show the tab again to switch
 * between the logged-in and logged-out views. shown, text and count read a visibility, a text or a
 * grid adapter's size by id.
 */
package com.evrorel.shoppingguide.page.index;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.page.index.aindex.IndexActivity;
import com.evrorel.shoppingguide.page.personal.login.UserLoginActivity;
import com.evrorel.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.evrorel.shoppingguide.util.common.LoginChecker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evrorel.shoppingguide.testing.TestSupport.findText;
import static com.evrorel.shoppingguide.testing.TestSupport.idleUntil;
import static com.evrorel.shoppingguide.testing.TestSupport.standInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityPersonalTest {

    @Rule
    public final TestRule server = standInServer();

    private IndexActivity activity;
    private View me;

    private void start(String token) {
        logIn(token);
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Taking the scroll view's parent widens the lookups beyond the scrolling content itself.
        me = (View) activity.findViewById(R.id.scroll_personal).getParent();
    }

    private void logIn(String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences(LoginChecker.USER_PREFS, Context.MODE_PRIVATE)
                .edit().putString(LoginChecker.KEY_TOKEN, token).commit();
    }

    private void showTab(String title) {
        findText(activity.findViewById(R.id.linear_index_tabs), title).performClick();
    }

    private int shown(int id) {
        return me.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) me.findViewById(id)).getText().toString();
    }

    private int count(int gridId) {
        // Fails if the grid has no adapter yet, so it is only called after a wait.
        return ((GridView) me.findViewById(gridId)).getAdapter().getCount();
    }

    @Test
    public void loggedInShowsNameSignStateAndPoints() {
        start("t-1001");
        showTab("我的");
        ImageView logo = me.findViewById(R.id.img_personal_user_logo);
        // Waits for the user's name and the avatar's drawable, both of which arrive
        // asynchronously.
        idleUntil(() -> "小购".equals(text(R.id.tv_personal_login_register)) && logo.getDrawable() != null);
        assertEquals(View.VISIBLE, shown(R.id.linear_personal_sign_in));
        assertEquals(View.GONE, shown(R.id.linear_not_sign_remind));
        // The points total and the two monthly estimates must appear exactly as these texts.
        assertEquals("1280", text(R.id.tv_personal_module_point_info_num));
        assertEquals("36.80", text(R.id.tv_personal_module_point_info_estimate_this_month));
        assertEquals("52.10", text(R.id.tv_personal_module_point_info_estimate_last_month));
    }

    @Test
    public void loggedOutShowsLoginTextThatOpensLogin() {
        start("");
        showTab("我的");
        idleUntil(() -> "登录/注册".equals(text(R.id.tv_personal_login_register)));
        assertEquals(View.GONE, shown(R.id.relative_sign_base));
        assertEquals(View.GONE, shown(R.id.linear_personal_point_info));
        me.findViewById(R.id.tv_personal_login_register).performClick();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void modulesReplaceTheSkeletonAndRefreshEachTimeTheTabShows() {
        start("t-1002");
        // The skeleton is visible before the tab is first shown. It goes away once the modules
        // have loaded.
        assertEquals(View.VISIBLE, shown(R.id.skeleton_root));
        showTab("我的");
        ImageView act = me.findViewById(R.id.img_personal_center_config_act);
        idleUntil(() -> shown(R.id.skeleton_root) == View.GONE && act.getDrawable() != null);
        assertEquals(3, count(R.id.grid_personal_center_tk_tools));
        assertEquals(2, count(R.id.grid_personal_center_activity));
        assertEquals(3, count(R.id.grid_personal_center_tools));
        assertEquals(View.VISIBLE, shown(R.id.linear_not_sign_remind));

        // The test leaves the tab, changes the token and comes back. The reload then hides the tk
        // tools section while the activity and tools sections stay.
        showTab("首页");
        logIn("");
        showTab("我的");
        idleUntil(() -> shown(R.id.linear_personal_center_tk_tools_base) == View.GONE);
        assertEquals(View.VISIBLE, shown(R.id.linear_personal_center_activity_base));
        assertEquals(View.VISIBLE, shown(R.id.linear_personal_center_tools_base));
    }

    @Test
    public void settingsOpensItsScreenAndScrollingFadesTheTitle() {
        start("t-1001");
        showTab("我的");
        idleUntil(() -> shown(R.id.linear_personal_center_tk_tools_base) == View.VISIBLE);
        View title = me.findViewById(R.id.linear_personal_title_base);
        // Scrolling far down raises the title's alpha above 0. Scrolling back to the top returns
        // it to exactly 0, with a delta of 0f.
        me.findViewById(R.id.scroll_personal).scrollTo(0, 10_000);
        assertTrue(title.getAlpha() > 0);
        me.findViewById(R.id.scroll_personal).scrollTo(0, 0);
        assertEquals(0f, title.getAlpha(), 0f);

        me.findViewById(R.id.linear_personal_to_setting).performClick();
        assertEquals(UserSettingNewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
