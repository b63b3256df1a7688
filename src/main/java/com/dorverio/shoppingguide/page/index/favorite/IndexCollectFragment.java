/*
 * Shows a favourites list and hands its views to a presenter that loads the data into them.
 * ButterKnife fills the @Bind fields in onCreateView. initView then wires pull-to-refresh, sets
 * the title and starts a first load with code 70002, while each later visible turn and each pull
 * reloads with 70001. The presenter is created only in initPresenter and reaches the views through
 * the CollectView getters, so initPresenter has to run before initView, onVisible or onRefresh.
 * The first checked visible turn also opens the login page if the user is not logged in.
 */
package com.dorverio.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.page.favorite.CollectView;
import com.dorverio.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.dorverio.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.dorverio.shoppingguide.page.personal.login.UserLoginActivity;
import com.dorverio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dorverio.shoppingguide.util.PageStatUtil;
import com.dorverio.shoppingguide.util.common.LogUtil;
import com.dorverio.shoppingguide.util.common.LoginChecker;

import common.helper.FragmentHelper;

/**
 * 我的收藏
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener,
        CollectView {
    // Fragment的标题
    private String title = "Title";
    /**
     * Stays false until the first checkLogin call and is true afterwards, whatever the login state
     * was. This class never resets it, so the login page opens at most once per fragment instance.
     */
    private boolean loginChecked = false;
    protected FragmentHelper helper;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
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
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;
    /**
     * Assigned only in initPresenter. initView, onVisible and onRefresh use it without a null
     * check.
     */
    private CollectPresenter presenter;

    /**
     * 未登录时打开登录页，只检查一次
     */
    private void checkLogin() {
        // Example: the user is logged out on the first visible turn, so the login page starts and
        // the flag becomes true. The next onVisible skips the whole check, so coming back from the
        // login page without logging in does not reopen it.
        if (!loginChecked) {
            if (!LoginChecker.isLoggedIn(getContext())) {
                Intent i = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(i);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     * 创建视图并绑定控件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to come after super.onCreateView, because it needs the root view. Until
        // then every @Bind field is null.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 初始化：设置刷新监听和标题，并加载数据
     */
    @Override
    protected void initView() {
        // Set before lazyLoad, whose guard needs it to be true.
        isPrepared = true;
        //设置下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(this);
        //设置标题
        title = "我的收藏";
        tvGoodsListTitle.setText(title);
        // init runs once here, before any load. The first load uses code 70002, unlike the 70001
        // that onVisible and onRefresh pass.
        presenter.init();
        presenter.loadData(70002);
        lazyLoad();
    }

    /**
     * The tag goes into the argument Bundle rather than a field, so it survives when the system
     * recreates the fragment.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化后调用
     */
    @Override
    protected void lazyLoad() {
        // Both flags come from the base class. isPrepared only becomes true in initView, so any
        // call before that does nothing.
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    /**
     * 创建根布局
     */
    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, container only supplies layout parameters; the inflated view is
        // not added to it.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        helper = new FragmentHelper();
    }

    /**
     * 可见时执行
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // Unless the base class's isViewReady flag is set, the reload, the login check and the
        // page record are all skipped together.
        if (isViewReady) {
            // Uses the same code as onRefresh, so each return to this page starts the same load
            // that a pull does.
            presenter.loadData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");

            // Runs after the reload, so the load starts even when the login page is about to open.
            checkLogin();

            // Records the page under title. That is the display title after initView has run,
            // and "Title" before.
            PageStatUtil.recordPage(getContext(), title);
        }
    }

    /**
     * 不可见时执行
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewReady) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public void onDestroyView() {
        // super runs first and the fields are cleared after it. From here until the next
        // onCreateView, the getters hand the presenter null.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the CollectView, so the presenter reaches the list, checkboxes
        // and panels through the getters below. A repeat call replaces the earlier presenter.
        this.presenter = new CollectPresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        // SwipeToLoadLayout calls this on a pull because initView registered this fragment as its
        // listener. Ending the refresh indicator is left to the presenter, which can reach the
        // layout through getSwipeToLoadLayout.
        presenter.loadData(70001);
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        // 24 of the 34 bound views have getters. The title, the back button, the five float-button
        // views, the error image and text, and btn_to_login are not handed to the presenter.
        return linear_collect_delete;
    }
}
