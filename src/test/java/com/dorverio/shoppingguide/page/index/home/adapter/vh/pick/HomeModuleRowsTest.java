/*
 * Binds the home page's module view holders directly to rows inflated into a plain Activity. The
 * module beans are parsed by Gson from short JSON strings; Gson's default reader accepts the
 * single quotes and bare names used here. The tests cover the recommend title row, with its
 * margins and counted-up total, and the brand row, with its colour, subtitle, nested goods list
 * and goods clicks.
 */
package com.dorverio.shoppingguide.page.index.home.adapter.vh.pick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.model.ConfigBean;
import com.dorverio.shoppingguide.page.index.aindex.IndexActivity;
import com.dorverio.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.dorverio.shoppingguide.util.common.DensityUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeModuleRowsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static HomePageModulesListBean module(String json) {
        return new Gson().fromJson(json, HomePageModulesListBean.class);
    }

    private View show(int layout) {
        View row = activity.getLayoutInflater().inflate(layout, null);
        // Setting the row as the content view attaches it, so its layout params and the nested
        // RecyclerView's children exist when the tests check them.
        activity.setContentView(row);
        return row;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void recommendTitleShowsTitleMarginsAndAnimatedTotal() {
        View row = show(R.layout.layout_home_modules_recommend_title_new);
        // The total is passed as text; "2048.50" must come out without its trailing zero.
        new HomeModuleRecommendTitleNewVH(row, activity).bind(module(
                "{module_info:{title:'为你推荐',title_visible:1,margin_top:8,margin_bottom:4}}"), "2048.50");
        View base = row.findViewById(R.id.linear_home_modules_recommend_title_base);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) base.getLayoutParams();
        assertEquals(View.VISIBLE, base.getVisibility());
        assertEquals("为你推荐", text(row, R.id.tv_home_modules_recommend_title));
        // The title base is 50dp high, and the 8 and 4 from module_info become its top and bottom
        // margins in pixels.
        assertEquals(DensityUtil.dpToPx(50), params.height);
        assertEquals(DensityUtil.dpToPx(8), params.topMargin);
        assertEquals(DensityUtil.dpToPx(4), params.bottomMargin);
        // The hold text shows the final total at once, before any animation runs.
        assertEquals("2048.5", text(row, R.id.tv_modules_home_recommend_title_total_hold));
        // After 400ms of looper time, the animated text has counted up to the same value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("2048.5", text(row, R.id.tv_modules_home_recommend_title_total));
    }

    @Test
    public void recommendTitleHiddenAndNonNumberTotalKeepsAnimatedText() {
        View row = show(R.layout.layout_home_modules_recommend_title_new);
        HomeModuleRecommendTitleNewVH holder = new HomeModuleRecommendTitleNewVH(row, activity);
        // The first bind animates the total to 12, and the animation is allowed to finish.
        holder.bind(module("{module_info:{title:'为你推荐',title_visible:1}}"), "12");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The rebind hides the title, and a total that is not a number appears only in the hold
        // text.
        holder.bind(module("{module_info:{title_visible:0}}"), "not a number");
        assertEquals(View.GONE, row.findViewById(R.id.linear_home_modules_recommend_title_base).getVisibility());
        assertEquals("not a number", text(row, R.id.tv_modules_home_recommend_title_total_hold));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The animated text keeps the last number it reached.
        assertEquals("12", text(row, R.id.tv_modules_home_recommend_title_total));
    }

    @Test
    public void superBrandShowsTitlesGoodsAndOpensDetailOfValidGoods() {
        // The goods click builds its address from the static config's goods_detail link, so the
        // config is set before binding.
        IndexActivity.config = new Gson().fromJson("{links:{goods_detail:'http://localhost/web/goods'}}", ConfigBean.class);
        View row = show(R.layout.layout_home_modules_super_brand);
        new HomeModuleSuperBrandVH(row, activity).bind(module("{module_info:{bg_color:'#FFF4E8',margin_top:8,margin_bottom:6},"
                + "module_data:[{title:{text:'品牌特卖',color_start:'#F2403C'},subtitle:{text:'限时抢'},show_count_down:0,"
                + "goods_list:[{id:'7',title:'短袜',price:7.9,overdue:1},{id:'8',title:'过期',price:5,overdue:0}]}]}"));
        // Idling lets the nested goods list lay out its two children.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("品牌特卖", text(row, R.id.tv_super_brand_title));
        assertEquals("限时抢", text(row, R.id.tv_super_brand_subtitle));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_super_brand_subtitle).getVisibility());
        // The bg_color "#FFF4E8" becomes the opaque colour 0xFFFFF4E8 on the background view.
        assertEquals(0xFFFFF4E8, ((ColorDrawable) row.findViewById(R.id.linear_super_brand_bac).getBackground()).getColor());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                row.findViewById(R.id.linear_home_modules_super_brand_base).getLayoutParams();
        assertEquals(DensityUtil.dpToPx(8), params.topMargin);
        assertEquals(DensityUtil.dpToPx(6), params.bottomMargin);

        RecyclerView goods = (RecyclerView) row.findViewById(R.id.recycler_super_bran_goods);
        assertEquals(2, goods.getChildCount());
        assertEquals("短袜", text(goods.getChildAt(0), R.id.tv_goods_title));
        // The price 7.9 appears with its single decimal after the currency sign.
        assertEquals("¥7.9", text(goods.getChildAt(0), R.id.tv_goods_price));
        // Tapping the goods with overdue 0 starts nothing.
        goods.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        goods.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The goods with overdue 1 open the detail link, with its id and a from value appended as
        // query parameters.
        assertEquals("http://localhost/web/goods?id=7&from=20011", intent.getDataString());
    }

    @Test
    public void superBrandFallsBackToWhiteAndHidesSubtitleWithCountDown() {
        View row = show(R.layout.layout_home_modules_super_brand);
        new HomeModuleSuperBrandVH(row, activity).bind(module("{module_info:{bg_color:'not a colour'},"
                + "module_data:[{title:{text:'品牌'},subtitle:{text:'限时抢'},show_count_down:1}]}"));
        // A colour that cannot be parsed falls back to opaque white.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) row.findViewById(R.id.linear_super_brand_bac).getBackground()).getColor());
        // show_count_down 1 hides the subtitle even though the subtitle has text.
        assertEquals(View.GONE, row.findViewById(R.id.tv_super_brand_subtitle).getVisibility());
    }

    @Test
    public void superBrandReboundWithoutColoursIsWhiteAndShowsItsSubtitleAgain() {
        View row = show(R.layout.layout_home_modules_super_brand);
        HomeModuleSuperBrandVH holder = new HomeModuleSuperBrandVH(row, activity);
        holder.bind(module("{module_info:{},module_data:[{title:{text:'品牌'},subtitle:{text:''}}]}"));
        // An empty subtitle text hides the subtitle.
        assertEquals(View.GONE, row.findViewById(R.id.tv_super_brand_subtitle).getVisibility());
        // Rebinding the same holder with a null colour and a non-empty subtitle must undo the
        // earlier hidden state and reset the background to white.
        holder.bind(module("{module_info:{bg_color:null},module_data:[{title:{text:'品牌'},subtitle:{text:'限时抢'}}]}"));
        assertEquals(0xFFFFFFFF, ((ColorDrawable) row.findViewById(R.id.linear_super_brand_bac).getBackground()).getColor());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_super_brand_subtitle).getVisibility());
    }
}
