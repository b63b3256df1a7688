/*
 * Checks the pick page, the first page of the home tab's pager. The page is a grid list whose
 * first rows are modules and whose later rows are goods. The tests cover pull-to-refresh with the
 * server down and then back up, and the float-to-top button after another page has been visited.
 * setUp waits until more than the two module rows are laid out.
 */
package com.dorverio.shoppingguide.page.index.home;

import static com.dorverio.shoppingguide.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.TestSupport;
import com.dorverio.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class HomePickFragmentTest {

    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitFor(() -> ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter() != null);
        waitFor(() -> list().getChildCount() > 2);
    }

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    private RecyclerView list() {
        return (RecyclerView) TestSupport.pagerPage(activity, IndexHomeFragment.class, 0).findViewById(R.id.swipe_target);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void pull() {
        View layout = TestSupport.pagerPage(activity, IndexHomeFragment.class, 0).findViewById(R.id.swipeToLoadLayout);
        // All three events share one down time; the drag of 300px downward, from y 100 to y 400,
        // is what asks the swipe layout to refresh.
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void showsModuleRowsThenGoodsAndReloadsOnPull() throws Exception {
        RecyclerView list = list();
        // The adapter holds ten items; rows 0 and 1 are the recommend title module and the brand
        // module.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("为你推荐", text(list.getChildAt(0), R.id.tv_home_modules_recommend_title));
        View superBrand = list.getChildAt(1);
        assertEquals("品牌特卖", text(superBrand, R.id.tv_super_brand_title));
        RecyclerView brandGoods = (RecyclerView) superBrand.findViewById(R.id.recycler_super_bran_goods);
        // The brand row holds its own nested list of four goods.
        assertEquals(4, brandGoods.getAdapter().getItemCount());
        assertEquals("修身针织连衣裙", text(brandGoods.getChildAt(0), R.id.tv_goods_title));
        assertEquals("纯棉宽松T恤", text(list.getChildAt(2), R.id.tv_goods_title));
        assertEquals("¥29", text(list.getChildAt(2), R.id.tv_goods_price));

        TestSupport.stop();
        pull();
        // A failed refresh reports itself with this toast text.
        waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.start();
        pull();
        // The second pull must load the config again and rebuild the list with the same goods in
        // row 2.
        waitFor(() -> IndexActivity.config != null && list().getChildCount() > 2
                && "纯棉宽松T恤".equals(text(list().getChildAt(2), R.id.tv_goods_title)));
    }

    @Test
    public void toTopAfterAClassifyPageMovesThePicksOwnList() {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // Classify page 1 is shown first, so the to-top button must act on the pick list rather
        // than on the last list that was shown.
        pager.setCurrentItem(1);
        waitFor(() -> TestSupport.pagerPage(activity, IndexHomeFragment.class, 1) != null);
        waitFor(() -> ((RecyclerView) TestSupport.pagerPage(activity, IndexHomeFragment.class, 1)
                .findViewById(R.id.swipe_target)).getChildCount() > 0);
        pager.setCurrentItem(0);
        RecyclerView list = list();
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        // Scrolling to the last of the ten items moves the first visible position away from 0.
        list.scrollToPosition(9);
        waitFor(() -> grid.findFirstVisibleItemPosition() > 0);
        // The to-top button and the total text are reached through static accessors on
        // IndexHomeFragment.
        IndexHomeFragment.getFloatToTopLayout().performClick();
        waitFor(() -> grid.findFirstVisibleItemPosition() == 0);
        // The total text reads 10, the same as the pick list's item count in the other test.
        assertEquals("10", IndexHomeFragment.getFloatTotalText().getText().toString());
    }
}
