/*
 * Fills one home page row with a recommend title and an animated total. The adapter calls bind
 * with the module list entry and a total string. bindTitleInfo then shows or hides the title
 * container and sizes it from the module info. updateTotalMoney writes the total into a
 * placeholder view and animates a second view toward the parsed number. The holder is reused
 * across rows, so anything a bind does not set keeps the value from the previous row.
 */
package com.dorverio.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.dorverio.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.dorverio.shoppingguide.util.NumberAnimator;
import com.dorverio.shoppingguide.util.common.DensityUtil;
import com.dorverio.shoppingguide.util.common.LogUtil;
import com.dorverio.shoppingguide.util.PriceFormatter;

public final class HomeModuleRecommendTitleNewVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(R.id.linear_home_modules_recommend_title_base)
    LinearLayout linear_home_modules_recommend_title_base;//title容器

    @Bind(R.id.tv_home_modules_recommend_title)
    TextView tv_home_modules_recommend_title;//title

    @Bind(R.id.tv_modules_home_recommend_title_total_hold)
    TextView tv_modules_home_recommend_title_total_hold;//数字渐变显示占位

    @Bind(R.id.tv_modules_home_recommend_title_total)
    TextView tv_modules_home_recommend_title_total;//数字渐变显示

    private Activity activity;
    private Context appContext;

    private HomePageModulesListBean moduleListBean;
    private HomePageModulesInfoBean moduleInfo;
    /**
     * Total used until bind supplies one; bind replaces it with whatever string the caller passes,
     * including null.
     */
    private String totalText = "2048";

    public HomeModuleRecommendTitleNewVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        appContext = activity.getApplicationContext();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }

    //设置浪潮累计-渐变数字
    private void updateTotalMoney() {
        LogUtil.debug("HomeModuleRecommendTitleNewVH--setTotalMoney-NumAnim-totalStr-->" + totalText);
        // The raw string is written first so the placeholder still shows something when the text
        // is not a number and the parse below throws.
        tv_modules_home_recommend_title_total_hold.setText(totalText);
        try {
            // For example "1234.5" parses to 1234.5f; the placeholder is then rewritten with
            // PriceFormatter's form of it, and NumberAnimator gets that value and 350L for the
            // animated view. A null or non-numeric string throws here and leaves the animated view
            // as it was.
            float totalSum = Float.parseFloat(totalText);
            tv_modules_home_recommend_title_total_hold.setText(PriceFormatter.format(totalSum));
            NumberAnimator.animateTo(tv_modules_home_recommend_title_total, totalSum, 350L);
        } catch (Throwable e) {
            //ignore
        }
    }

    //推荐title
    private void bindTitleInfo() {
        // A null module info leaves the container's visibility, text and margins as the previous
        // row set them.
        if (moduleInfo != null) {
            if (moduleInfo.getTitle_visible() == 1) {
                //显示
                linear_home_modules_recommend_title_base.setVisibility(View.VISIBLE);
                String title = moduleInfo.getTitle();
                // An empty title keeps whatever text the view already had.
                if (!TextUtils.isEmpty(title)) {
                    tv_home_modules_recommend_title.setText(title);
                }

                //设置MarginTop,MarginBottom
                LinearLayout.LayoutParams paramsLinear = (LinearLayout.LayoutParams) linear_home_modules_recommend_title_base.getLayoutParams();
                // The cast requires the container's parent to be a LinearLayout; height is fixed
                // at DensityUtil.dpToPx(50.0) and width fills the parent whatever the layout file
                // says.
                paramsLinear.height = DensityUtil.dpToPx(50.0);
                paramsLinear.width = LinearLayout.LayoutParams.MATCH_PARENT;

                // Margins from the module info pass through DensityUtil.dpToPx and are applied to
                // top and bottom only; left and right are reset to 0.
                int margin_top = DensityUtil.dpToPx(moduleInfo.getMargin_top());
                int margin_bottom = DensityUtil.dpToPx(moduleInfo.getMargin_bottom());

                paramsLinear.setMargins(0, margin_top, 0, margin_bottom);
                linear_home_modules_recommend_title_base.setLayoutParams(paramsLinear);
            } else {
                //隐藏
                linear_home_modules_recommend_title_base.setVisibility(View.GONE);
            }
        }
    }

    //绑定总金额
    private void bindTotal() {
        updateTotalMoney();
    }


    //注入数据
    public void bind(HomePageModulesListBean moduleListBean, String totalText) {
        // moduleListBean must be non-null because its module info is read straight away; the title
        // is laid out before the total is written.
        this.moduleListBean = moduleListBean;
        this.moduleInfo = this.moduleListBean.getModule_info();
        this.totalText = totalText;
        bindTitleInfo();
        bindTotal();
    }
}
