/*
 * Converts the dp space to pixels once, at construction, and sets each item's offsets by type; any
 * other type leaves all offsets at zero.
 */
package com.dorverio.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorverio.shoppingguide.util.common.DensityUtil;

/**
 * Space between list items, in dp. Type 10021: a horizontal row, space before every item but the
 * first. Type 10005: a two-column grid, half the space on each side and the whole below.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        this.space = DensityUtil.dpToPx(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (type == 10021) {
            // The position comes from the adapter, so only the first item has no leading gap.
            outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : space;
        } else if (type == 10005) {
            // With 8dp at density 2 (16px), each item gets 8px on both sides and 16px below, which
            // puts 16px between neighbouring columns; an odd pixel count loses one pixel to
            // integer division.
            outRect.set(space / 2, 0, space / 2, space);
        }
    }
}
