/*
 * Lets the user drag a floating frame together with its children. On each down it records the raw
 * finger position. Once a move goes past the touch slop, interception takes over the gesture, and
 * from then on onTouchEvent moves the view by translation. A gesture that stays inside the slop
 * goes to the children as a tap.
 */
package com.dorverio.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating view that the finger can drag around its parent; a tap still reaches its children.
 */
public class DragFloatView extends FrameLayout {

    private float downX;
    private float downY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Distance from the down point against the slop. For example, with an 8px slop, a move
            // of 6px and 6px is about 8.49px and starts a drag. Raw coordinates are used because
            // the view itself moves.
            dragging = Math.hypot(event.getRawX() - downX, event.getRawY() - downY)
                    > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Adds the change since the last event, then resets the reference point, so
            // translation accumulates over the drag.
            setTranslationX(getTranslationX() + event.getRawX() - downX);
            setTranslationY(getTranslationY() + event.getRawY() - downY);
            downX = event.getRawX();
            downY = event.getRawY();
        }
        // Returning true keeps the gesture coming here, including a touch that lands on no
        // clickable child.
        return true;
    }
}
