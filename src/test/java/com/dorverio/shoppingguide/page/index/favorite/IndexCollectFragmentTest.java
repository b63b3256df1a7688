/*
 * Drives the favourites tab against the stub server. While logged out, the tab shows its
 * not-logged-in panel and starts the login page; after login, the list loads four favourites. In
 * manage mode, the tests delete either the checked rows or every invalid one. Each test starts a
 * fresh server, so deletions never carry over between tests.
 */
package com.dorverio.shoppingguide.page.index.favorite;

import static com.dorverio.shoppingguide.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.TestSupport;
import com.dorverio.shoppingguide.page.index.aindex.IndexActivity;
import com.dorverio.shoppingguide.page.personal.login.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class IndexCollectFragmentTest {

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.tab_favorite).performClick();
        shadowOf(activity.getMainLooper()).idle();
        // Several pages use the swipe_target id, so the list is looked up inside the favourites
        // page's own container: the parent of its not-logged-in panel.
        list = (RecyclerView) ((View) activity.findViewById(R.id.linear_not_login).getParent()).findViewById(R.id.swipe_target);
    }

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    /** Logs in on the login page that the tab opened, comes back and opens the manage mode. */
    private void logInAndManage() {
        // Opening the favourites tab while logged out started this login intent.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        // The login page runs as its own activity, built from the captured intent.
        UserLoginActivity page = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        ((EditText) page.findViewById(R.id.edit_login_phone)).setText("13800000000");
        page.findViewById(R.id.btn_login).performClick();
        // The login page finishes once the server's login reply has been handled.
        waitFor(page::isFinishing);
        // The index activity is paused and resumed after the login, and the test then waits until
        // the favourites list shows four rows.
        controller.pause().resume();
        // Four rows are the favourites the stub server holds for this user.
        waitFor(() -> list.getChildCount() == 4);
        activity.findViewById(R.id.linear_collect_manage).performClick();
        shadowOf(activity.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String title(int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_goods_title)).getText().toString();
    }

    @Test
    public void showsFavouritesOfTheLoggedInUserAndDeletesTheChecked() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_not_login).getVisibility());
        logInAndManage();
        assertEquals(View.GONE, activity.findViewById(R.id.linear_not_login).getVisibility());
        assertEquals("修身针织连衣裙", title(0));
        assertEquals("4", text(R.id.tv_collect_all_num));
        // Only the first favourite is checked, and it is one of the valid ones: after the delete,
        // the all count drops to 3 while the invalid count stays 2.
        list.getChildAt(0).findViewById(R.id.checkbox_collect_goods).performClick();
        activity.findViewById(R.id.linear_collect_delete).performClick();
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("运动速干短裤", title(0));
        assertEquals("3", text(R.id.tv_collect_all_num));
        assertEquals("2", text(R.id.tv_collect_invalid_num));
    }

    @Test
    public void selectingTheInvalidOnesDeletesOnlyThoseWhoseCouponEnded() {
        logInAndManage();
        assertEquals("2", text(R.id.tv_collect_invalid_num));
        // The invalid checkbox selects the two favourites counted as invalid; deleting them leaves
        // the other two in their original order.
        activity.findViewById(R.id.checkbox_collect_invalid).performClick();
        activity.findViewById(R.id.linear_collect_delete).performClick();
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("修身针织连衣裙", title(0));
        assertEquals("收纳箱三件套", title(1));
        assertEquals("0", text(R.id.tv_collect_invalid_num));
    }
}
