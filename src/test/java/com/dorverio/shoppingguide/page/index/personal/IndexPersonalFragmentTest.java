/*
 * Robolectric tests of the personal tab inside IndexActivity. setUp clears the static
 * IndexActivity.config, builds the activity, opens the personal tab, and waits until config has
 * been loaded again. loginPage takes the login screen's start intent, builds that screen from it,
 * types a phone number and presses login; the tests then check the shown user, the refusal of an
 * empty number, the help link, the update check and its download status, leaving during that
 * check, and recreation of the activity. tearDown calls TestSupport.stop after each test.
 */
package com.dorverio.shoppingguide.page.index.personal;

import static com.dorverio.shoppingguide.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        // config is static, so a value from an earlier test would end the wait below at once;
        // clearing it makes the wait last until this activity loads it again.
        IndexActivity.config = null;
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.tab_personal).performClick();
        waitFor(() -> IndexActivity.config != null);
    }

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private UserLoginActivity loginPage(String phone) {
        // Takes the started intent that Robolectric recorded; if nothing was started it is null
        // and the next line throws, so callers rely on the login screen having been opened
        // already.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is built from the recorded intent so it gets the same extras that the
        // index activity sent.
        UserLoginActivity page = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        ((EditText) page.findViewById(R.id.edit_login_phone)).setText(phone);
        page.findViewById(R.id.btn_login).performClick();
        return page;
    }

    @Test
    public void redirectsToLoginThenShowsTheUser() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_personal_login_register).getVisibility());
        UserLoginActivity page = loginPage("13800000000");
        // A successful login finishes the login screen, so the wait ends there.
        waitFor(page::isFinishing);
        // Going back from the login screen is acted out by pausing and resuming the index
        // activity; the user's name is then awaited rather than read at once.
        controller.pause().resume();
        waitFor(() -> text(activity, R.id.tv_personal_user_name).equals("省钱小能手"));
        assertEquals("128.5", text(activity, R.id.tv_personal_save_money_value));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_personal_login_register).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_personal_save_money_base).getVisibility());
    }

    @Test
    public void emptyPhoneIsRefused() {
        UserLoginActivity page = loginPage("");
        // The toast is awaited first, because the refusal comes back after the click and not
        // during it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A refused login leaves the screen open.
        assertFalse(page.isFinishing());
    }

    @Test
    public void helpEntryOpensItsWebLink() {
        activity.findViewById(R.id.linear_personal_help).performClick();
        // The help entry hands off to a VIEW intent with the help page's address instead of
        // showing the page in the app.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost:8765/web/help", intent.getDataString());
    }

    @Test
    public void updateCheckTellsAndDownloadsTheNewVersion() {
        assertEquals("v1.0.0", text(activity, R.id.tv_personal_version_name_pro));
        activity.findViewById(R.id.linear_personal_update_pro).performClick();
        // The wait ends only when the download status shows its finished text; the lines below
        // then check the message about the new version and that the status row is visible.
        waitFor(() -> text(activity, R.id.tv_personal_app_update_download_status).equals("下载完成"));
        assertEquals("发现新版本 1.1.0，正在下载", text(activity, R.id.tv_personal_version_name_notification_pro));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_download_status).getVisibility());
    }

    @Test
    public void leavingWhileTheUpdateCheckRunsDropsItsAnswers() {
        // The activity is destroyed straight after the click, while the update check is still
        // running.
        activity.findViewById(R.id.linear_personal_update_pro).performClick();
        controller.pause().stop().destroy();
        // The deadline is fixed before waiting so the test spends two seconds of wall-clock time
        // after destroy, long enough for late answers to the check to arrive; the test has no
        // assert of its own.
        long answered = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > answered);
    }

    @Test
    public void recreatingKeepsOneShownTabPage() {
        // recreate() gives a new activity instance, so the field is read again; the fragment
        // manager restores the old tab fragments into it.
        controller.recreate();
        activity = controller.get();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments in the index_content container that are not hidden count, so a
            // restored copy that stays hidden does not fail the test, but a second visible one
            // does.
            if (tab.getId() == R.id.index_content && !tab.isHidden()) {
                shown.add(tab);
            }
        }
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof IndexPersonalFragment);
        assertTrue(activity.findViewById(R.id.tab_personal).isSelected());
        assertFalse(activity.findViewById(R.id.tab_home).isSelected());
    }
}
