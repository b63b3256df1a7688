/*
 * Drives the personal tab of the home screen: it inflates its layout, binds the views, and hands
 * them to an IndexPersonalPresenter through the IndexPersonalView getters, while keeping click
 * dispatch and page statistics here. initPresenter creates the presenter, which must exist before
 * initView and the visibility callbacks use it. initView wires clicks, tells the presenter the
 * views are ready, attaches the scroll listener, marks isPrepared and then calls lazyLoad, which
 * asks the presenter for data once the page is also visible. Visibility callbacks pair page-start
 * and page-end statistics and, on the first ready showing, send a logged-out user to the login
 * screen.
 */
package com.dorverio.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.page.index.personal.presenter.IIndexPersonalPresenter;
import com.dorverio.shoppingguide.page.index.personal.presenter.IndexPersonalPresenter;
import com.dorverio.shoppingguide.page.personal.login.UserLoginActivity;
import com.dorverio.shoppingguide.page.personal.setting.UserSettingActivity;
import com.dorverio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dorverio.shoppingguide.ui.widget.NotifyingScrollView;
import com.dorverio.shoppingguide.util.common.LogUtil;
import com.dorverio.shoppingguide.util.common.LoginChecker;
import com.dorverio.shoppingguide.util.PageStatUtil;
import com.dorverio.shoppingguide.util.TitleAlphaUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 首页-我的 Fragment
 */
