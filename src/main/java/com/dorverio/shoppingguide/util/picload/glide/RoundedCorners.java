/*
 * Redraws the loaded bitmap through a clamped shader into a bitmap of the same size, painting only
 * an inset rounded rectangle, so nothing is painted outside it. getId folds every constructor
 * parameter into the key Glide caches the result under.
 */
package com.dorverio.shoppingguide.util.picload.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that rounds the corners of a picture, inset by a margin.
 */
public class RoundedCorners extends BitmapTransformation {

    /**
     * ALL is the only value; it is used only in getId.
     */
    public enum CornerMode {
        ALL
    }

    private final int radius;
    private final int margin;
    private final CornerMode cornerMode;

    public RoundedCorners(Context context, int radius, int margin, CornerMode cornerMode) {
        super(context);
        this.radius = radius;
        this.margin = margin;
        this.cornerMode = cornerMode;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // ARGB_8888 keeps an alpha channel for the cut-off corners; a pooled bitmap of the same
        // size is reused when one is free, and a new one is made otherwise.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // For example, a 200x100 source with margin 4 fills RectF(4, 4, 196, 96) with rounded
        // corners of the given radius.
        new Canvas(bitmap).drawRoundRect(new RectF(margin, margin, width - margin, height - margin),
                radius, radius, paint);
        return bitmap;
    }

    @Override
    public String getId() {
        // Glide keys cached results by this id, so any new parameter that changes the drawing must
        // be added here, or images drawn differently would share a cache entry.
        return "RoundedCorners(radius=" + radius + ", margin=" + margin + ", mode=" + cornerMode + ")";
    }
}
