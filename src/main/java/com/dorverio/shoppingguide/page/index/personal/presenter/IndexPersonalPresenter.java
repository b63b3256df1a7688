/*
 * Drives the personal page through the IndexPersonalView it is given, reading the host activity
 * and widgets from that view each time. Login state comes from LoginChecker on every call. User
 * data and the version config arrive in ApiClient callbacks, and each callback first checks
 * isViewGone so that a late answer never writes to a torn-down page. Entry, order, cart and share
 * links are read from the static IndexActivity.config without a null check, so that config has to
 * be set before those taps.
 */
package com.dorverio.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.data.net.ApiClient;
import com.dorverio.shoppingguide.data.store.UserStore;
import com.dorverio.shoppingguide.model.ConfigBean;
import com.dorverio.shoppingguide.model.UserBean;
import com.dorverio.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.dorverio.shoppingguide.page.index.aindex.IndexActivity;
import com.dorverio.shoppingguide.page.index.personal.IndexPersonalView;
import com.dorverio.shoppingguide.util.common.LoginChecker;
import com.dorverio.shoppingguide.util.PriceFormatter;
import com.dorverio.shoppingguide.util.picload.ImageLoader;

import java.io.File;
import java.util.Collections;

/**
 * 我的页面 Presenter: login state and user info, the entries, share and the update check.
 */
public class IndexPersonalPresenter implements IIndexPersonalPresenter {

    /**
     * The presenter's only state; no activity or widget is cached here, each is fetched from the
     * view when needed.
     */
    private final IndexPersonalView view;

    public IndexPersonalPresenter(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void onViewsReady() {
        // The old update panel stays hidden; the pro panel shows the current version.
        view.getUpdateOldLayout().setVisibility(View.GONE);
        // The version name comes from the package manager, so an installed versionName of 2.1.0
        // shows as v2.1.0.
        view.getVersionNameProView().setText("v" + currentVersion().versionName);
    }

    @Override
    public void onPageVisible() {
        // Only visibility is set here: logged in hides the login/register prompt and shows the
        // name and saved money, logged out does the reverse. The texts themselves are filled by
        // loadData.
        boolean loggedIn = LoginChecker.isLoggedIn(view.getHostActivity());
        view.getLoginRegisterView().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getUserNameView().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        view.getSaveMoneyBaseLayout().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadData() {
        final Activity activity = view.getHostActivity();
        // Without a login there is no token to send, so no request is made and the name and money
        // views keep whatever they already show.
        if (!LoginChecker.isLoggedIn(activity)) {
            return;
        }
        // The stored token is the request's only parameter; the answer is parsed as a UserBean.
        ApiClient.request(activity, "user/info", Collections.singletonMap("token", UserStore.getToken(activity)),
                false, UserBean.class, new ApiClient.Callback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean user) {
                        if (isViewGone()) {
                            return;
                        }
                        view.getUserNameView().setText(user.getName());
                        // Saved money goes through PriceFormatter, the same formatting
                        // NumberAnimator applies to its frames.
                        view.getSaveMoneyValueView().setText(PriceFormatter.format(user.getSaved_money()));
                        ImageLoader.load(activity, user.getLogo(), view.getUserLogoView());
                    }

                    @Override
                    public void onError(String message) {
                        if (isViewGone()) {
                            return;
                        }
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void openPersonalPage(int type) {
        Activity activity = view.getHostActivity();
        switch (type) {
            // Favourites is a tab of the main screen rather than its own page, so this cast needs
            // the host to be an IndexActivity; any other host throws ClassCastException.
            case 20005:
                ((IndexActivity) activity).showTab(R.id.tab_favorite);
                break;
            case 20006:
                activity.startActivity(new Intent(activity, BrowseGoodsActivity.class));
                break;
            case 20007:
                openLink("suggestion");
                break;
            case 20008:
                openLink("service");
                break;
            case 20009:
                openLink("about_us");
                break;
            case 20010:
                openLink("help");
                break;
            // Unknown codes do nothing.
            default:
                break;
        }
    }

    @Override
    public void openTradePage(int type) {
        // Only 30002 opens orders; 30001 and any other value open the cart.
        openLink(type == 30002 ? "order" : "cart");
    }

    /**
     * Looks the named web link up in the shared config and hands it to whatever app handles
     * ACTION_VIEW.
     */
    private void openLink(String name) {
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(IndexActivity.config.getLinks().get(name))));
    }

    @Override
    public void share() {
        // Text and link are joined by one space, so text T and link L send "T L".
        ConfigBean.LinkBean share = IndexActivity.config.getShare();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, share.getText() + " " + share.getLink());
        view.getHostActivity().startActivity(Intent.createChooser(intent, "分享赚钱"));
    }

    @Override
    public void checkUpdateOld() {
        // Both panels share one update check.
        checkUpdatePro();
    }

    /**
     * Asks the server for the latest version; a newer one is told and downloaded with its
     * progress shown.
     */
    @Override
    public void checkUpdatePro() {
        final Activity activity = view.getHostActivity();
        ApiClient.request(activity, "config", null, false, ConfigBean.class, new ApiClient.Callback<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean config) {
                if (isViewGone()) {
                    return;
                }
                ConfigBean.VersionBean latest = config.getVersion();
                // An update is offered only when the server's code is strictly greater. For
                // example, server 12 against installed 12 shows the "latest" toast and stops.
                if (latest.getCode() <= currentVersion().versionCode) {
                    Toast.makeText(activity, R.string.personal_version_latest, Toast.LENGTH_SHORT).show();
                    return;
                }
                view.getVersionNameNotificationProView().setText(latest.getNotification());
                view.getVersionNameNotificationProView().setVisibility(View.VISIBLE);
                view.getDownloadStatusLayout().setVisibility(View.VISIBLE);
                // The download is named after the URL's last path segment and kept in the app's
                // cache directory. For example, a file URL ending in app-13.apk is saved as
                // cacheDir/app-13.apk.
                File file = new File(activity.getCacheDir(), Uri.parse(latest.getFile()).getLastPathSegment());
                // Each success value is a percent. 100 shows the done text, and any other value is
                // formatted into the progress string.
                ApiClient.download(latest.getFile(), file, new ApiClient.Callback<Integer>() {
                    @Override
                    public void onSuccess(Integer percent) {
                        if (isViewGone()) {
                            return;
                        }
                        view.getDownloadStatusView().setText(percent == 100 ? activity.getString(R.string.personal_download_done)
                                : activity.getString(R.string.personal_download_progress, percent));
                    }

                    @Override
                    public void onError(String message) {
                        if (isViewGone()) {
                            return;
                        }
                        view.getDownloadStatusView().setText(message);
                    }
                });
            }

            @Override
            public void onError(String message) {
                if (isViewGone()) {
                    return;
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * An answer that comes after the page's view is gone (the activity has left) is dropped.
     */
    private boolean isViewGone() {
        // A torn-down page is detected by the user-name view coming back null from
        // IndexPersonalView, so every callback relies on that getter returning null once the views
        // are gone.
        return view.getUserNameView() == null;
    }

    /**
     * Looks up the app's own package; the checked exception is rethrown unchecked, so callers need
     * no handling.
     */
    private PackageInfo currentVersion() {
        Activity activity = view.getHostActivity();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