public class IndexPersonalFragment
        extends BaseChildFragment
        implements View.OnClickListener, IndexPersonalView {


    /**
     * 我的页面 Presenter
     */
    private IIndexPersonalPresenter presenter;

    // 滚动布局监听及背景部分
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base; // 顶部透明度背景-需要改变背景透明度
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting; // 设置布局
    /**
     * Its vertical scroll offset drives the alpha of linear_personal_title_base through the
     * listener set in initScrollListener.
     */
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    // 登录部分
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo; // 用户 Logo-未登录时状态
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register; // 登录/注册(/已登录状态显示昵称)
    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name; // 用户昵称-已登录状态
    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base; // 累计省钱布局
    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value; // 累计省钱数值
    // 中部按钮选项
    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder; // 我的订单
    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar; // 我的购物车
    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite; // 我的收藏
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot; // 我的足迹
    // 底部整块
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion; // 建议与吐槽
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService; // 客服妹子
    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help; // 帮助中心
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare; // 分享赚钱
    // 版本更新-原-隐藏
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld; // 软件更新 Linear 布局-控制整个布局消失问题-老版本面板-隐藏
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld; // 当前版本名称布局-左侧-老版本面板-隐藏
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld; // 当前版本-文字提示-老版本面板-隐藏
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld; // 当前版本名称-老版本面板-隐藏
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld; // 版本更新提示文字-老版本面板-隐藏
    // 版本更新
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro; // 软件更新 Linear 布局-用于控制整个布局消失
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro; // 当前版本布局-右侧-用于显示版本号
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro; // 当前版本提示文字用于切换-可见化与不可见化
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro; // 如果是升级版本，展示当前版本号。
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro; // 版本更新提示文字，用于控制可见不可见。
    // 版本更新-进度部分
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro; // 软件下载状态栏 Linear 布局-用于控制整个布局消失
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status; // 软件下载进度提示文字区
    // 关于我们部分
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs; // 关于我们按钮


    /**
     * 沉浸顶部状态栏初始化
     */
    private void initScrollListener() {

            // scrollPersonal must already be bound when this runs, otherwise the call fails on a
            // null field.
            scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
                @Override
                public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                    // t and oldt are the new and previous vertical scroll offsets; both go to
                    // TitleAlphaUtil together with the title background whose alpha it changes.
                    TitleAlphaUtil.updateTitleAlpha(getContext(), t, oldt, linear_personal_title_base);
                }
            });

    }

    /**
     * 版标志位-保持只检测一次
     */
    private boolean loginPrompted = false;

    /**
     * 执行登录状态检查，如果未登录，则跳转页面进行必要登陆
     */
    private void redirectToLoginIfNeeded() {
        // loginPrompted is set on both paths below, so the check runs at most once per fragment
        // instance, whether or not the user was logged in; later calls do nothing.
        if (!loginPrompted) {
            if (!LoginChecker.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                // Requires the fragment to be attached, since getActivity() is dereferenced
                // directly here; the same holds in openSettings.
                getActivity().startActivity(intent);
                loginPrompted = true;
            } else {
                // 已经登录过去了
                loginPrompted = true;
            }
        }
    }

    /**
     * 打开设置页面
     */
    private void openSettings() {
        Intent intent = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 判断按下的键是否不是返回键
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Only keyCode decides the result: KEYCODE_BACK gives false, and any other code, such as a
        // volume key, gives true.
        return KeyEvent.KEYCODE_BACK != keyCode;
    }

    /**
     * 创建一个新的实例 IndexPersonalFragment.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        // The tag goes into the arguments bundle under the key "tag", so it is restored with the
        // arguments when the system re-creates the fragment.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }


    // ------------------------------------------------------------M、V、P相关 begin------------------------------------------------------------

    /**
     * 在Fragment恢复时回调
     */
    @Override
    public void onResume() {

        super.onResume();
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its IndexPersonalView and can reach the bound
        // views through the getters below.
        this.presenter = new IndexPersonalPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // Loading waits for both conditions. The call here handles the case where the page is
        // visible before the views are ready, and the call from initView handles the reverse
        // order.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        // Any exception from loadData is caught and logged here instead of propagating to
        // whichever caller triggered the load.
        try {
            presenter.loadData();
            isVisibleToUser = true;
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Work is skipped unless isViewReady holds. The StatService page start here is paired
        // with onPageEnd in onInvisible under the same guard.
        if (isViewReady) {
            // The presenter is notified first, then statistics start, then the login check runs,
            // so the presenter hears of the visible page before a possible jump to
            // UserLoginActivity.
            presenter.onPageVisible();
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            StatService.onPageStart(getActivity(), "我的页面");
            StatAgent.onPageStart(getClass().getSimpleName() + "_" + "我的页面");
            // 检测是否登陆，如果未登录则跳转登录
            redirectToLoginIfNeeded();
            // Records the visit under the label "我的", separately from the two statistics services
            // started above.
            PageStatUtil.recordPage(getContext(), "我的");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewReady) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
            // The page-end calls sit in a try so that an exception from either statistics library
            // is logged rather than thrown out of onInvisible.
            try {
                StatService.onPageEnd(getActivity(), "我的页面");
                StatAgent.onPageEnd();
            } catch (Exception e) {
                LogUtil.debug("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        // Returns null when the fragment is not attached, as getActivity() does.
        return getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to follow inflation. It must also come before anything reads the @Bind
        // fields, including initView and the getters the presenter calls.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // 绑定View
        ButterKnife.bind(this, rootView);

        // The returned view is the same root that was bound, so the @Bind fields all point into
        // this hierarchy.
        return rootView;
    }

    // ------------------------------------------------------------M、V、P相关 end------------------------------------------------------------

    @Override
    protected void initView() {
        // 点击监听
        linear_personal_to_setting.setOnClickListener(this); //设置按钮
        linearToMyOrder.setOnClickListener(this); // 我的订单
        linearToMyCar.setOnClickListener(this); // 我的购物车
        linear_personal_favorite.setOnClickListener(this); // 我的收藏
        linearPersonalFoot.setOnClickListener(this); // 我的足迹
        linearPersonalSuggestion.setOnClickListener(this); // 提意见
        linearPersonalService.setOnClickListener(this); // 联系客服
        linearPersonalAboutUs.setOnClickListener(this); // 关于我们
        linear_personal_help.setOnClickListener(this); // 帮助中心
        linearPersonalShare.setOnClickListener(this); //分享赚钱
        // 版本更新-老隐藏
        linearPersonalUpdateOld.setOnClickListener(this); // 版本更新(老)-隐藏
        // 版本更新-新展开
        linearPersonalUpdatePro.setOnClickListener(this); // 版本更新(新)-展开
        // Called after every click listener is set and before isPrepared, so the presenter sees
        // fully bound views before the first data load.
        presenter.onViewsReady();
        // 沉浸式状态栏
        initScrollListener();
        // isPrepared must be set before lazyLoad, whose guard returns early while it is false.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public ImageView getUserLogoView() {
        // Each getter returns a bound field directly, so it gives null before bind or after
        // onDestroyView unbinds.
        return this.img_personal_user_logo;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container (false), leaving attachment to the fragment
        // framework; the result goes into the inherited rootView field.
        rootView = inflater.inflate(R.layout.fragment_index_personal_new, container, false);
    }

    @Override
    public TextView getLoginRegisterView() {
        return this.tv_personal_login_register;
    }

    @Override
    public TextView getUserNameView() {
        return this.tv_personal_user_name;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every @Bind field through the binder's unbind after super.onDestroyView;
        // presenter calls that use the getters after this point get null views.
        ButterKnife.unbind(this);
    }


    @Override
    public LinearLayout getSaveMoneyBaseLayout() {
        return this.linear_personal_save_money_base;
    }

    @Override
    public LinearLayout getShareLayout() {
        return this.linearPersonalShare;
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return this.tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return this.linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getVersionLayoutPro() {
        return this.linearVersionNamePro;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Each of the twelve views registered in initView has
        // a case, and any other id falls to default and does nothing.
        switch (view.getId()) {
            case R.id.linear_personal_to_setting:
                //打开设置页面
                openSettings();
                break;
            case R.id.linear_personal_favorite:
                // Favorites, footprints, suggestions, service, help and about-us all go through
                // openPersonalPage, each with its own numeric code passed unchanged to the
                // presenter.
                presenter.openPersonalPage(20005);
                break;
            case R.id.linear_personal_foot:
                presenter.openPersonalPage(20006);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPersonalPage(20007);
                break;
            case R.id.linear_personal_service:
                presenter.openPersonalPage(20008);
                break;
            case R.id.linear_personal_help:
                presenter.openPersonalPage(20010);
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            //老版本更新
            case R.id.linear_personal_update_old:
                // The old and new update rows call separate presenter methods, so each panel keeps
                // its own update flow.
                presenter.checkUpdateOld();
                break;
            //新版本更新
            case R.id.linear_personal_update_pro:
                presenter.checkUpdatePro();
                break;
            case R.id.linear_personal_about_us:
                presenter.openPersonalPage(20009);
                break;
            case R.id.linear_to_my_order:
                //跳转我的订单
                presenter.openTradePage(30002);
                break;
            case R.id.linear_to_my_car:
                // 我的购物车
                presenter.openTradePage(30001);
                break;
            default:
                break;

        }
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return this.tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameProView() {
        return this.tvPersonalVersionNamePro;
    }

    @Override
    public TextView getSaveMoneyValueView() {
        return this.tv_personal_save_money_value;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return this.linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return this.tvPersonalVersionNameNotificationOld;
    }

    @Override
    public TextView getVersionNameNotificationProView() {
        return this.tvPersonalVersionNameNotificationPro;
    }

    @Override
    public TextView getVersionNameOldView() {
        return this.tvPersonalVersionNameOld;
    }

    @Override
    public LinearLayout getDownloadStatusLayout() {
        // Together with getDownloadStatusView, this exposes the download progress row and its text
        // so the presenter can show or update them.
        return this.linearDownloadStatusPro;
    }

    @Override
    public TextView getDownloadStatusView() {
        return this.tv_personal_app_update_download_status;
    }

}
