/*
 * Hosts the snap-up rank screen. initViews asks SnapUpCategoryPresenter for the categories, and
 * showCategories builds one SnapUpListFragment per category in a pager with matching tabs. The
 * activity also holds state its pages share for exposure reporting: a set of list entries, a set
 * of pages, a session id made once per activity, and the id of the category in view.
 */
package com.evrorel.shoppingguide.page.rank;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.evrorel.shoppingguide.page.rank.contract.CategoryContract;
import com.evrorel.shoppingguide.page.rank.presenter.SnapUpCategoryPresenter;
import com.evrorel.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * 疯抢榜: one tab and one rank page per category. It keeps the exposure caches of this visit: the
 * rows of the page in view already reported, and the pages.
 */
public class SnapUpActivity extends BaseMvpActivity<SnapUpCategoryPresenter> implements CategoryContract.CategoryView {

    /**
     * Emptied each time another page is selected, so entries added for one page do not carry over
     * to the next.
     */
    private final Set<Integer> listExposureCache = new HashSet<>();
    /**
     * Never cleared here, so it lasts as long as the activity.
     */
    private final Set<Integer> pageExposureCache = new HashSet<>();
    /**
     * A random id, fixed when this activity instance is made and returned to every page.
     */
    private final String exposureSession = UUID.randomUUID().toString();
    /**
     * Starts empty, so getCount is 0 until the categories arrive.
     */
    private List<SnapUpCategoryEntityPhp> categories = new ArrayList<>();
    private ViewPager viewPager;

    @Override
    protected SnapUpCategoryPresenter createPresenter() {
        return new SnapUpCategoryPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_snap_up;
    }

    @Override
    protected void initViews() {
        viewPager = findViewById(R.id.viewpager);
        getPresenter().loadCategories(getApplicationContext());
    }

    @Override
    public void showCategories(List<SnapUpCategoryEntityPhp> snapUpCategoryEntityPhps) {
        categories = snapUpCategoryEntityPhps;
        // The stat string is read from the intent here, once the categories arrive, and every page
        // gets the same value. Without an intentBean it is the empty string.
        IntentDataBean intentBean = (IntentDataBean) getIntent().getSerializableExtra("intentBean");
        String pageFromStat = intentBean == null ? "" : intentBean.getEventRoute();
        List<String> titles = new ArrayList<>();
        for (SnapUpCategoryEntityPhp category : categories) {
            titles.add(category.getName());
        }
        // FragmentPagerAdapter keeps the fragments it creates in the manager, so getItem runs only
        // for positions that have no fragment yet.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                SnapUpCategoryEntityPhp category = categories.get(position);
                // Each page gets its category's id and name, its pager position and the shared
                // stat string.
                return SnapUpListFragment.newInstance(category.getId(), category.getName(), position, pageFromStat);
            }

            @Override
            public int getCount() {
                return categories.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listExposureCache.clear();
            }
        });
        ((CustomTabLayout) findViewById(R.id.tab_snap_up)).setupWithViewPager(viewPager, titles);
    }

    public Set<Integer> getListExposureCache() {
        return listExposureCache;
    }

    public Set<Integer> getPageExposureCache() {
        return pageExposureCache;
    }

    public String getExposurePageName() {
        return "疯抢榜";
    }

    /**
     * The current pager position indexes categories, so call this only after showCategories.
     * Before that the list is empty, and get(0) throws IndexOutOfBoundsException.
     */
    public String getExposurePageId() {
        return String.valueOf(categories.get(viewPager.getCurrentItem()).getId());
    }

    public String getExposureSession() {
        return exposureSession;
    }
}
