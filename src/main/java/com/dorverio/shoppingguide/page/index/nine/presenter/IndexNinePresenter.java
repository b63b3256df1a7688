package com.dorverio.shoppingguide.page.index.nine.presenter;

/**
 * The 9.9 tab's presenter.
 */
public interface IndexNinePresenter {

    /**
     * 70002: the first load, with the loading panel; 70001: a reload.
     */
    void loadData(int type);

    /**
     * Reloads on a pull to refresh.
     */
    void refreshData();
}
