/*
 * Starts Glide requests tied to the given context and its lifecycle. The rounded variant adds the
 * RoundedCorners transformation, and that transformation's id also becomes part of Glide's cache
 * key.
 */
package com.dorverio.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorverio.shoppingguide.util.picload.glide.RoundedCorners;

/**
 * Loads pictures into image views with Glide.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadRoundedImage(Context context, int radius, int margin, RoundedCorners.CornerMode cornerMode,
                                        String url, ImageView imageView) {
        // radius and margin pass unchanged to the transformation, which draws with them in pixels.
        Glide.with(context).load(url).bitmapTransform(new RoundedCorners(context, radius, margin, cornerMode))
                .into(imageView);
    }
}
