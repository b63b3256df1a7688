package com.dorverio.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * View accessors for a recycler page with swipe refresh, top, footer and bottom layouts, title and
 * subtitle text, and a grid layout manager.
 */
public interface IndexRecyclerViews {

    Activity getActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getTopLayout();

    LinearLayout getFooterLayout();

    TextView getTitleText();

    TextView getSubtitleText();

    LinearLayout getBottomLayout();

    View getDividerView();

    GridLayoutManager getLayoutManager();

}
