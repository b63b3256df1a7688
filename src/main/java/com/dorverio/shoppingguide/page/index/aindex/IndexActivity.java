/*
 * onCreate records a push's classify id, builds the four tab pages, shows the saved or the first
 * tab, and makes sure the config is loaded. Tabs are kept in a LinkedHashMap keyed by the bar
 * button's view id, whose insertion order makes home the first tab. Each page is added to the
 * fragment manager with that id as its tag, so a recreated activity finds it again. The config and
 * the push flag are static, so they outlive the activity and are shared with the pages.
 */
package com.dorverio.shoppingguide.page.index.aindex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.data.net.ApiClient;
import com.dorverio.shoppingguide.data.store.CategoryIdStore;
import com.dorverio.shoppingguide.model.ConfigBean;
import com.dorverio.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.dorverio.shoppingguide.page.index.home.IndexHomeFragment;
import com.dorverio.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.dorverio.shoppingguide.page.index.personal.IndexPersonalFragment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The main screen: a bottom bar of tabs, one tab page shown at a time. It loads the server's
 * config at start and holds it for the pages.
 */
public class IndexActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * The extra of a launch from a push: the classify to open.
     */
    public static final String EXTRA_PUSH_CID = "push_cid";

    /**
     * Key under which the shown tab's button id is saved.
     */
    private static final String STATE_TAB = "tab";

    /**
     * Set when started from a push with a classify id; the home tab clears it once applied.
     */
    public static boolean fromPush = false;

    /**
     * The server's config; null until it has loaded.
     */
    public static ConfigBean config;

    /**
     * Button id to page; insertion order decides the default tab.
     */
    private final Map<Integer, Fragment> tabs = new LinkedHashMap<>();
    private Fragment shownTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        String pushCid = getIntent().getStringExtra(EXTRA_PUSH_CID);
        // A missing or empty extra leaves the stored classify id and the push flag as they were.
        if (!TextUtils.isEmpty(pushCid)) {
            fromPush = true;
            CategoryIdStore.setCid(pushCid);
        }
        addTab(R.id.tab_home, IndexHomeFragment.newInstance("home"));
        addTab(R.id.tab_nine, IndexNineNewFragment.newInstance("nine"));
        addTab(R.id.tab_favorite, IndexCollectFragment.newInstance("favorite"));
        addTab(R.id.tab_personal, IndexPersonalFragment.newInstance("personal"));
        // A fresh start shows the first tab added, home; a recreation shows the tab saved in
        // onSaveInstanceState.
        showTab(savedInstanceState == null ? tabs.keySet().iterator().next() : savedInstanceState.getInt(STATE_TAB));
        // showTab has asked for a missing config.
        if (config != null) {
            // Together with showTab, this sends exactly one config request per onCreate, whether
            // or not a config is held from before.
            refreshData();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Matches the shown page by identity to find its button id.
        for (Map.Entry<Integer, Fragment> tab : tabs.entrySet()) {
            if (tab.getValue() == shownTab) {
                outState.putInt(STATE_TAB, tab.getKey());
            }
        }
    }

    /**
     * A tab's page that the fragment manager restored after the activity was recreated is kept.
     */
    private void addTab(int tabId, Fragment fragment) {
        // The tag is the button id as text, the same tag showTab uses when adding, so a restored
        // page is reused rather than a second copy being added.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(tabId));
        tabs.put(tabId, restored == null ? fragment : restored);
        View tab = findViewById(tabId);
        // A bar button is made visible and clickable only when a page is registered for it.
        tab.setVisibility(View.VISIBLE);
        tab.setOnClickListener(this);
    }

    /**
     * Shows the page of a tab of the bar and hides the shown one; loads the config while it is
     * missing.
     */
    public void showTab(int tabId) {
        // Every tab switch retries a missing config, so a failed first load is tried again on the
        // next tap.
        if (config == null) {
            refreshData();
        }
        Fragment fragment = tabs.get(tabId);
        // An unknown id or the tab already shown changes nothing, so a repeated tap commits no
        // transaction.
        if (fragment == null || fragment == shownTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shownTab != null) {
            transaction.hide(shownTab);
        }
        // A page is added once and afterwards only shown and hidden, so its views and state
        // persist across switches.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.index_content, fragment, String.valueOf(tabId));
        }
        transaction.commit();
        // commit runs later on the main thread, but the field points to the new page at once, so
        // the next switch hides the right one.
        shownTab = fragment;
        // Only the chosen button is selected, e.g. tapping the nine tab selects tab_nine and
        // clears the other three.
        for (int id : tabs.keySet()) {
            findViewById(id).setSelected(id == tabId);
        }
    }

    @Override
    public void onClick(View v) {
        showTab(v.getId());
    }

    /**
     * Asks the shown tab first: a tab that handles the key ends it here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the home, nine and personal pages are asked; any other shown page, such as
        // favourites, falls through to the default handling.
        boolean handled = shownTab instanceof IndexHomeFragment ? IndexHomeFragment.handleBackKey(keyCode, event)
                : shownTab instanceof IndexNineNewFragment ? IndexNineNewFragment.isNotBackKey(keyCode, event)
                : shownTab instanceof IndexPersonalFragment && IndexPersonalFragment.isNotBackKey(keyCode, event);
        // handled short-circuits, so super is skipped when the page took the key.
        return handled || super.onKeyDown(keyCode, event);
    }

    /**
     * Loads the config from the server again.
     */
    public void refreshData() {
        // The config comes from a GET with no parameters, and the answer's data is parsed straight
        // into ConfigBean.
        ApiClient.request(this, "config", null, false, ConfigBean.class, new ApiClient.Callback<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean data) {
                // Stored in the static field, so later tab switches see it and stop requesting.
                config = data;
                refreshViews();
            }

            @Override
            public void onError(String message) {
                // The message is either the server's msg or ApiClient's fixed network message.
                Toast.makeText(IndexActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the config again in the shown page.
     */
    public void refreshViews() {
        // Only the home page shows config values here, and only once its view exists.
        if (shownTab instanceof IndexHomeFragment && shownTab.getView() != null) {
            IndexHomeFragment.refreshConfigViews();
        }
    }
}
