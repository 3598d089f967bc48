/*
 * Glide bitmap transformation that keeps the source size and redraws the image through a clamped
 * shader as an anti-aliased rounded rectangle. The corner radius is given in dp and turned into
 * pixels once, in the constructor.
 */
package com.ixrario.app.core.utils.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCorners extends BitmapTransformation {
    private float radius = 0f;

    public RoundedCorners(Context context) {
        this(context, 4);
    }

    public RoundedCorners(Context context, int roundingRadius) {
        super(context);
        // Uses the system display density, so a radius of 4 on a density-3 screen becomes 12
        // pixels.
        radius = Resources.getSystem().getDisplayMetrics().density * roundingRadius;
    }

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform,
                                         int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The output matches the source size and ignores outWidth and outHeight; a pooled bitmap
        // is reused when one fits, otherwise a new one is created.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override public String getId() {
        // The rounded pixel radius goes into the cache id so that results with different radii are
        // cached separately; a 12-pixel radius appends 12 to the class name.
        return getClass().getName() + Math.round(radius);
    }
}
