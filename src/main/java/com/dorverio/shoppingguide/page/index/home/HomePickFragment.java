/*
 * Shows the home page's featured goods in a two-column grid, fetched lazily through
 * HomePickPresenter the first time the page is visible with its views set up. initViews reads the
 * page name argument, configures the grid and calls lazyLoad. After that, the presenter drives the
 * list through the view-interface getters. A pull-to-refresh reloads IndexHomeFragment, this
 * fragment's presenter and the hosting IndexActivity. onVisible and onInvisible start and end page
 * statistics under a fixed label and keep isShowTop in step with visibility.
 */
package com.dorverio.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.page.index.aindex.IndexActivity;
import com.dorverio.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.dorverio.shoppingguide.page.index.home.presenter.HomePickPresenterImpl;
import com.dorverio.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorverio.shoppingguide.util.PageStatUtil;
import com.dorverio.shoppingguide.util.common.LogUtil;
import com.dorverio.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * des：主页精选fragment
 */

public class HomePickFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        OnRefreshListener, IndexRecyclerViews {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    private boolean isOtherBuyTimerStarted = false;

    /**
     * Tracks visibility: set true by lazyLoad and by onVisible when a host activity exists, and
     * set false again in onInvisible.
     */
    private boolean isShowTop = false;
    private boolean hasLoadedData = false;

    private GridLayoutManager gridLayoutManager;

    private HomePickPresenter presenter;

    /**
     * Read from the arguments in initViews and passed to the page record in onVisible.
     */
    private String pageName;

    /**
     * The name is stored under the key page_name and read back in initViews, which needs these
     * arguments to exist.
     */
    public static HomePickFragment newInstance(String pageName) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", pageName);
        HomePickFragment fragment = new HomePickFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        super.onInvisible();
        isShowTop = false;
        // Unlike HomeCategoryFragment, the end event here also requires a host activity, because
        // the call needs its application context.
        if (isPageStarted && hostActivity != null) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(hostActivity.getApplicationContext(), "首页");
        }
    }

    @Override
    protected void lazyLoad() {
        // Skips the load until the page is visible and initViews has set isViewInitialized.
        if (!isVisibleToUser || !isViewInitialized) return;

        // Position starts at 1 and is replaced by the first visible grid item when an adapter
        // already exists, so coming back to a list scrolled to item 8 sets it to 8.
        presenter.setCurrentPosition(1);

        isOtherBuyTimerStarted = true;
        hasLoadedData = true;
        isShowTop = true;

        // Without an adapter the presenter performs the full load; with one, the shown items are
        // kept and only the position is updated.
        if (recyclerNewsArrival.getAdapter() == null) {
            presenter.loadData();
        } else {
            presenter.setCurrentPosition(gridLayoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    protected void initViews() {
        // getArguments must be non-null, as set by newInstance; a missing key leaves pageName
        // null.
        pageName = getArguments().getString("page_name");

        recyclerNewsArrival.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(gridLayoutManager);
        recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(getActivity().getApplicationContext(), 5));

        // lazyLoad runs here only after the flag is set. The refresh listener is attached
        // afterwards, so refreshes are handled only once this method has finished.
        isViewInitialized = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new HomePickPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexHomeFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexHomeFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getFloatCurrentText() {
        return IndexHomeFragment.getFloatCurrentText();
    }

    @Override
    public TextView getFloatTotalText() {
        return IndexHomeFragment.getFloatTotalText();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexHomeFragment.getFloatToTopLayout();
    }

    @Override
    public View getCutLineView() {
        return IndexHomeFragment.getCutLineView();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        // Statistics and the top flag change only while a host activity is attached, since the
        // stat call is given its application context.
        if (hostActivity != null) {
            isShowTop = true;
            //开始记录Fragment页面
            StatAgent.onPageStart("首页列表_精选");
            StatService.onPageStart(hostActivity.getApplicationContext(), "首页");
            PageStatUtil.recordPage(getPageName(), pageName);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

    /**
     * The page-change and item-click callbacks required by the implemented interfaces have empty
     * bodies, so those events do nothing here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onRefresh() {
        // Refreshes the home fragment, reloads this page's data, and then asks the host to refresh
        // its data and views. The casts require the host to be an IndexActivity and throw
        // ClassCastException otherwise.
        IndexHomeFragment.refreshHome();
        presenter.loadData();
        ((IndexActivity) getActivity()).refreshData();
        ((IndexActivity) getActivity()).refreshViews();

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }
}
