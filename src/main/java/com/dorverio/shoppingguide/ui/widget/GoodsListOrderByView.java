/*
 * Builds a row of equal-width text items, one per OrderBean, and keeps exactly one selected: the
 * first at start, then whichever was tapped. Each tap reports that order's sort value to the
 * listener from setOnOrderChangedListener, which is called without a null check and must be set
 * before the first tap.
 */
package com.dorverio.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.model.GoodsPageBean;

import java.util.List;

/**
 * The orders a goods list can be sorted by, side by side; a tap chooses one and tells the
 * listener its sort.
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangedListener {
        void onOrderChanged(int sort);
    }

    private OnOrderChangedListener onOrderChangedListener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnOrderChangedListener(OnOrderChangedListener onOrderChangedListener) {
        this.onOrderChangedListener = onOrderChangedListener;
    }

    /**
     * Shows the orders, the first one chosen, unless they are shown already.
     */
    public void setOrders(List<GoodsPageBean.OrderBean> orders) {
        // Only the first call builds the row; later calls are ignored even with a different list.
        // An empty list adds no children, so a later call can still build.
        if (getChildCount() > 0) {
            return;
        }
        for (final GoodsPageBean.OrderBean order : orders) {
            final TextView item = new TextView(getContext());
            item.setText(order.getName());
            item.setGravity(Gravity.CENTER);
            item.setTextColor(getResources().getColorStateList(R.color.color_tab_text));
            // The child count is read before addView, so only the first item starts selected.
            item.setSelected(getChildCount() == 0);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < getChildCount(); i++) {
                        // Selects the tapped item and clears the others; the selected state drives
                        // the color state list.
                        getChildAt(i).setSelected(getChildAt(i) == item);
                    }
                    // The listener fires on every tap, even a tap on the order already chosen.
                    onOrderChangedListener.onOrderChanged(order.getSort());
                }
            });
            // Zero width with weight 1 gives every item an equal share of the row.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
