/*
 * Drives IndexActivity's category tab in Robolectric against StandInServer. It covers the search
 * bar's hot word, the skeleton shown before level-1 categories load, syncing the tab strip with
 * the vertical pager, narrowing the tab column for image-less lists, and the network-error panel.
 * IndexHomePresenter.hotSearchList is a static field shared by every screen, so setUp resets it.
 * The tests also wait for it to reach three words before opening the tab.
 */
package com.evrorel.shoppingguide.page.index;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.page.index.aindex.IndexActivity;
import com.evrorel.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.evrorel.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.evrorel.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.evrorel.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.evrorel.shoppingguide.page.search.SearchActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import standin.StandInServer;

import static com.evrorel.shoppingguide.testing.TestSupport.findText;
import static com.evrorel.shoppingguide.testing.TestSupport.fragment;
import static com.evrorel.shoppingguide.testing.TestSupport.idleUntil;
import static com.evrorel.shoppingguide.testing.TestSupport.serverDown;
import static com.evrorel.shoppingguide.testing.TestSupport.standInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityCategoryTest {

    /**
     * The rule from TestSupport.standInServer wraps each test and pairs with the server being
     * started again in setUp.
     */
    @Rule
    public final TestRule server = standInServer();

    private IndexActivity activity;
    private IndexCategoryPro2Fg category;
    private View root;
    private ViewGroup tabLayout;
    private DummyViewPager pager;

    @Before
    public void setUp() {
        StandInServer.start();
        // The list is static, so words loaded in an earlier test would leak into this one unless
        // it is replaced.
        IndexHomePresenter.hotSearchList = new ArrayList<>();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Views are looked up inside the fragment's own view, so ids that the activity also uses
        // don't clash.
        category = fragment(activity, IndexCategoryPro2Fg.class);
        root = category.getView();
        tabLayout = root.findViewById(R.id.tab_layout_category_level1);
        pager = root.findViewById(R.id.vertical_viewpager_category_level1);
    }

    private void showTab() {
        findText(activity.findViewById(R.id.linear_index_tabs), "分类").performClick();
        // Runs the fragment transaction now, so the category views exist before the test asserts
        // on them.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    private ViewGroup tabs() {
        // The tab layout's first child holds one child per level-1 category, and the tests count
        // and check these.
        return (ViewGroup) tabLayout.getChildAt(0);
    }

    private float tabWeight() {
        // The tab column's width is its weight: 0.3 for the loaded image categories and 0.25 for a
        // plain list.
        return ((LinearLayout.LayoutParams) tabLayout.getLayoutParams()).weight;
    }

    private void showLoaded() {
        // The search bar takes its word from the hot words, so they must be loaded before the tab
        // is shown. The second wait requires four tabs and four pages, so the strip and the pager
        // agree.
        idleUntil(() -> IndexHomePresenter.hotSearchList.size() == 3);
        showTab();
        idleUntil(() -> tabs().getChildCount() == 4 && pager.getAdapter().getCount() == 4);
    }

    @Test
    public void searchBarShowsTheAssignedWordAndOpensSearch() {
        showLoaded();
        // "保温杯" is the hot word marked as assigned, and clicking the bar sends it to
        // SearchActivity as intent_search_word.
        assertEquals("保温杯", ((TextView) root.findViewById(R.id.tv_search_keyword)).getText().toString());
        root.findViewById(R.id.linear_title_search_bac).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("保温杯", intent.getStringExtra("intent_search_word"));
    }

    @Test
    public void withoutAnAssignedWordTheSearchBarSaysSearch() {
        idleUntil(() -> IndexHomePresenter.hotSearchList.size() == 3);
        // Dropping every word with assign equal to 1 leaves no assigned word, so the bar falls
        // back to "搜索".
        IndexHomePresenter.hotSearchList = IndexHomePresenter.hotSearchList.stream()
                .filter(word -> word.getAssign() != 1).collect(Collectors.toList());
        showTab();
        assertEquals("搜索", ((TextView) root.findViewById(R.id.tv_search_keyword)).getText().toString());
    }

    @Test
    public void categoriesLoadUnderASkeletonIntoTabsAndPages() {
        View base = root.findViewById(R.id.linear_category_base);
        showTab();
        // While loading, the base layout is detached and the tab layout can't be found from root;
        // both come back once the categories arrive.
        assertNull(base.getParent());
        assertNull(root.findViewById(R.id.tab_layout_category_level1));

        idleUntil(() -> base.getParent() != null && tabs().getChildCount() == 4);
        assertEquals(View.VISIBLE, base.getVisibility());
        assertEquals(4, pager.getAdapter().getCount());
        assertNotNull(findText(tabs(), "数码"));
        // The first tab starts checked, which matches the pager's initial page 0.
        assertTrue(((Checkable) tabs().getChildAt(0)).isChecked());
        assertEquals(0.3f, tabWeight(), 0.001f);
        idleUntil(() -> findText(pager, "外套") != null);
    }

    @Test
    public void choosingATabShowsItsPageAndPagingHighlightsTheTab() {
        showLoaded();
        // Clicking the third tab moves the pager to item 2 and unchecks tab 0.
        tabs().getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        idleUntil(() -> findText(pager, "充电宝") != null);
        assertFalse(((Checkable) tabs().getChildAt(0)).isChecked());

        // Going the other way, paging to item 3 checks tab 3 and unchecks the tab checked before.
        pager.setCurrentItem(3);
        assertTrue(((Checkable) tabs().getChildAt(3)).isChecked());
        assertFalse(((Checkable) tabs().getChildAt(2)).isChecked());
    }

    @Test
    public void aListWithoutImagesGetsTheNarrowTabColumn() {
        showLoaded();
        // Entries with only a name carry no images, so the column narrows to 0.25 and two tabs are
        // rebuilt.
        List<CategoryLevel1> plain = new Gson().fromJson("[{\"name\":\"美食\"},{\"name\":\"居家\"}]",
                new TypeToken<List<CategoryLevel1>>() {
                }.getType());
        category.setupCategoryTabs(plain);
        assertEquals(0.25f, tabWeight(), 0.001f);
        assertEquals(2, tabs().getChildCount());
    }

    @Test
    public void categoriesLoadIntoTheirOwnTabWhenASecondIndexScreenIsOpen() {
        // A second IndexActivity built first must not take the category results; the first screen
        // still shows four tabs and four pages.
        Robolectric.buildActivity(IndexActivity.class).setup();
        showLoaded();
        assertEquals(4, tabs().getChildCount());
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void failedLoadShowsTheNetErrorPanelAndReloadLoadsAgain() throws Exception {
        serverDown();
        showTab();
        View error = root.findViewById(R.id.linear_net_error_reload);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        // On failure the base layout stays attached, and the error panel is shown inside it.
        assertNotNull(root.findViewById(R.id.linear_category_base));
        root.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // The server comes back before reload is clicked, so the reload succeeds and hides the
        // panel.
        StandInServer.start();
        root.findViewById(R.id.btn_net_error_reload).performClick();
        idleUntil(() -> tabs().getChildCount() == 4);
        assertEquals(View.GONE, error.getVisibility());
    }
}
