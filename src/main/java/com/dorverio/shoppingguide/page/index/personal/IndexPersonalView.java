package com.dorverio.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 我的页面View层接口
 */

public interface IndexPersonalView {

    /**
     * 获取相关上下文
     */
    Activity getHostActivity();

    //用户Logo
    ImageView getUserLogoView();

    //登陆注册或者昵称区域的状态-登陆与未登陆分别对应不同状态
    TextView getLoginRegisterView();

    //昵称区
    TextView getUserNameView();

    //累计省钱布局
    LinearLayout getSaveMoneyBaseLayout();

    //累计省钱数值区域
    TextView getSaveMoneyValueView();

    //分享赚钱布局
    LinearLayout getShareLayout();

    //老版本更新布局
    LinearLayout getUpdateOldLayout();

    //老版本获得版本文字提示
    TextView getVersionNameRemindOldView();

    // 老版本版本号
    TextView getVersionNameOldView();

    // 老版本新版本可更新提示文字
    TextView getVersionNameNotificationOldView();

    //新版本获取布局
    LinearLayout getUpdateProLayout();

    //新版本版本名称布局
    LinearLayout getVersionLayoutPro();

    //新版本显示获得文字提示
    TextView getVersionNameRemindProView();

    // 新版本当前版本版本号-用于更新情况展示
    TextView getVersionNameProView();

    // 新版本提示文字布局
    TextView getVersionNameNotificationProView();

    // 新版本下载状态-软件更新下载进度布局
    LinearLayout getDownloadStatusLayout();

    // 下载状态文字显示-TextView
    TextView getDownloadStatusView();

}
