/*
 * Drives the home screen: a header with search, sign-in and message entries, a custom tab strip
 * over a HackyViewPager, a pop-up category grid, and floating ad and scroll buttons. The layout is
 * inflated in initRootView, where many of its views are cached in static fields. Other classes
 * reach those fields through static getters without holding an instance, so they always point at
 * the most recently inflated layout. Annotated fields are filled by ButterKnife in onCreateView,
 * and initView then wires listeners and asks the static presenter to load tabs, search, sign-in
 * and the float ad. The presenter reads views back through the IndexHomeNewView getters. Opening
 * and closing the category popup goes through setCategoryOpen, which keeps categoryOpen,
 * categoryState, the overlay layers and the float views in step.
 */
package com.evrorel.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.common.cache.HomeStateCache;
import com.evrorel.shoppingguide.page.index.home.presenter.IndexHomeNewPresenter;
import com.evrorel.shoppingguide.page.personal.login.UserLoginActivity;
import com.evrorel.shoppingguide.page.personal.msg.MessageActivity;
import com.evrorel.shoppingguide.page.point.SignInActivity;
import com.evrorel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evrorel.shoppingguide.ui.widget.HackyViewPager;
import com.evrorel.shoppingguide.ui.widget.MyGridView;
import com.evrorel.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.evrorel.shoppingguide.util.common.DensityUtil;
import com.evrorel.shoppingguide.util.common.LogUtil;
import com.evrorel.shoppingguide.util.common.LoginChecker;
import com.evrorel.shoppingguide.util.net.NetSettingNavigator;
import com.evrorel.shoppingguide.util.stat.PageStatTracker;
import com.evrorel.shoppingguide.util.stat.event.click.ClickEventBuilder;
import com.evrorel.shoppingguide.util.stat.event.click.EventStatTracker;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeNewView {

    /**
     * Padded at the top by the status bar height in initRootView, so the header content starts
     * below the status bar.
     */
    private LinearLayout topBase;
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;

    /**
     * Found inside the tab view that initView inflates into frame_index_home_tab_base, so it is
     * null until initView has run.
     */
    private CustomTabLayout tabLayout;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;

    /**
     * These static views are assigned in initRootView and returned by the static getters below;
     * they are null before the first initRootView and keep pointing at the old views after
     * onDestroyView until a new layout is inflated.
     */
    public static HackyViewPager viewPager;
    private static ImageView categoryPickImage;
    private static LinearLayout categoryPopBase;
    private static MyGridView categoryGrid;
    public static View bannerBac;
    public static View norBac;
    public static View norBac1;
    public static View norBac2;
    public static LinearLayout pickFixationBase1;
    public static LinearLayout pickFixationBase2;
    public static LinearLayout pickFixationBase3;
    public static LinearLayout pickFixationBase4;

    /**
     * Unlike the other static views, this one is assigned in onCreateView, after ButterKnife
     * binding, not in initRootView.
     */
    public static LinearLayout floatBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;
    static LinearLayout dragFloatAd;

    private static RelativeLayout floatBtn;
    private static LinearLayout floatBtnNum;
    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;
    private static LinearLayout floatToTop;

    private static View snapTop;
    private static View snapBottom;
    private static LinearLayout strategyBase;
    /**
     * Static so that static entry points such as refresh, refreshHeader and setCategoryOpen's
     * callers can reach it; it is replaced on each createPresenter, and those static methods throw
     * NullPointerException if called before the first one.
     */
    private static IndexHomeNewPresenter presenter;
    /**
     * 0 means the category popup is treated as closed and 1 as open; the open button's listener
     * branches on it, and setCategoryOpen(false) only resets it to 0 when the popup was actually
     * shown.
     */
    private static int categoryState;

    private static View categoryPopClose;
    private static Animation categoryAnim;
    /**
     * Mirrors the last value passed to setCategoryOpen, even when a close call found the popup
     * already hidden and did nothing else.
     */
    public static boolean categoryOpen = false;
    public static boolean fragmentVisible = false;

    public static View getBannerBac() {
        return bannerBac;
    }

    public static View getNorBac() {
        return norBac;
    }

    public static View getFixationBase1() {
        return pickFixationBase1;
    }

    public static View getFixationBase2() {
        return pickFixationBase2;
    }

    /**
     * Root of the inflated layout; each getter below runs findViewById on it at call time, so an
     * id missing from the layout yields null, and any call before initRootView throws
     * NullPointerException.
     */
    private static View homeView;
    public static boolean isHeaderCollapsed = false;

    public static View getHeaderView() {
        return homeView.findViewById(R.id.linear_index_home_header);
    }

    public static View getHeaderBackgroundView() {
        return bannerBac;
    }

    public static View getStatusBarView() {
        return homeView.findViewById(R.id.v_index_home_status_bar);
    }

    public static View getSearchBarView() {
        return homeView.findViewById(R.id.linear_index_home_search_base);
    }

    public static View getTabIndicatorView() {
        return homeView.findViewById(R.id.frame_index_home_tab_base);
    }

    public static View getTabShadowView() {
        return homeView.findViewById(R.id.v_index_home_pick_tab_shadow);
    }

    /**
     * The generic findViewById infers LinearLayout from the return type; if the view with that id
     * is another type, the cast fails where the result is used.
     */
    public static LinearLayout getTabBarLayout() {
        return homeView.findViewById(R.id.linear_index_home_pick_tab);
    }

    public static RelativeLayout getTitleLayout() {
        return homeView.findViewById(R.id.relative_index_home_pick_title);
    }

    public static LinearLayout getHeaderLayout() {
        return homeView.findViewById(R.id.linear_index_home_pick_header);
    }

    public static TextView getHeaderTitleText() {
        return homeView.findViewById(R.id.tv_index_home_pick_header_title);
    }

    public static TextView getHeaderSubtitleText() {
        return homeView.findViewById(R.id.tv_index_home_pick_header_subtitle);
    }

    public static LinearLayout getHeaderTabLayout() {
        return homeView.findViewById(R.id.linear_index_home_pick_header_tab);
    }

    /**
     * Marks the header as expanded and makes it visible again; nothing here changes its position
     * or alpha.
     */
    public static void resetHeader() {
        isHeaderCollapsed = false;
        getHeaderView().setVisibility(View.VISIBLE);
    }

    /**
     * Performs the same two presenter refreshes as onVisible but without its try/catch, so a
     * presenter failure propagates to the caller.
     */
    public static void refreshHeader() {
        presenter.refreshSign();
        presenter.refreshMsg();
    }

    /**
     * Stores the tag in the arguments under "tag"; nothing in this class reads it back.
     */
    public static IndexHomeNewFragment newInstance(String tag) {

        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Notified with true from onVisible and false from onInvisible, only when visibilityListener
     * is non-null.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisibility);
    }

    public static View getSnapTop() {
        return snapTop;
    }

    public static View getSnapBottom() {
        return snapBottom;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatAd() {
        return dragFloatAd;
    }

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTop() {
        return floatToTop;
    }

    /**
     * Reloads the tab list through the static presenter, the same call initView makes on start-up.
     */
    public static void refresh() {
        presenter.loadTabs();
    }

    private VisibilityListener visibilityListener;

    // Back closes an open category popup; any key other than back is reported as handled.
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // isShown is true only while the popup and all its ancestors are visible; returning
            // false leaves the back press unhandled here.
            if (categoryPopBase.isShown()) {
                setCategoryOpen(false);
                handled = true;
            } else {
                handled = false;
            }

        }
        return handled;
    }

    /**
     * Opening always runs the full show sequence; closing always resets the icon, but animates and
     * hides only when the popup is currently shown. For example, closing an already hidden popup
     * leaves categoryState and the overlay untouched.
     */
    private static void setCategoryOpen(boolean value) {
        categoryOpen = value;
        if (value) {
            // Shows the second overlay layer, norBac2 and pickFixationBase4, fully opaque behind
            // the open popup.
            applyAlphaSecond(1);
            categoryPickImage.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            // activity is used inside this static method, so it is the base class's static
            // reference to the host activity.
            categoryAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnim);
            categoryRemind.setVisibility(View.VISIBLE);
            categoryState = 1;
            // INVISIBLE keeps the float button's space in the layout while hiding it, whereas the
            // draggable ad is removed with GONE; only the ad is restored on close.
            floatBtn.setVisibility(View.INVISIBLE);
            dragFloatAd.setVisibility(View.GONE);
        } else {
            categoryPickImage.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            if (categoryPopBase.isShown()) {
                applyAlphaSecond(0);
                dragFloatAd.setVisibility(View.VISIBLE);
                categoryAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnim);
                // The listener is attached right after startAnimation, which works because a view
                // animation starts on the next draw. The popup is hidden in onAnimationEnd rather
                // than immediately, so it stays on screen while the dismiss animation plays.
                categoryAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Re-enables clicks on the close area once the popup is gone.
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                categoryState = 0;
            }
        }
    }

    /**
     * Alpha values of exactly 1 and 0 also switch norBac1 and pickFixationBase3 between VISIBLE
     * and GONE; any other value only changes alpha. For example, 0.5 after 0 leaves both views
     * GONE at alpha 0.5. Any exception, such as from null views before initRootView, is swallowed.
     */
    private static void applyAlphaFirst(float alpha) {
        try {
            if (alpha == 1) {
                norBac1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                norBac1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            norBac1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Same rule as applyAlphaFirst but for norBac2 and pickFixationBase4, the layer that
     * setCategoryOpen raises behind the popup.
     */
    private static void applyAlphaSecond(float alpha) {
        try {
            if (alpha == 1) {
                norBac2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                norBac2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            norBac2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Inflates the layout without attaching it, keeps it as both rootView and the static homeView,
     * and caches the views that static getters and setCategoryOpen rely on. It must therefore run
     * before any of those are used.
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        homeView = rootView;
        topBase = rootView.findViewById(R.id.index_home_new_top_base);
        int statusBarHeight = DensityUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);

        bannerBac = rootView.findViewById(R.id.v_home_all_bac_banner);
        norBac = rootView.findViewById(R.id.v_home_all_bac_nor);

        norBac1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        norBac2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Both overlay layers start GONE at alpha 0, so only the first page's plain header shows
        // until a page change or the popup raises them.
        applyAlphaFirst(0);
        applyAlphaSecond(0);

        snapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = rootView.findViewById(R.id.viewpager);
        categoryRemind = rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickImage = rootView.findViewById(R.id.img_index_home_category_pick_pic);

        floatNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        floatToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = rootView.findViewById(R.id.relative_float_btn);

        dragFloatAd = rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    /**
     * Depends on ButterKnife fields such as frame_index_home_tab_base and on the static presenter,
     * so it must run after binding and after createPresenter.
     */
    @Override
    protected void initView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflating with the frame as parent but attachToRoot false gives the tab view the frame's
        // layout params; addView then attaches it once.
        View tabView = inflater.inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false);
        frame_index_home_tab_base.addView(tabView);

        tabLayout = frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14f, 14f);
        int scrollOffset = DensityUtil.dp2px(28f);
        // A negative 28dp offset is passed to setScrollOffset on the tab strip.
        tabLayout.setScrollOffset(-scrollOffset);
        presenter.loadTabs();
        presenter.initSearch();
        presenter.initSign();
        presenter.initFloatAd();
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);

        categoryPickImage.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        categoryState = 0;
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCategoryOpen(false);
            }
        });
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCategoryOpen(false);
            }
        });
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each open rebuilds the grid through setupCategoryGrid before showing it; the
                // close branch also makes the pager non-focusable.
                if (categoryState == 0) {
                    setupCategoryGrid();
                    setCategoryOpen(true);
                } else if (categoryState == 1) {
                    setCategoryOpen(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gets white fixation text and no first overlay; every other page gets the
                // 70% white colour and a fully shown first overlay via applyAlphaFirst(1).
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    applyAlphaFirst(0);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    applyAlphaFirst(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the tab strip to its start before moving the pager back to page 0 with a
                // smooth scroll.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });

        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);


        setupNetErrorClick();
    }

    /**
     * Only the go-to-settings text gets a listener here; it opens the system network settings from
     * the host activity.
     */
    public void setupNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingNavigator.openNetSetting(getActivity());
            }
        });
    }

    /**
     * Records a page view with an empty page name, then refreshes sign-in and message state.
     * Presenter failures there are swallowed so the visibility listener is still notified.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        PageStatTracker.trackPage(getContext(), "");
        try {
            presenter.refreshSign();
            presenter.refreshMsg();
        } catch (Exception e) {

        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    /**
     * Notifies the listener first, then asks the presenter to stop the float, swallowing any
     * failure; the debug log only runs when the base class's logEnabled is set.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        try {
            presenter.stopFloat();
        } catch (Exception e) {
        }
        if (logEnabled)
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    // Binds the views and gives the float base a right margin.
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

        // The base class builds the root view; binding must follow it because ButterKnife searches
        // that view for the annotated ids.
        View view = super.onCreateView(layoutInflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        floatBase = view.findViewById(R.id.linear_float_base);
        // Missing params fall back to WRAP_CONTENT in both directions. Existing margin params keep
        // their other margins and only get a 10dp right margin, while plain params are copied into
        // new MarginLayoutParams with 0 left, top and bottom and a 10dp right margin.
        ViewGroup.LayoutParams layoutParams = floatBase.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.rightMargin = DensityUtil.dp2px(10);
        } else {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
            marginLayoutParams.setMargins(0, 0, DensityUtil.dp2px(10), 0);
        }
        // Reassigning the params is needed for the changed margin to take effect in layout.
        floatBase.setLayoutParams(marginLayoutParams);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the ButterKnife fields are null, while the static views from initRootView
        // still reference this destroyed hierarchy until the next inflation. HomeStateCache is
        // then saved with "-1".
        ButterKnife.unbind(this);
        HomeStateCache.save("-1");
        fragmentVisible = false;
    }

    @Override
    public void createPresenter() {
        // Overwrites the shared static presenter, so static methods such as refresh act on the
        // presenter of the most recently created fragment.
        presenter = new IndexHomeNewPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFrom = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentFrom);
        // The intent is handled only when both the origin extra and the serialized "intentBean"
        // are present. Type 6 carries a category id in its url, and type 13 is forwarded to the
        // pager's first child fragment; other types are ignored.
        if (intentFrom != null && intentDataBean != null) {
            int type = intentDataBean.getType();

            if (type == 6) {
                String categoryId = intentDataBean.getUrl();
                setCategoryOpen(false);
                presenter.toCategory(categoryId);
            } else if (type == 13) {
                // Jumps to page 0 without animation before handing the intent to the fragment the
                // presenter returns for index 0.
                viewPager.setCurrentItem(0, false);
                presenter.getFragment(0).onNewIntent(intent);
            }
        }
    }

    @Override
    protected void loadData() {
    }

    /**
     * The popup is closed before the page change, so choosing a page from the grid also dismisses
     * it.
     */
    private void selectPage(int pageNum) {
        setCategoryOpen(false);
        viewPager.setCurrentItem(pageNum, true);
    }

    /**
     * Runs on every open, rebuilding the grid through the presenter and replacing its item
     * listener. A grid position is used directly as a pager page index, so the grid's item order
     * must match the pager's page order.
     */
    private void setupCategoryGrid() {

        presenter.initCategoryGrid();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                floatBtn.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Dispatches the three header views that initView registers with this listener; other ids fall
     * through without effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;

            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
            case R.id.linear_index_home_msg_base:
                onMsgClick();
                break;
        }
    }

    private void onSearchClick() {
        setCategoryOpen(false);
        presenter.toSearch();
    }

    /**
     * Closes the popup, records a click event with empty name and position, and builds an event
     * route. A logged-in user gets MessageActivity with that route inside an IntentDataBean under
     * "intentBean"; otherwise UserLoginActivity opens with no route.
     */
    private void onMsgClick() {
        setCategoryOpen(false);

        ClickEventBuilder builder = new ClickEventBuilder();
        builder.setEventType("click");
        builder.setEventName("");
        builder.setEventPosition("");
        builder.setEventStyle("normal");
        EventStatTracker.trackEvent(getActivity().getApplicationContext(), builder.getEventType(), builder.getEventName(), builder.getEventPosition(), builder.getEventStyle(), builder.getEventExtra());
        String eventRoute = EventStatTracker.buildRoute(false, builder.getEventPosition(), builder.getEventName());

        if (LoginChecker.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentDataBean);
            intent.putExtras(bundle);
            activity.startActivity(intent);

        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Same tracking and login check as onMsgClick, but the built route is discarded and
     * SignInActivity is started with no extras.
     */
    private void onSignClick() {
        setCategoryOpen(false);

        ClickEventBuilder builder = new ClickEventBuilder();
        builder.setEventType("click");
        builder.setEventName("");
        builder.setEventPosition("");
        builder.setEventStyle("normal");
        EventStatTracker.trackEvent(getActivity().getApplicationContext(), builder.getEventType(), builder.getEventName(), builder.getEventPosition(), builder.getEventStyle(), builder.getEventExtra());
        EventStatTracker.buildRoute(false, builder.getEventPosition(), builder.getEventName());

        if (LoginChecker.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);

        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignLayout() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignLayout() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getPlaceholderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    /**
     * Returns the static strategyBase found in initRootView, which uses the same id as the
     * ButterKnife field index_home_strategy_base, so both name the same view.
     */
    @Override
    public LinearLayout getStrategyLayout() {
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyButton() {
        return linear_index_home_strategy_btn;
    }

    /**
     * Returns the base class's activity reference, which is also used by the static methods here.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatBase() {
        return floatBase;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatContentImage() {
        return imageFloatContent;
    }

    /**
     * Bound by ButterKnife along with the fields above; tvNetErrorGoNetSetting gets its listener
     * in setupNetErrorClick.
     */
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Shown when the popup opens and hidden as soon as the dismiss animation starts.
     */
    private static LinearLayout categoryRemind;

}
