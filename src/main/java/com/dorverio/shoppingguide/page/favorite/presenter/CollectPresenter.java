package com.dorverio.shoppingguide.page.favorite.presenter;

/**
 * 我的收藏 Presenter
 */
public interface CollectPresenter {

    /**
     * Sets up the list, the manage mode and the panels' buttons.
     */
    void init();

    /**
     * 70002: the first load, with the loading panel; 70001: a reload.
     */
    void loadData(int type);
}
