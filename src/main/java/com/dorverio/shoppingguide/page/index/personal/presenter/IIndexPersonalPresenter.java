/*
 * Contract between the personal page's view and its presenter. The view reports two lifecycle
 * moments (views bound, page visible) and each user tap. Entry taps pass an int code that names
 * the target page.
 */
package com.dorverio.shoppingguide.page.index.personal.presenter;

/**
 * 我的页面 Presenter
 */
public interface IIndexPersonalPresenter {

    /**
     * Sets up the version panels once the views are bound.
     */
    void onViewsReady();

    /**
     * Shows the login state as the device knows it.
     */
    void onPageVisible();

    /**
     * Loads the logged-in user's name, logo and saved money.
     */
    void loadData();

    /**
     * 20005 favourites tab, 20006 footprint, 20007 suggestion, 20008 service, 20009 about us,
     * 20010 help.
     */
    void openPersonalPage(int type);

    /**
     * 30001 cart, 30002 orders.
     */
    void openTradePage(int type);

    /**
     * Opens the system share chooser with the configured share text and link.
     */
    void share();

    /**
     * Runs the same server version check as checkUpdatePro; the implementation only delegates.
     */
    void checkUpdateOld();

    void checkUpdatePro();
}
