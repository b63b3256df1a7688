/*
 * Gives the 9.9 tab's presenter the host, the pager's fragment manager and the tab's views: the
 * navigation row, tabs, pager, loading and error panels, refresh layout and reload button.
 */
package com.dorverio.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorverio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The 9.9 tab's views, as the presenter uses them.
 */
public interface IndexNineView {

    Activity getHostActivity();

    /**
     * The fragment manager of the goods pages in the pager.
     */
    FragmentManager getPagerFragmentManager();

    /**
     * After each navigation load, the presenter sets a horizontal layout manager and the
     * navigation adapter on this list.
     */
    RecyclerView getRecyclerNineNewNavigation();

    CustomTabLayout getCustomTabLayout();

    ViewPager getViewPager();

    LinearLayout getLinearErrorReload();

    SwipeToLoadLayout getSwipeToLoadLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();
}
