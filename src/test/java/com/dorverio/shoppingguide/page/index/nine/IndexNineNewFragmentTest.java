/*
 * Robolectric tests of the nine-point-nine tab inside IndexActivity, which reach the fragment's
 * views through static fields on IndexNineNewFragment and through TestSupport.pagerPage. setUp
 * must run in order: TestSupport.start, build the activity through its full start-up, click
 * tab_nine, then wait until the tab's pager has an adapter and its first page's list holds rows.
 * The tests then check the navigation row, the classify tabs and their goods lists, how refresh
 * follows the app bar, and what the static fields hold after destroy. tearDown calls
 * TestSupport.stop after each test.
 */
package com.dorverio.shoppingguide.page.index.nine;

import static com.dorverio.shoppingguide.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class IndexNineNewFragmentTest {

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        // setup() drives the activity through create, start, resume and visible, so its views
        // exist before the tab is clicked.
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.tab_nine).performClick();
        // The && stops goods() from being called until the pager's adapter is set; the wait ends
        // only when page 0's list has at least one row.
        waitFor(() -> ((ViewPager) IndexNineNewFragment.coordinatorLayout.findViewById(R.id.viewpager)).getAdapter() != null
                && goods().getChildCount() > 0);
    }

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    /**
     * The list on pager page 0 is found by the swipe_target id, the child that SwipeToLoadLayout
     * wraps.
     */
    private RecyclerView goods() {
        return (RecyclerView) TestSupport.pagerPage(activity, IndexNineNewFragment.class, 0).findViewById(R.id.swipe_target);
    }

    /**
     * The view must contain a TextView with this id, or findViewById gives null and getText
     * throws.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsNavigationClassifyTabsAndGoodsOfAtMostNinePointNine() {
        RecyclerView navigation = (RecyclerView) activity.findViewById(R.id.recycler_nine_new_top_navigation);
        assertEquals(3, navigation.getChildCount());
        assertEquals("今日特价", text(navigation.getChildAt(0), R.id.tv_goods_title));
        CustomTabLayout tabs = (CustomTabLayout) IndexNineNewFragment.coordinatorLayout.findViewById(R.id.custom_smart_text_tab);
        assertEquals("女装", tabs.getTab(0).getText().toString());
        assertEquals("居家", tabs.getTab(3).getText().toString());
        // Switching to tab 3 does not give page 3 at once, so the next line waits for it before
        // looking up its list.
        tabs.getTab(3).performClick();
        waitFor(() -> TestSupport.pagerPage(activity, IndexNineNewFragment.class, 3) != null);
        RecyclerView list = (RecyclerView) TestSupport.pagerPage(activity, IndexNineNewFragment.class, 3)
                .findViewById(R.id.swipe_target);
        // The rows load after the page appears, so the test waits for exactly two of them rather
        // than reading the list at once.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("一次性洗脸巾", text(list.getChildAt(0), R.id.tv_goods_title));
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first character of the price text is dropped before parsing, so a text like
            // "¥8.5" gives 8.5, which passes the check against 9.9.
            assertTrue(Double.parseDouble(text(list.getChildAt(i), R.id.tv_goods_price).substring(1)) <= 9.9);
        }
    }

    @Test
    public void refreshIsEnabledOnlyWhileTheAppBarIsExpanded() {
        // The false second argument skips the animation; idling the main looper then runs the
        // offset change before refreshEnabled is read.
        IndexNineNewFragment.appBarLayout.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(IndexNineNewFragment.swipeToLoadLayout.isRefreshEnabled());
        IndexNineNewFragment.appBarLayout.setExpanded(true, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(IndexNineNewFragment.swipeToLoadLayout.isRefreshEnabled());
    }

    @Test
    public void destroyingTheActivityLetsGoOfItsViews() {
        // This reference is taken before destroy because destroy sets the static field to null, as
        // the asserts below show.
        AppBarLayout appBar = IndexNineNewFragment.appBarLayout;
        controller.pause().stop().destroy();
        assertNull(IndexNineNewFragment.appBarLayout);
        assertNull(IndexNineNewFragment.swipeToLoadLayout);
        assertNull(IndexNineNewFragment.getRelativeFloatBtn());
        // Collapsing the old app bar and forcing a measure and layout pass on its parent runs any
        // offset listener still attached to it; the test has no assert here and passes only if
        // this does not throw now that the static fields are null.
        appBar.setExpanded(false, false);
        View coordinator = (View) appBar.getParent();
        coordinator.measure(View.MeasureSpec.makeMeasureSpec(coordinator.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(coordinator.getHeight(), View.MeasureSpec.EXACTLY));
        coordinator.layout(0, 0, coordinator.getMeasuredWidth(), coordinator.getMeasuredHeight());
    }
}
