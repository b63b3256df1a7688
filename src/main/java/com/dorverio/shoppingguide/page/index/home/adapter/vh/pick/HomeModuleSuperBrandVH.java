/*
 * Renders the super brand block of the home page: a background colour or image, a rounded store
 * logo, a styled title and subtitle from the first module data entry, and a horizontal strip of
 * goods. bind stores the module list entry and calls bindSuperBrandInfo, which sets margins and
 * background. It then hands the first data entry to applyTitleStyle, applySubtitleStyle and
 * bindGoods. Text gradients wait for a one-shot layout listener because they need the view's
 * measured width. The goods adapter is created on the first non-empty bind and reused afterwards,
 * and tapping an item can hand it to GoodsDetailLauncher.
 */
package com.dorverio.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.model.IntentGoodsDetailBean;
import com.dorverio.shoppingguide.page.index.home.adapter.RecHomePickSuperBrandGoodsAdapter;
import com.dorverio.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.dorverio.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.dorverio.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.dorverio.shoppingguide.util.common.DensityUtil;
import com.dorverio.shoppingguide.util.common.LogUtil;
import com.dorverio.shoppingguide.util.GoodsDetailLauncher;
import com.dorverio.shoppingguide.util.picload.ImageLoader;
import com.dorverio.shoppingguide.util.picload.glide.RoundedCorners;
import com.dorverio.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.List;

/**
 * 超级品牌基础单元
 */
public final class HomeModuleSuperBrandVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(R.id.linear_home_modules_super_brand_base)
    LinearLayout linear_home_modules_super_brand_base;//base容器

    @Bind(R.id.linear_super_brand_bac)
    LinearLayout linear_super_brand_bac;//背景容器

    @Bind(R.id.img_super_brand_bac)
    ImageView img_super_brand_bac;//背景图

    @Bind(R.id.img_super_brand_store_icon)
    ImageView img_super_brand_store_icon;//店铺icon

    @Bind(R.id.tv_super_brand_title)
    TextView tv_super_brand_title;//主标题

    @Bind(R.id.tv_super_brand_subtitle)
    TextView tv_super_brand_subtitle;//副标题

    @Bind(R.id.linear_super_brand_goods_rec_base)
    LinearLayout linear_super_brand_goods_rec_base;//商品容器

    @Bind(R.id.recycler_super_bran_goods)
    RecyclerView recycler_super_bran_goods;//商品列表

    private Activity activity;
    private Context appContext;
    /**
     * Created on the first bind with a non-empty goods list and kept for the holder's life. Later
     * binds only push new data into it, and its click listener reads items from it by position.
     */
    private RecHomePickSuperBrandGoodsAdapter goodsAdapter;

    private HomePageModulesListBean moduleListBean;
    private HomePageModulesInfoBean moduleInfo;
    private List<HomePageModulesDataBean> moduleDataList;

    /**
     * Replaced with a fresh horizontal manager on every bind whose goods list is non-empty.
     */
    private LinearLayoutManager layoutManager;
    private SpaceItemDecoration spaceDecoration;

    public HomeModuleSuperBrandVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        appContext = activity.getApplicationContext();
        this.activity = activity;
        // A single decoration instance is kept so that bindGoods can remove it before adding it
        // again; the arguments go to SpaceItemDecoration as given.
        spaceDecoration = new SpaceItemDecoration(appContext, 10021, 5);
    }

    @Override
    public void onClick(View v) {

    }

    //设置主标题样式
    private void applyTitleStyle(HomePageModulesDataBean homePageModulesDataBean, TextView tv) {
        // A null title entry skips both text and styling, so the view keeps what an earlier row
        // left.
        HomePageModulesDataBean.TitleBean titleBean = homePageModulesDataBean.getTitle();
        if (titleBean != null) {
            final String titleStr = titleBean.getText();
            tv.setText(titleStr);
            final TextView tvTitle = tv;
            final HomePageModulesDataBean.TitleBean titleSubStyle = titleBean;
            // The text shader spans the view's width, which is only known after layout, so the
            // colour work waits for the next global layout pass.
            tvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Unregistering on the first callback makes the styling run once per bind
                    // rather than on every later layout.
                    tvTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int width = tvTitle.getWidth();
                    int height = tvTitle.getHeight();
                    LogUtil.debug("HomeModuleCabinet4VH---tvTitle-width-->" + width);
                    //设置字体样式
                    String colorStart = titleSubStyle.getColor_start();
                    // With an empty color_start, the paint keeps any shader or colour set by a
                    // previous bind.
                    if (!TextUtils.isEmpty(colorStart)) {
                        try {
                            int colorStartParse = Color.parseColor(colorStart);
                            String color_end = titleSubStyle.getColor_end();
                            if (!TextUtils.isEmpty(color_end)) {
                                int colorEndParse = Color.parseColor(color_end);
                                // For example, with color_start "#FF0000", color_end "#0000FF" and
                                // a measured width of 300, the text fades from red at x=0 to blue
                                // at x=300, and REPEAT restarts the fade beyond that; the text is
                                // then set again.
                                LinearGradient linearGradient = new LinearGradient(0, 0, width, 0,
                                        colorStartParse
                                        , colorEndParse, Shader.TileMode.REPEAT);
                                tvTitle.getPaint().setShader(linearGradient);
                                tvTitle.setText(titleStr);
                            } else {
                                // Without an end colour, any gradient left from an earlier bind is
                                // cleared so the solid start colour shows.
                                tvTitle.getPaint().setShader(null);
                                tvTitle.setTextColor(colorStartParse);
                            }
                        } catch (Throwable e) {
                            // Color.parseColor throws for strings it cannot read; the error is
                            // logged and the text keeps its previous style.
                            LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                            //ignore
                        }
                    }
                }
            });
            //设置背景样式
            String bgStart = titleSubStyle.getBg_start();
            // Background styling runs at once, outside the listener, because it does not depend on
            // width. An empty bg_start leaves the title background unchanged, unlike the subtitle,
            // which is reset to transparent.
            if (!TextUtils.isEmpty(bgStart)) {
                try {
                    int bgStartParse = Color.parseColor(bgStart);
                    String bgEnd = titleSubStyle.getBg_end();
                    // Two colours give a left-to-right gradient drawable, while bg_start alone
                    // gives a solid fill.
                    if (!TextUtils.isEmpty(bgEnd)) {
                        int bgEndParse = Color.parseColor(bgEnd);
                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                new int[]{bgStartParse, bgEndParse});
                        tvTitle.setBackgroundDrawable(gradientDrawable);
                    } else {
                        tvTitle.setBackgroundColor(bgStartParse);
                    }
                } catch (Throwable e) {
                    LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                    //ignore
                }
            }
        }
    }

    //绑定商品
    private void bindGoods(List<HomePageModulesDataBean.NormGoodsBean> goodsBeans) {
        // A null or empty list changes nothing, so the strip keeps the goods and adapter of
        // whatever row this holder showed before.
        if (goodsBeans != null && goodsBeans.size() > 0) {
            //初始化
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler_super_bran_goods.setLayoutManager(layoutManager);
            // Removing before adding keeps one copy of the decoration however often the holder is
            // rebound; RecyclerView accepts duplicates, so adding alone would stack the offsets on
            // each bind.
            recycler_super_bran_goods.removeItemDecoration(spaceDecoration);//初始化分隔
            recycler_super_bran_goods.addItemDecoration(spaceDecoration);

            // The list goes to a new adapter only once and through updateData afterwards, so the
            // click listener below is registered a single time.
            if (goodsAdapter != null) {
                LogUtil.debug("HomeModuleSuperBrandVH---setHotNewData---->mHotGoodsAdapter!=null");
                goodsAdapter.updateData(goodsBeans);
            } else {
                LogUtil.debug("HomeModuleSuperBrandVH---setHotNewData---->mHotGoodsAdapter==null");
                goodsAdapter = new RecHomePickSuperBrandGoodsAdapter(activity, goodsBeans);
                //商品列表点击监听
                goodsAdapter.setOnItemClickListener(new RecHomePickSuperBrandGoodsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Items come from the adapter rather than the goodsBeans parameter, so a
                        // click after a rebind resolves against the latest list.
                        HomePageModulesDataBean.NormGoodsBean normGoodsBean = goodsAdapter.getItem(position);
                        // Only items whose overdue value is non-zero open a detail page, and a
                        // zero value makes the tap do nothing. The request carries the goods id
                        // and the fixed from-type 20011.
                        if (normGoodsBean.getOverdue() != 0) {
                            IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                            intentGoodsDetailBean.setId(normGoodsBean.getId());
                            intentGoodsDetailBean.setFromType(20011);
                            GoodsDetailLauncher.open(activity, intentGoodsDetailBean);
                        }
                    }
                });
                recycler_super_bran_goods.setAdapter(goodsAdapter);
            }
        }
    }

    //设置副标题样式
    private void applySubtitleStyle(HomePageModulesDataBean homePageModulesDataBean, TextView tv) {
        HomePageModulesDataBean.SubtitleBean subTitleBean = homePageModulesDataBean.getSubtitle();
        // A show_count_down of exactly 1 hides the subtitle before the subtitle entry is even
        // checked.
        if (homePageModulesDataBean.getShow_count_down() != 1) {
            if (subTitleBean != null) {
                final String subTitleStr = subTitleBean.getText();
                // Each branch of this method sets visibility: hidden for a count-down, a null
                // entry or empty text, and visible otherwise.
                if (TextUtils.isEmpty(subTitleStr)) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(subTitleStr);
                    final TextView tvSubTitle = tv;
                    final HomePageModulesDataBean.SubtitleBean titleSubStyle = subTitleBean;
                    // Uses the same one-shot, width-based text styling as the title, with the same
                    // results for empty or unparsable colours.
                    tvSubTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            tvSubTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int width = tvSubTitle.getWidth();
                            int height = tvSubTitle.getHeight();
                            LogUtil.debug("HomeModuleCabinet4VH---tvSubTitle-width-->" + width);
                            //设置字体样式
                            String colorStart = titleSubStyle.getColor_start();
                            if (!TextUtils.isEmpty(colorStart)) {
                                try {
                                    int colorStartParse = Color.parseColor(colorStart);
                                    String color_end = titleSubStyle.getColor_end();
                                    if (!TextUtils.isEmpty(color_end)) {
                                        int colorEndParse = Color.parseColor(color_end);
                                        LinearGradient linearGradient = new LinearGradient(0, 0, width, 0,
                                                colorStartParse
                                                , colorEndParse, Shader.TileMode.REPEAT);
                                        tvSubTitle.getPaint().setShader(linearGradient);
                                        tvSubTitle.setText(subTitleStr);
                                    } else {
                                        tvSubTitle.getPaint().setShader(null);
                                        tvSubTitle.setTextColor(colorStartParse);
                                    }
                                } catch (Throwable e) {
                                    LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                                    //ignore
                                }
                            }
                        }
                    });
                    //设置背景样式
                    String bgStart = titleSubStyle.getBg_start();
                    if (!TextUtils.isEmpty(bgStart)) {
                        try {
                            int bgStartParse = Color.parseColor(bgStart);
                            String bgEnd = titleSubStyle.getBg_end();
                            if (!TextUtils.isEmpty(bgEnd)) {
                                int bgEndParse = Color.parseColor(bgEnd);
                                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                        new int[]{bgStartParse, bgEndParse});
                                tvSubTitle.setBackgroundDrawable(gradientDrawable);
                            } else {
                                tvSubTitle.setBackgroundColor(bgStartParse);
                            }
                        } catch (Throwable e) {
                            LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                            //ignore
                        }
                    } else {
                        // An empty bg_start clears the background, so no colour from an earlier
                        // row remains behind the subtitle.
                        tvSubTitle.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            } else {
                tv.setVisibility(View.GONE);
            }
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    //绑定超级品牌基础单元名
    private void bindSuperBrandInfo() {
        if (moduleInfo != null) {
            // The cast requires the base container to sit in a FrameLayout. Height wraps content,
            // and only the top and bottom margins come from the module info, through
            // DensityUtil.dpToPx.
            FrameLayout.LayoutParams fl_params = (FrameLayout.LayoutParams) linear_home_modules_super_brand_base.getLayoutParams();
            fl_params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            fl_params.width = FrameLayout.LayoutParams.MATCH_PARENT;

            int margin_top = DensityUtil.dpToPx(moduleInfo.getMargin_top());
            int margin_bottom = DensityUtil.dpToPx(moduleInfo.getMargin_bottom());
            fl_params.setMargins(0, margin_top, 0, margin_bottom);

            LogUtil.debug("HomeModuleSuperBrandVH-setSuperBrandInfo--top-->" + margin_top);
            LogUtil.debug("HomeModuleSuperBrandVH-setSuperBrandInfo--bottom-->" + margin_bottom);
            linear_home_modules_super_brand_base.setLayoutParams(fl_params);

            //设置背景
            String bgImage = moduleInfo.getBg_image();
            String bg_color = moduleInfo.getBg_color();

            // The background image takes precedence: bg_color is read only when bg_image is empty.
            if (TextUtils.isEmpty(bgImage)) {
                //背景颜色
                if (TextUtils.isEmpty(bg_color)) {
                    linear_super_brand_bac.setBackgroundColor(appContext.getResources().getColor(R.color
                            .color_white));
                } else {
                    //颜色可用
                    try {
                        // An unparsable bg_color falls back to the same white resource used when
                        // it is empty.
                        linear_super_brand_bac.setBackgroundColor(Color.parseColor(bg_color));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        //置为默认
                        linear_super_brand_bac.setBackgroundColor(appContext.getResources().getColor(R
                                .color.color_white));
                    }
                }
            } else {
                //背景图
                Glide.with(appContext).load(bgImage)
                        .into(new ViewTarget<View, GlideDrawable>(linear_super_brand_bac) {
                            // Glide's ViewTarget does not apply the resource itself, so this
                            // callback sets the drawable's current frame as the container's
                            // background.
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                                Drawable current = resource.getCurrent();
                                view.setBackgroundDrawable(current);
                            }
                        });
            }

            //店铺icon
            String store_icon = moduleInfo.getLogo();
            // The logo is requested even when the URL is empty, with DensityUtil.dpToPx(4.0) and
            // CornerMode.ALL passed to ImageLoader.
            ImageLoader.loadRoundedImage(appContext, DensityUtil.dpToPx(4.0), 0, RoundedCorners.CornerMode.ALL, store_icon, img_super_brand_store_icon);

            //填充内容
            if (moduleDataList != null && moduleDataList.size() > 0) {
                // Only the first data entry is rendered.
                HomePageModulesDataBean hpmdBean = moduleDataList.get(0);
                // A null first entry skips title, subtitle and goods, leaving them as the previous
                // row set them.
                if (hpmdBean != null) {
                    //主标题
                    applyTitleStyle(hpmdBean, tv_super_brand_title);
                    //副标题
                    applySubtitleStyle(hpmdBean, tv_super_brand_subtitle);
                    List<HomePageModulesDataBean.NormGoodsBean> goodsBeans = hpmdBean.getGoods_list();
                    //商品
                    bindGoods(goodsBeans);
                }
            }
        }
    }

    //注入数据
    public void bind(HomePageModulesListBean moduleListBean) {
        // moduleListBean must be non-null. Module info and the data list are read from it before
        // rendering, and both may be null, which bindSuperBrandInfo checks.
        this.moduleListBean = moduleListBean;
        this.moduleInfo = this.moduleListBean.getModule_info();
        this.moduleDataList = this.moduleListBean.getModule_data();
        bindSuperBrandInfo();
    }

}
