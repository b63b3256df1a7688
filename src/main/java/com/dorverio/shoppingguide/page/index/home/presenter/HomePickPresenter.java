package com.dorverio.shoppingguide.page.index.home.presenter;

/**
 * The home pick page's presenter.
 */
public interface HomePickPresenter {

    /**
     * Loads the home modules and the pick goods into the list.
     */
    void loadData();

    /**
     * Shows a list position as the float button's current position.
     */
    void setCurrentPosition(int position);
}
