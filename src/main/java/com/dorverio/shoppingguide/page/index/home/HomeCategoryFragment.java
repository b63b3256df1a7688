/*
 * Shows the goods list for one home-page category as a two-column grid, loading it lazily the
 * first time the page is both visible and set up. newInstance stores the category name and id as
 * string arguments, initRootView reads them back, and initViews configures the grid before
 * triggering lazyLoad. HomeCategoryPresenter does the loading and reaches this fragment's views
 * through the view-interface getters. The floating buttons and cut line come from static getters
 * on IndexHomeFragment. onVisible and onInvisible start and end page statistics under the category
 * name.
 */
package com.dorverio.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.dorverio.shoppingguide.page.index.home.presenter.HomeCategoryPresenterImpl;
import com.dorverio.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorverio.shoppingguide.ui.widget.GoodsListOrderByView;
import com.dorverio.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dorverio.shoppingguide.util.PageStatUtil;
import com.dorverio.shoppingguide.util.common.LogUtil;
import com.dorverio.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * des：主主页今日品类列表
 */

public class HomeCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexPageViews {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Created in initViews and read by lazyLoad to restore the list position; it is null until
     * then.
     */
    private GridLayoutManager gridLayoutManager;

    protected HomeCategoryPresenter presenter;

    /**
     * Both default to empty and are replaced only by non-empty arguments in initRootView;
     * categoryId is what getKeyword hands to the presenter.
     */
    private String categoryId = "";
    private String categoryName = "";

    /**
     * Both values are stored as strings by concatenating with an empty string, so
     * newInstance("Toys", 7) stores "7" and "Toys". A null name is stored as the text "null".
     */
    public static HomeCategoryFragment newInstance(String categoryName, int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("category_id", categoryId + "");
        bundle.putString("category_name", categoryName + "");
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page-end events are sent only while the base class's isPageStarted is set, so no end is
        // reported for a page not marked as started.
        if (isPageStarted) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(hostActivity.getApplicationContext(), categoryName);
        }
    }

    @Override
    protected void lazyLoad() {
        // Does nothing unless the page is visible and initViews has finished; initViews calls this
        // again once the views exist.
        if (!isVisibleToUser || !isViewInitialized) return;
        // Position starts at 1 and is replaced by the first visible item only when the list
        // already has an adapter. For example, returning to a list scrolled so that item 12 is
        // topmost sets it to 12.
        presenter.setCurrentPosition(1);
        // A missing adapter is treated as the first load: the presenter sets up its data and list,
        // then requests goods with code 70002, which differs from the code onRefresh uses.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initData();
            presenter.initListView();
            presenter.loadGoodsList(70002);
        } else {
            presenter.setCurrentPosition(gridLayoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10005, 5));
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // The flag must be set before calling lazyLoad, which otherwise returns at once without
        // loading.
        isViewInitialized = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new HomeCategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getKeyword() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The floating button views are not part of this fragment's layout and are reached through
        // IndexHomeFragment's static getters.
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
    public void onItemClick(int position) {
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexHomeFragment.getFloatToTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call returns the root view, and binding fills every @Bind field from it before
        // the view is handed back.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getCutLineView() {
        return IndexHomeFragment.getCutLineView();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // getArguments must be non-null here, as it is when the fragment comes from newInstance.
        // An empty or missing value leaves the default empty string in place.
        String id = getArguments().getString("category_id");
        if (!TextUtils.isEmpty(id)) {
            categoryId = id;
        }
        String name = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(name)) {
            categoryName = name;
        }
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryName-->" + categoryName);
    }

    @Override
    protected void onVisible() {
        // Page statistics start here under the category name, and the matching end is sent from
        // onInvisible.
        super.onVisible();
        //开始记录Fragment页面
        StatAgent.onPageStart("首页列表_" + categoryName);
        StatService.onPageStart(hostActivity.getApplicationContext(), categoryName);
        PageStatUtil.recordPage(getPageName(), categoryName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads the goods through the presenter with code 70001 instead of the
        // 70002 used for the first load.
        presenter.loadGoodsList(70001);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the view fields so the fragment keeps no views from a
        // destroyed hierarchy.
        ButterKnife.unbind(this);
    }
}
