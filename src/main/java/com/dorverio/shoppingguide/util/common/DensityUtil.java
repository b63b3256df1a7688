/*
 * Reads the system display metrics, so no Context is needed.
 */
package com.dorverio.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the screen's density.
 */
public class DensityUtil {

    public static int dpToPx(double dp) {
        // Adding 0.5 rounds to the nearest pixel: 1dp at density 1.5 gives 2px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
