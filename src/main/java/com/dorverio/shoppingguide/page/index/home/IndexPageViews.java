package com.dorverio.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorverio.shoppingguide.ui.widget.GoodsListOrderByView;
import com.dorverio.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * Views a home goods list page exposes: the list with its swipe layout and grid manager, the
 * float button's layouts and page texts, the error and loading layouts, the sort view and the
 * reload button.
 */
public interface IndexPageViews {

    Activity getActivity();

    BetterRecyclerView getRecyclerView();

    String getKeyword();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatCurrentText();

    TextView getFloatTotalText();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderByView();

    Button getReloadButton();

    View getCutLineView();

}
