/*
 * Checks IndexActivity's home tab against a fresh stub server in each test. The tests cover the
 * classify tabs built from the server's config, the pop-up grid of classifies, back closing that
 * pop-up, a launch from a push carrying a classify id, the search box, a reload after an offline
 * start, and the float ad. Most tests use Robolectric's default screen; the reload test sets a
 * taller one.
 */
package com.dorverio.shoppingguide.page.index.home;

import static com.dorverio.shoppingguide.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeFragmentTest {

    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    private void start(Intent intent) {
        activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        // Once the config has arrived and the pager has its adapter, the tabs and pages can be
        // read.
        waitFor(() -> IndexActivity.config != null && pager().getAdapter() != null);
    }

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.viewpager);
    }

    private View pop() {
        return activity.findViewById(R.id.layout_today_pop);
    }

    private void openPop() {
        activity.findViewById(R.id.linear_today_deploy).performClick();
        // The deploy button shows the pop-up at once; hiding it needs looper time, given by
        // runAnimations.
        assertEquals(View.VISIBLE, pop().getVisibility());
    }

    private static void runAnimations() {
        // Half a second of looper time lets the pop-up's close animation finish before any
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void tabsShowTheServersClassifiesAndThePopUpGoesToOne() {
        start(null);
        CustomTabLayout tabs = (CustomTabLayout) activity.findViewById(R.id.custom_smart_text_tab);
        // These are the tab names in the server's order; the first tab is the pick page.
        String[] names = {"精选", "女装", "男装", "美食", "居家"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tabs.getTab(i).getText().toString());
        }
        openPop();
        GridView grid = (GridView) activity.findViewById(R.id.grid_today_deploy_pop);
        assertEquals(5, grid.getAdapter().getCount());
        // Position 3 and id 3 pick the fourth classify, which maps to pager page 3.
        grid.performItemClick(grid, 3, 3);
        runAnimations();
        assertEquals(3, pager().getCurrentItem());
        assertEquals(View.GONE, pop().getVisibility());
        assertTrue(tabs.getTab(3).isSelected());
    }

    @Test
    public void backClosesThePopUp() {
        start(null);
        openPop();
        // onKeyDown returns true when back is consumed by closing the pop-up, and the activity
        // must not start finishing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        runAnimations();
        assertEquals(View.GONE, pop().getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void launchFromAPushLandsOnItsClassify() {
        start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class)
                .putExtra(IndexActivity.EXTRA_PUSH_CID, "2"));
        assertEquals(2, pager().getCurrentItem());
        // fromPush is static and must be false again once the push has been handled.
        assertFalse(IndexActivity.fromPush);
    }

    @Test
    public void searchTapOpensSearchForTheKeyword() {
        start(null);
        activity.findViewById(R.id.linear_title_search_bac).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Search opens the keyword's web page through a view intent; in the expected address, the
        // keyword is percent-encoded with Uri.encode.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost:8765/web/search?keyword=" + android.net.Uri.encode("夏季连衣裙"), intent.getDataString());
    }

    @Test
    @Config(qualifiers = "w360dp-h900dp")
    public void reloadAfterAnOfflineStartLoadsTheConfigToo() throws Exception {
        TestSupport.stop();
        // config is a static field and may still hold a value from an earlier test, so it is
        // cleared to force a start without a config.
        IndexActivity.config = null;
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View error = activity.findViewById(R.id.linear_error_reload);
        // With no server, the start fails and shows the error panel.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        TestSupport.start();
        activity.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> IndexActivity.config != null && pager().getAdapter() != null);
        RecyclerView pick = (RecyclerView) TestSupport.pagerPage(activity, IndexHomeFragment.class, 0)
                .findViewById(R.id.swipe_target);
        // The pick list must show goods before its row 2 can be clicked.
        waitFor(() -> pick.getChildCount() > 2);
        activity.findViewById(R.id.linear_title_search_bac).performClick();
        assertEquals("http://localhost:8765/web/search?keyword=" + android.net.Uri.encode("夏季连衣裙"),
                shadowOf(activity).getNextStartedActivity().getDataString());
        pick.getChildAt(2).performClick();
        // After the reload, goods links start with the goods page address, which shows the
        // reloaded config is in use.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("http://localhost:8765/web/goods?id="));
    }

    @Test
    public void floatAdClosesWithItsButton() {
        start(null);
        View ad = activity.findViewById(R.id.drag_float_view_index_ad);
        assertEquals(View.VISIBLE, ad.getVisibility());
        activity.findViewById(R.id.linear_float_close).performClick();
        // The close button hides the ad view at once, with no animation to run.
        assertEquals(View.GONE, ad.getVisibility());
    }
}
