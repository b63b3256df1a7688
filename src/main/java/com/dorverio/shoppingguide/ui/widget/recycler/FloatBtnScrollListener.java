/*
 * Attaches itself to the list in the constructor. onScrolled updates the counter text and whether
 * the float button shows. onScrollStateChanged swaps the number panel for the "to top" panel when
 * the list rests. bindToTop rebinds the shared "to top" click to this list, and the constructor
 * calls it once.
 */
package com.dorverio.shoppingguide.ui.widget.recycler;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * A list's float button: shown once the list has scrolled past its first rows, with the current
 * / total position while the list moves and "to top" when it rests; a tap on "to top" scrolls
 * back. The float button may be shared by several pages' lists: a page shown again calls
 * bindToTop.
 */
public class FloatBtnScrollListener extends RecyclerView.OnScrollListener {

    private final RecyclerView list;
    private final GridLayoutManager layoutManager;
    private final View floatBtn;
    private final View numLayout;
    private final TextView currentText;
    private final View toTopLayout;

    public FloatBtnScrollListener(RecyclerView list, GridLayoutManager layoutManager, View floatBtn,
                                  View numLayout, TextView currentText, View toTopLayout) {
        this.list = list;
        this.layoutManager = layoutManager;
        this.floatBtn = floatBtn;
        this.numLayout = numLayout;
        this.currentText = currentText;
        this.toTopLayout = toTopLayout;
        // Registration happens here, so constructing the listener is enough. Each construction
        // adds one more listener to the list.
        list.addOnScrollListener(this);
        bindToTop();
    }

    /**
     * Points the float button's "to top" at this listener's list.
     */
    public void bindToTop() {
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the top without animation and hides the button right away; the next
                // onScrolled works out visibility again.
                list.scrollToPosition(0);
                floatBtn.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Shows the last visible index plus one, so last visible index 19 shows "20". The total is
        // not set here.
        currentText.setText(String.valueOf(layoutManager.findLastVisibleItemPosition() + 1));
        // Visible only while the first visible index is above 3, that is from index 4 at the top.
        floatBtn.setVisibility(layoutManager.findFirstVisibleItemPosition() > 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // At rest the "to top" panel shows; while the list moves, the number shows instead.
        boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
        numLayout.setVisibility(idle ? View.GONE : View.VISIBLE);
        toTopLayout.setVisibility(idle ? View.VISIBLE : View.GONE);
    }
}
