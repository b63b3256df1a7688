/*
 * A RecyclerView that steps aside from mostly sideways gestures. Once a move passes the touch slop
 * and is wider than it is tall, it returns false without passing the move to super. The list then
 * starts no drag of its own for that gesture.
 */
package com.dorverio.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A vertical list inside a pager: a mostly sideways drag is left to the pager.
 */
public class BetterRecyclerView extends RecyclerView {

    /**
     * Read once from ViewConfiguration in the constructor.
     */
    private final int touchSlop;
    private float initialX;
    private float initialY;

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            initialX = e.getX();
            initialY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && getScrollState() != SCROLL_STATE_DRAGGING) {
            float dx = Math.abs(e.getX() - initialX);
            // With an 8px slop, dx 20 and dy 5 is declined. dx 20 and dy 30 is handled normally.
            if (dx > touchSlop && dx > Math.abs(e.getY() - initialY)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
