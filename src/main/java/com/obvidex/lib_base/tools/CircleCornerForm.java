/*
 * A Picasso transformation that draws the source into a new ARGB_8888 bitmap of the same size,
 * rounding the corners through a clamped BitmapShader, then recycles the source and returns the
 * new bitmap.
 */
package com.obvidex.lib_base.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso 圆角图片：四角按图片短边的 1/10 切圆。
 */
public class CircleCornerForm implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Example: a 400x300 image gets a radius of 30 pixels.
        float radius = Math.min(width, height) / 10f;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // The source can be recycled here because drawing has finished and Picasso receives the
        // new bitmap instead.
        source.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        // The key is a fixed string because the radius depends only on the image, so no setting
        // needs to be part of it.
        return "CircleCornerForm";
    }
}
