/*
 * Chained setters collect a corner radius, border width, border colour and oval flag, and build()
 * freezes them into a Picasso Transformation. The transformation paints the source through a
 * shader into a new ARGB_8888 bitmap shaped as a rounded rectangle or an oval, strokes an optional
 * border inside the edge, and recycles the source. Its key encodes every frozen value, so
 * differently shaped results are cached apart.
 */
package com.obvidex.lib_base.tools;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.squareup.picasso.Transformation;

/**
 * 生成 Picasso 的圆角（或椭圆）变换，可带边框。dp 值按系统屏幕密度换成像素。
 */
public final class RoundedTransformationBuilder {

    /**
     * System resources give the device density without a Context; at density 2.0 a radius of 8 dp
     * becomes 16 px.
     */
    private final DisplayMetrics mDisplayMetrics = Resources.getSystem().getDisplayMetrics();
    private float mCornerRadius = 0;
    private float mBorderWidth = 0;
    private int mBorderColor = 0xFF000000;
    private boolean mOval = false;

    public RoundedTransformationBuilder cornerRadiusDp(float radius) {
        mCornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, mDisplayMetrics);
        return this;
    }

    public RoundedTransformationBuilder borderWidthDp(float width) {
        mBorderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, mDisplayMetrics);
        return this;
    }

    public RoundedTransformationBuilder borderColor(int color) {
        mBorderColor = color;
        return this;
    }

    public RoundedTransformationBuilder oval(boolean oval) {
        mOval = oval;
        return this;
    }

    public Transformation build() {
        // Copied into finals so that later setter calls on this builder do not change
        // transformations already built.
        final float cornerRadius = mCornerRadius;
        final float borderWidth = mBorderWidth;
        final int borderColor = mBorderColor;
        final boolean oval = mOval;
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                if (oval) {
                    canvas.drawOval(rect, paint);
                } else {
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
                }
                if (borderWidth > 0) {
                    Paint borderPaint = new Paint();
                    borderPaint.setAntiAlias(true);
                    borderPaint.setStyle(Paint.Style.STROKE);
                    borderPaint.setColor(borderColor);
                    borderPaint.setStrokeWidth(borderWidth);
                    // Insetting by half the stroke keeps the whole stroke inside the bitmap; a 4
                    // px border on a 100 px image is stroked along a 2 to 98 rectangle.
                    rect.inset(borderWidth / 2, borderWidth / 2);
                    if (oval) {
                        canvas.drawOval(rect, borderPaint);
                    } else {
                        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
                    }
                }
                // Picasso expects the source to be recycled when a new bitmap is returned; the
                // source is not used after this.
                source.recycle();
                return bitmap;
            }

            @Override
            public String key() {
                // With a 16 px radius and the other settings left at their defaults, the key is
                // r:16.0b:0.0c:-16777216o:false.
                return "r:" + cornerRadius + "b:" + borderWidth + "c:" + borderColor + "o:" + oval;
            }
        };
    }
}
