/*
 * Checks the first classify page of the home tab: its goods list, the order buttons that request
 * the list again, and the error panel shown when a request fails. setUp waits for the pager
 * adapter, which exists once the config has loaded, then selects tab 1 and waits for that tab's
 * goods.
 */
package com.dorverio.shoppingguide.page.index.home;

import static com.dorverio.shoppingguide.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.TestSupport;
import com.dorverio.shoppingguide.page.index.aindex.IndexActivity;
import com.dorverio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class HomeCategoryFragmentTest {

    private IndexActivity activity;
    private View page;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitFor(() -> ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter() != null);
        ((CustomTabLayout) activity.findViewById(R.id.custom_smart_text_tab)).getTab(1).performClick();
        waitFor(() -> titles().startsWith("修身针织连衣裙"));
        // The page view is kept for the order and error views, while titles looks the page up
        // again on every call.
        page = TestSupport.pagerPage(activity, IndexHomeFragment.class, 1);
    }

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    /** The titles of the shown classify's goods, in the list's order. */
    private String titles() {
        // Only laid-out children are read; the 900dp screen height lets all four rows lay out.
        RecyclerView list = (RecyclerView) TestSupport.pagerPage(activity, IndexHomeFragment.class, 1).findViewById(R.id.swipe_target);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each title is followed by a comma, so every expected string ends in one.
            titles.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_title)).getText()).append(',');
        }
        return titles.toString();
    }

    private void order(int index) {
        ((ViewGroup) page.findViewById(R.id.order_view_today_category)).getChildAt(index).performClick();
    }

    @Test
    public void showsTheClassifysGoodsAndSortsThemByTheChosenOrder() {
        assertEquals("修身针织连衣裙,纯棉宽松T恤,百搭高腰牛仔裤,冰丝短袜五双装,", titles());
        order(2);
        waitFor(() -> titles().equals("冰丝短袜五双装,纯棉宽松T恤,修身针织连衣裙,百搭高腰牛仔裤,"));
        order(1);
        waitFor(() -> titles().equals("冰丝短袜五双装,百搭高腰牛仔裤,纯棉宽松T恤,修身针织连衣裙,"));
    }

    @Test
    public void errorPanelShowsWhenTheServerIsDownAndReloadBringsTheGoods() throws Exception {
        // With the server stopped, the request made by the order click fails.
        TestSupport.stop();
        order(1);
        View error = page.findViewById(R.id.linear_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        TestSupport.start();
        page.findViewById(R.id.btn_error_reload).performClick();
        // After the reload, the list comes back in order 1's order, so the chosen order survives
        // the failed request.
        waitFor(() -> error.getVisibility() == View.GONE);
        assertEquals("冰丝短袜五双装,百搭高腰牛仔裤,纯棉宽松T恤,修身针织连衣裙,", titles());
    }
}
