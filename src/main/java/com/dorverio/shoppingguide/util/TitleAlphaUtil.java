/*
 * Maps the scroll offset linearly onto the title background's alpha, from 0 to 255.
 */
package com.dorverio.shoppingguide.util;

import android.content.Context;
import android.view.View;

import com.dorverio.shoppingguide.util.common.DensityUtil;

/**
 * Fades a title bar's background in as the page scrolls: clear at the top, opaque from 150dp.
 */
public class TitleAlphaUtil {

    public static void updateTitleAlpha(Context context, int scrollY, int oldScrollY, View titleView) {
        // At density 2, 150dp is 300px, so scrollY 150 gives 0.5 and alpha 127; negative
        // overscroll counts as 0.
        float fraction = Math.min(1f, Math.max(0, scrollY) / (float) DensityUtil.dpToPx(150));
        // mutate keeps this alpha change off other views that share the same drawable state.
        titleView.getBackground().mutate().setAlpha((int) (fraction * 255));
    }
}
