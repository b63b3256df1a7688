/*
 * Reads the TextView's current number and runs a ValueAnimator from it to the target, writing
 * every frame through PriceFormatter.
 */
package com.dorverio.shoppingguide.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Counts a TextView's number from the value it shows (0 when it shows none) to a target.
 */
public class NumberAnimator {

    public static void animateTo(final TextView textView, float target, long duration) {
        float start = 0;
        try {
            // Text that is not a plain number, such as an empty view or one with a currency sign,
            // falls back to 0.
            start = Float.parseFloat(textView.getText().toString());
        } catch (NumberFormatException e) {
            // starts from 0
        }
        ValueAnimator animator = ValueAnimator.ofFloat(start, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every frame is formatted, and the next call parses that text as its start, so a
                // count continues from the shown value only if the formatted text parses as a
                // float.
                textView.setText(PriceFormatter.format((Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
