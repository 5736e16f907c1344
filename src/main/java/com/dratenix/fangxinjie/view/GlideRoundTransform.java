/*
 * A Glide bitmap transformation that redraws an image with rounded corners. The constructor turns
 * the dp radius into pixels once. transform paints the source through a shader into a bitmap of
 * the source's own size, and getId names the transform for Glide.
 */
package com.dratenix.fangxinjie.view;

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
 * 圆角图片, 圆角半径以 dp 计
 */
public class GlideRoundTransform extends BitmapTransformation {
    private float radius;

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // Converts dp to pixels by screen density: 8 dp at density 2.0 gives a 16 px radius.
        radius = context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The pool may have no bitmap of this size to reuse.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // Filling a rounded rectangle with a shader of the source copies the image only inside the
        // rounded outline.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0f, 0f, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Radii that round to the same whole number share one id: 15.6 px and 16.4 px both end in
        // 16.
        return getClass().getName() + Math.round(radius);
    }
}
