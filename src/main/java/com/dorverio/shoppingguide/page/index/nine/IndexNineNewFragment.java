/*
 * Shows a page made of a top navigation list, a tab indicator, a view pager, a loading view and an
 * error view with a reload button. An IndexNinePresenterImpl does the data work, and the fragment
 * hands it views through the IndexNineView getters. Loading runs once through lazyLoad, when the
 * page is both prepared and visible and the pager still has no adapter. Several views and the
 * latest app bar offset are held in static fields, so all instances share them. An app bar offset
 * listener enables pull-to-refresh, and onRefresh forwards the refresh to the presenter.
 */
package com.dorverio.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.dorverio.shoppingguide.page.index.nine.presenter.IndexNinePresenterImpl;
import com.dorverio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dorverio.shoppingguide.ui.widget.HackyViewPager;
import com.dorverio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dorverio.shoppingguide.util.PageStatUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * The 九块九 page fragment. initContentView inflates the layout and fills the shared static views,
 * then initView builds the tab indicator and wires refresh.
 */
public class IndexNineNewFragment extends BaseChildFragment
    implements View.OnClickListener, OnRefreshListener, IndexNineView {


  @Bind(R.id.recycler_nine_new_top_navigation) RecyclerView recyclerNineNewNavigation;
  @Bind(R.id.tab) FrameLayout indicatorBase;
  @Bind(R.id.viewpager) HackyViewPager viewpager;
  @Bind(R.id.linear_loading) LinearLayout linearLoading;
  @Bind(R.id.image_error_reminder) ImageView imageErrorReminder;
  @Bind(R.id.tv_error_reminder) TextView tvErrorReminder;
  @Bind(R.id.btn_error_reload) Button btnErrorReload;
  @Bind(R.id.linear_error_reload) LinearLayout linearErrorReload;
  IndexNinePresenter presenter;
  /**
   * Static and shared by all instances. The offset listener overwrites it with the app bar's
   * latest offset: 0 when fully expanded and negative as it collapses upward.
   */
  public static int verticalOffset = 0;
  /**
   * These views are static, so every instance shares them and they point at whichever instance
   * inflated last. onDestroyView clears them.
   */
  public static SwipeToLoadLayout swipeToLoadLayout;
  public static CoordinatorLayout coordinatorLayout;
  public static AppBarLayout appBarLayout;
  private static RelativeLayout relativeFloatBtn; // 浮动按钮
  private static LinearLayout linearFloatBtnNum; // 浮动按钮-显示页码
  private static LinearLayout linearFloatBtnToTop; // 浮动按钮-返回顶部
  private static TextView tvFloatBtnNumCurrent;
  private static TextView tvFloatBtnNumTotal;

  private CustomTabLayout customTabLayout;
  private AppBarLayout.OnOffsetChangedListener offsetListener;

  /**
   * These static getters return null before initView has run and again after onDestroyView.
   */
  public static LinearLayout getLinearFloatBtnNum() {
    return linearFloatBtnNum;
  }

  public static RelativeLayout getRelativeFloatBtn() {
    return relativeFloatBtn;
  }

  public static LinearLayout getLinearFloatBtnToTop() {
    return linearFloatBtnToTop;
  }

  public static TextView getTvFloatBtnNumCurrent() {
    return tvFloatBtnNumCurrent;
  }

  public static TextView getTvFloatBtnNumTotal() {
    return tvFloatBtnNumTotal;
  }

  /**
   * Returns true for every key code except KEYCODE_BACK, and the event argument is ignored. For
   * example, KEYCODE_MENU gives true and KEYCODE_BACK gives false.
   */
  public static boolean isNotBackKey(int code, KeyEvent event) {
    return code != KeyEvent.KEYCODE_BACK;
  }

  /**
   * Stores the tag under the key "tag" in the fragment arguments, which Android keeps when it
   * recreates the fragment.
   */
  public static IndexNineNewFragment newInstance(String fragmentTag) {
    Bundle args = new Bundle();
    args.putString("tag", fragmentTag);
    IndexNineNewFragment fragment = new IndexNineNewFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onResume() {
    super.onResume();
  }

  /**
   * lazyLoad and onRefresh both call the presenter, so this must run before either of them.
   */
  @Override public void initPresenter() {
    presenter = new IndexNinePresenterImpl(this);
  }

  /**
   * Does nothing unless isVisibleToUser and isPrepared are both true. Once the pager has an
   * adapter, later calls skip loading. Any exception from the load hides the loading view and
   * shows the error reload layout.
   */
  @Override protected void lazyLoad() {
    if (isVisibleToUser && isPrepared) {
      try {
        if (viewpager.getAdapter() == null) {
          // 适配器为空时重新加载数据
          presenter.loadData(70002);
        }
      } catch (Exception e) {
        linearLoading.setVisibility(View.GONE);
        linearErrorReload.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override protected void onVisible() {
    super.onVisible();
    // pageStart here is matched by pageEnd in onInvisible, which is sent only while isPageStarted
    // is set.
    StatAgent.onPageStart(this.getClass().getSimpleName() + "_九块九");
    PageStatUtil.recordPage(getContext(), "9块9");
  }

  @Override protected void onInvisible() {
    super.onInvisible();
    if (isPageStarted) {
      StatAgent.onPageEnd();
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Binding comes after super.onCreateView, so the view it returns must contain every id the
    // generated ViewBinder requires, or binding fails here.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public RecyclerView getRecyclerNineNewNavigation() {
    return recyclerNineNewNavigation;
  }

  @Override public CustomTabLayout getCustomTabLayout() {
    return customTabLayout;
  }

  @Override public ViewPager getViewPager() {
    return viewpager;
  }

  @Override public LinearLayout getLinearErrorReload() {
    return linearErrorReload;
  }

  /**
   * Reads rootView, swipeToLoadLayout and appBarLayout, which only initContentView assigns, so
   * that method must run first.
   */
  @Override protected void initView() {
    indicatorBase.addView(
        LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));

    // customTabLayout is looked up by hand because the indicator layout is added at runtime, so
    // ButterKnife cannot bind it.
    customTabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
    customTabLayout.setTextSizes(14.0F, 14.0F);
    customTabLayout.setScrollOffset(5);

    swipeToLoadLayout.setOnRefreshListener(this);
    // Refresh starts disabled, and the offset listener below is what turns it on.
    swipeToLoadLayout.setRefreshEnabled(false);

    // Kept in static fields so that the static getters can hand these views to other code.
    relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
    linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
    linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
    tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
    tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);

    // 顶部完全展开时才允许下拉刷新
    appBarLayout.addOnOffsetChangedListener(offsetListener = new AppBarLayout.OnOffsetChangedListener() {
      @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffsetNow) {
        verticalOffset = verticalOffsetNow;
        // For example, an offset of 0 enables refresh, while an offset of -30 (app bar partly
        // collapsed) disables it.
        if (verticalOffset >= 0) {
          swipeToLoadLayout.setRefreshEnabled(true);
        } else {
          swipeToLoadLayout.setRefreshEnabled(false);
        }
      }
    });

    // Set only after every view and listener exists, so lazyLoad never runs against a
    // half-built page. The call covers the case where the page was already visible.
    isPrepared = true;
    lazyLoad();
  }

  @Override public Activity getHostActivity() {
    return activity;
  }

  @Override protected void initContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The view is inflated with attachToRoot false, and swipeToLoadLayout, coordinatorLayout and
    // appBarLayout are taken from it here. initView depends on these fields.
    rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
    swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
    coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
    appBarLayout = rootView.findViewById(R.id.app_bar_layout);
  }

  @Override public FragmentManager getPagerFragmentManager() {
    // The child fragment manager ties the pager's pages to this fragment's lifecycle rather than
    // the activity's.
    return getChildFragmentManager();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // This clears the @Bind fields, the offset listener and the static views, so that none of
    // them keeps the old view tree and its activity.
    ButterKnife.unbind(this);
    // The listener is removed before appBarLayout is nulled on the next lines; doing it after
    // would throw a NullPointerException.
    appBarLayout.removeOnOffsetChangedListener(offsetListener);
    swipeToLoadLayout = null;
    coordinatorLayout = null;
    appBarLayout = null;
    relativeFloatBtn = null;
    linearFloatBtnNum = null;
    linearFloatBtnToTop = null;
    tvFloatBtnNumCurrent = null;
    tvFloatBtnNumTotal = null;
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onRefresh() {
    // The refresh is only delegated here; the presenter decides what to reload.
    presenter.refreshData();
  }

  @Override public SwipeToLoadLayout getSwipeToLoadLayout() {
    return swipeToLoadLayout;
  }

  /**
   * Declared for View.OnClickListener, but the body ignores every click.
   */
  @Override public void onClick(View view) {
  }

  @Override public FrameLayout getIndicatorBase() {
    return indicatorBase;
  }

  @Override public LinearLayout getLinearLoading() {
    return linearLoading;
  }

  @Override public Button getBtnErrorReload() {
    return btnErrorReload;
  }
}
