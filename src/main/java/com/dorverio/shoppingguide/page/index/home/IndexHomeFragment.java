/*
 * Runs the home tab: a title bar with search and footprint entries, a strip of classify tabs over
 * a view pager, a classify pop-up grid that animates in and out, a float ad and an error reload
 * layout. Loading of the keyword, tabs, grid, float ad and reload is handed to a HomePresenter
 * built from this fragment, which reads views back through the HomeFragmentViews getters. Views
 * are found in two ways: initContentView stores the pop-up, pager and float button views in static
 * fields, and ButterKnife fills the @Bind fields in onCreateView. Because those fields and the
 * presenter are static, the static methods act on whichever instance last set them, and popState
 * records whether the pop-up is open. initView wires the click and page listeners and needs
 * initPresenter and initContentView to have run first.
 */
package com.dorverio.shoppingguide.page.index.home;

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

import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.data.store.CategoryIdStore;
import com.dorverio.shoppingguide.model.db.Today_Classify;
import com.dorverio.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.dorverio.shoppingguide.page.index.aindex.IndexActivity;
import com.dorverio.shoppingguide.page.index.home.presenter.HomePresenter;
import com.dorverio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dorverio.shoppingguide.ui.widget.DragFloatView;
import com.dorverio.shoppingguide.ui.widget.HackyViewPager;
import com.dorverio.shoppingguide.ui.widget.MyGridView;
import com.dorverio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dorverio.shoppingguide.util.PageStatUtil;
import com.dorverio.shoppingguide.util.common.DensityUtil;
import com.dorverio.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, HomeFragmentViews {

    /**
     * Set by showPushedClassify when a launch from a push found the pop-up layout, and cleared
     * again in onDestroyView().
     */
    public static boolean todayPopShown = false;
    /**
     * Static so that showPushedClassify and the other static methods can move it; it holds the
     * pager stored by the latest initContentView call.
     */
    public static HackyViewPager viewPager;
    /**
     * These static views are assigned only in initContentView and are null until it has run.
     */
    private static LinearLayout linearFloatToTop, linearTitleTodayNew;
    private static RelativeLayout relativeFloatBtn;
    private static View viewCutLine;
    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static MyGridView gridTodayDeployPop;
    private static Animation rotateAnim, popAnim, popDismissAnim;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    // 0: classify pop-up hidden, 1: classify pop-up shown
    private static int popState;
    /**
     * Set by initPresenter. refreshHome, refreshConfigViews and initView all call it, so they need
     * initPresenter to have run.
     */
    private static HomePresenter presenter;
    private static TextView tvFloatCurrent, tvFloatTotal;
    private static LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    /**
     * Not bound by ButterKnife; initView finds it inside the tab layout it inflates into tab.
     */
    private CustomTabLayout tabLayout;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;

    /**
     * Told true in onVisible and false in onInvisible; each call is skipped while the field is
     * null.
     */
    private IndexHomeFragment.VisibilityListener visibilityListener;

    /**
     * These static getters return the views stored by the latest initContentView, so other classes
     * can reach them without a reference to the fragment.
     */
    public static View getCutLineView() {
        return viewCutLine;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    public static TextView getFloatCurrentText() {
        return tvFloatCurrent;
    }

    public static TextView getFloatTotalText() {
        return tvFloatTotal;
    }

    public static LinearLayout getFloatToTopLayout() {
        return linearFloatToTop;
    }

    /**
     * Reloads the classify tabs through the static presenter, which is null until initPresenter
     * has run.
     */
    public static void refreshHome() {
        presenter.loadClassifyTabs();
    }

    /**
     * Shows the config again: the search keyword and the float ad.
     */
    public static void refreshConfigViews() {
        presenter.initSearchKeyword();
        presenter.initFloatAd();
    }

    /**
     * Closes the pop-up and moves the pager to the classify whose cid matches CategoryIdStore's
     * cid, once per push launch. todayPopShown is recomputed on every call. fromPush is cleared
     * after the jump, so a second call finds todayPopShown false and does nothing.
     */
    public static void showPushedClassify() {
        todayPopShown = layoutTodayPop != null && IndexActivity.fromPush;
        if (todayPopShown) {
            toggleTodayPop(false);
            List<Today_Classify> todayClassifyList = HomePresenter.todayClassifyList;
            LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String cid = CategoryIdStore.getCid();
                // The loop does not stop at a match, so the last matching index wins. For example,
                // cids 3, 7, 7 with a stored cid of "7" give page 2. With no match the page stays
                // 0.
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    // The cid is turned into its string form so that it can be compared with the
                    // stored string cid.
                    if (("" + todayClassifyList.get(i).getCid()).equals(cid)) {
                        currentPage = i;
                    }
                }
            }
            LogUtil.log("push-currentPage-->" + currentPage);
            IndexActivity.fromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * Closes the pop-up before smooth-scrolling the pager, so a pick from the grid or from the
     * pick tab also hides the grid.
     */
    private void switchToPage(int page) {
        toggleTodayPop(false);
        viewPager.setCurrentItem(page, true);
    }

    // Back closes the classify pop-up when it is shown; any other key is reported as handled.
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                toggleTodayPop(false);
                return true;
            }
            // Back is reported as unhandled only while the pop-up is not shown.
            return false;
        }
        return true;
    }

    /**
     * Asks the presenter to fill the pop-up grid, then sets the grid's item listener. A tap at
     * position n closes the pop-up, moves the pager to page n and hides the float button, so grid
     * positions must line up with pager pages.
     */
    private void setupTodayGrid() {
        presenter.initClassifyGrid();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switchToPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Logs a stat event and closes the pop-up, then lets the presenter open search.
     */
    private void onSearchClick() {

        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");

        toggleTodayPop(false);
        presenter.toSearch();
    }

    /**
     * Follows the same pattern for the footprint entry: a stat event, closing the pop-up, then
     * starting BrowseGoodsActivity.
     */
    private void onFootClick() {

        StatAgent.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");

        toggleTodayPop(false);
        activity.startActivity(new Intent(getContext(), BrowseGoodsActivity.class));
    }

    /**
     * Stores the tag under the "tag" key in the arguments bundle. Arguments set this way are kept
     * by the framework when the fragment is recreated.
     */
    public static IndexHomeFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens or closes the classify pop-up with animations and keeps popState in step. Opening
     * rotates the deploy arrow from 0 to 180, shows the layout, animates the grid in, shows the
     * chosen-type text and hides the float button. Closing does nothing unless the layout is
     * shown.
     */
    private static void toggleTodayPop(boolean show) {
        if (show) {
            // rotateAnim is non-null here because the deploy click loads it just before opening.
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
            relativeFloatBtn.setVisibility(View.GONE);
        } else {
            if (layoutTodayPop.isShown()) {
                // This line is reached only when the layout is shown, which needs an earlier open,
                // so rotateAnim has already been loaded.
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnim);
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnim);
                popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // The layout is hidden, and viewPopClose made clickable again, only when the
                // grid's dismiss animation ends. The chosen-type text hides as that animation
                // starts.
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // popState drops to 0 at once, while the layout stays visible until the animation
                // ends.
                popState = 0;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    /**
     * Must run before initView and before any static refresh method, since they all call
     * presenter.
     */
    @Override
    public void initPresenter() {
        presenter = new HomePresenter(this);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Reports the page start to StatAgent and records the visit under a fixed page label, then
     * tells the listener that the page is visible.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        StatAgent.onPageStart(getClass().getSimpleName() + "_首页");
        PageStatUtil.recordPage(getContext(),"首页");
        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // The page end is only reported while isPageStarted is true, so it never runs without a
        // matching start.
        if (isPageStarted) {
            StatAgent.onPageEnd();
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public MyGridView getGridView() {
        return gridTodayDeployPop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the root view, then ButterKnife fills every @Bind field from
        // it. A missing or wrongly typed view throws instead of leaving a field null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");

        return view;
    }

    @Override
    public TextView getSearchText() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public ImageView getFloatImage() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getIndicatorView() {
        return viewCutLineIndicator;
    }

    /**
     * Inflates the custom tab strip into the tab frame, starts loading through the presenter and
     * wires the listeners. It reads static views set by initContentView and the presenter set by
     * initPresenter, so both must have run first.
     */
    @Override
    protected void initView() {
        tab.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSizes(14f, 14f);

        tabLayout.setScrollOffset(-DensityUtil.dpToPx(28.0));
        presenter.initSearchKeyword();
        presenter.loadClassifyTabs();
        presenter.initFloatAd();
        presenter.initErrorReload();

        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);
        // Starts closed, so the first deploy tap opens the pop-up.
        popState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        // Toggles on popState: 0 rebuilds the grid and opens the pop-up, 1 closes it and makes the
        // pager unfocusable. Loading the arrow animation here also makes rotateAnim non-null
        // before toggleTodayPop resets it.
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim);
                if (popState == 0) {
                    setupTodayGrid();
                    toggleTodayPop(true);
                } else if (popState == 1) {
                    toggleTodayPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Page 0 gives the pick tab one color and every other page another, so its text shows
            // whether the first page is current.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
                }
            }
        });
        // Scrolls the tab strip back to its start and goes to page 0, closing the pop-up on the
        // way.
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabLayout.scrollTo(0, 0);
                switchToPage(0);
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Inflates the root layout and stores views in the static fields. It sets no listeners, so
     * initView has to wire them after this runs.
     */
    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = rootView.findViewById(R.id.viewpager);
        layoutTodayPop = rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public Fragment getFragmentHost() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Clears the bound fields, resets the stored cid to "-1" and clears todayPopShown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        CategoryIdStore.setCid("-1");
        todayPopShown = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    /**
     * Dispatches, by view id, the two title bar clicks set in initView; any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_title_search_bac:
                onSearchClick();
                break;
            case R.id.linear_title_foot:
                onFootClick();
                break;
        }
    }

    /**
     * Receives true when the fragment becomes visible and false when it becomes hidden.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
