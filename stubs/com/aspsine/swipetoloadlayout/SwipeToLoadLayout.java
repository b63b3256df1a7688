// Stand-in for the SwipeToLoadLayout library (not served): a layout around its swipe_target
// child; a pull down while that child is at its top and refresh is enabled calls onRefresh.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener onRefreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;
    private boolean pulling;
    private final int targetId;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        targetId = getResources().getIdentifier("swipe_target", "id", context.getPackageName());
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    /**
     * This stub only stores the flag: nothing is drawn and onRefresh is not called. In the
     * library, setRefreshing(true) shows the header and calls onRefresh.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View target = findViewById(targetId);
            pulling = refreshEnabled && !refreshing && event.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && (target == null || !target.canScrollVertically(-1));
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling && event.getActionMasked() == MotionEvent.ACTION_UP) {
            pulling = false;
            refreshing = true;
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        }
        return true;
    }
}
