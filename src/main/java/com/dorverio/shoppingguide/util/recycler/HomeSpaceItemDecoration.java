/*
 * Gives the parent's two-column grid spacing only to items that fill one span; wider module rows
 * keep the zero offsets that RecyclerView sets before each decoration runs.
 */
package com.dorverio.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The home pick list's space: grid space around the goods, none around the full-width module
 * rows.
 */
public class HomeSpaceItemDecoration extends SpaceItemDecoration {

    public HomeSpaceItemDecoration(Context context, int spaceDp) {
        super(context, 10005, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast needs a GridLayoutManager; a span size above 1 marks a full-width module row.
        if (((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize() == 1) {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
