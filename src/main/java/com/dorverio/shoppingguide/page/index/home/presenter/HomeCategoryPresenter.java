/*
 * Drives a classify's goods page: its set-up, its page-one loads and the float button's position
 * text.
 */
package com.dorverio.shoppingguide.page.index.home.presenter;

/**
 * A classify's goods page's presenter.
 */
public interface HomeCategoryPresenter {

    /**
     * The classify, the first page and order; the order view and the reload button.
     */
    void initData();

    /**
     * Sets the list's adapter, the float button and paging on scroll; answers are written into
     * that adapter, so this comes before any load.
     */
    void initListView();

    /**
     * 70002: the first load, with the loading panel; 70001: a refresh.
     */
    void loadGoodsList(int type);

    /**
     * Shows a list position as the float button's current position.
     */
    void setCurrentPosition(int position);
}
