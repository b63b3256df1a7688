/*
 * CollectPresenterImpl drives the page through this contract: it reads every widget through these
 * getters, wires the click listeners and toggles visibility. The implementing page owns the views,
 * and the presenter owns the logic.
 */
package com.dorverio.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The favourites page's views, as the presenter uses them.
 */
public interface CollectView {

    Activity getHostActivity();

    /**
     * A null return here makes CollectPresenterImpl ignore a server answer, so the other getters
     * are only called while this one returns a view.
     */
    RecyclerView getRecyclerGoodsList();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLinearCollectManage();

    LinearLayout getLinearAllBase();

    LinearLayout getLinearInvalidBase();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    LinearLayout getLinearNotLogin();

    Button getBtnErrorReload();

    TextView getTvLoadingMessage();

    /**
     * Its text switches between the manage and done labels as edit mode changes.
     */
    TextView getTvCollectManage();

    LinearLayout getLinearInvalidCbx();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidNum();

    TextView getTvCollectInvalidBracket2();

    LinearLayout getLinearAllCbx();

    CheckBox getCheckboxCollectAll();

    TextView getTvCollectAllRemind();

    TextView getTvCollectAllBracket1();

    TextView getTvCollectAllNum();

    TextView getTvCollectAllBracket2();

    LinearLayout getLinearCollectDelete();
}
