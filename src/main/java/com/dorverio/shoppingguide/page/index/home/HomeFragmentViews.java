/*
 * Lists the home screen views and hosts that IndexHomeFragment returns from its own fields: the
 * classify grid, search text, float ad views, pager, tab strip, error and close layouts, the host
 * activity and the fragment itself.
 */
package com.dorverio.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorverio.shoppingguide.ui.widget.DragFloatView;
import com.dorverio.shoppingguide.ui.widget.HackyViewPager;
import com.dorverio.shoppingguide.ui.widget.MyGridView;
import com.dorverio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface HomeFragmentViews {
    MyGridView getGridView();

    TextView getSearchText();

    ImageView getFloatImage();

    DragFloatView getDragFloatView();

    View getIndicatorView();

    Activity getHostActivity();

    Fragment getFragmentHost();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorLayout();

    LinearLayout getFloatCloseLayout();
}
