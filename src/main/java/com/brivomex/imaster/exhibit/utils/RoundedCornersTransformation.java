/*
 * A Glide bitmap transformation that centre-crops the source to the target's aspect ratio and
 * paints it with rounded corners. The radius is given in dp and converted to pixels once at
 * construction. setCorners chooses which corners stay square. transform works out the crop size,
 * takes an ARGB_8888 bitmap from Glide's pool or creates one, and draws the source through a
 * translated shader. It returns the result wrapped so it can go back to the pool.
 */
package com.brivomex.imaster.exhibit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * 裁剪图片圆角的工具类。
 */
public class RoundedCornersTransformation implements Transformation<Bitmap> {

    /** 圆角半径 */
    private float radius;
    /** 左上角是否保持直角 */
    private boolean cornerTopLeft;
    /** 右上角是否保持直角 */
    private boolean cornerTopRight;
    /** 左下角是否保持直角 */
    private boolean cornerBottomLeft;
    /** 右下角是否保持直角 */
    private boolean cornerBottomRight;

    /**
     * 设置四个角情况
     *
     * @param cornerTopLeft     左上角是否保持直角
     * @param cornerTopRight    右上角是否保持直角
     * @param cornerBottomLeft  左下角是否保持直角
     * @param cornerBottomRight 右下角是否保持直角
     */
    public void setCorners(boolean cornerTopLeft, boolean cornerTopRight, boolean cornerBottomLeft,
                            boolean cornerBottomRight) {
        // A true flag keeps that corner square: transform paints a radius-sized square over the
        // rounded corner.
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.cornerBottomLeft = cornerBottomLeft;
        this.cornerBottomRight = cornerBottomRight;
    }

    private BitmapPool bitmapPool;

    public RoundedCornersTransformation(Context context, int radius) {
        bitmapPool = Glide.get(context).getBitmapPool();
        // Converts once here, so later density changes do not affect it.
        this.radius = dipToPx(context, radius);
    }

    int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8.
        return (int) (dip * density + 0.5f);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    public com.bumptech.glide.load.engine.Resource<Bitmap> transform(Context context, com.bumptech.glide.load.engine.Resource<Bitmap> resource, int outWidth, int outHeight) {
        Log.d("transform", cornerTopLeft + " " + cornerBottomLeft + " " + cornerTopRight + " " + cornerBottomRight);

        Bitmap source = resource.get();
        int dstWidth, dstHeight;

        // A wide target uses the full source width with the height cut to match. For a 400x300
        // source and a 200x100 target this gives 400x200. If that height would exceed the source,
        // the height is used in full instead.
        if (outWidth > outHeight) {
            dstWidth = source.getWidth();
            dstHeight = (int) ((outHeight / (float) outWidth) * source.getWidth());
            if (dstHeight > source.getHeight()) {
                dstHeight = source.getHeight();
                dstWidth = (int) ((outWidth / (float) outHeight) * source.getHeight());
            }
        } else if (outWidth < outHeight) {
            // A tall target uses the full source height: a 300x400 source and a 100x200 target
            // give 200x400, unless that width overflows the source.
            dstWidth = (int) ((outWidth / (float) outHeight) * source.getHeight());
            dstHeight = source.getHeight();
            if (dstWidth > source.getWidth()) {
                dstWidth = source.getWidth();
                dstHeight = (int) ((outHeight / (float) outWidth) * source.getWidth());
            }
        } else {
            dstWidth = Math.min(source.getWidth(), source.getHeight());
            // Square targets take the shorter source side for both sides.
            dstHeight = dstWidth;
        }
        // 按裁剪尺寸换算本次使用的圆角半径
        float radius = this.radius * ((float) dstHeight / outHeight);

        Bitmap result = bitmapPool.get(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        // Half the leftover on each axis centres the crop; for 400x300 cropped to 400x200, dy is
        // 50, so the shader is shifted up 50 pixels.
        int dx = (source.getWidth() - dstWidth) / 2;
        int dy = (source.getHeight() - dstHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);
        // The canvas covers the whole result bitmap, so the rounded rectangle fills exactly
        // dstWidth by dstHeight.
        RectF rectF = new RectF(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        if (cornerTopLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (cornerTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (cornerBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (cornerBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(),
                    canvas.getHeight(), paint);
        }
        // Wrapping with the pool lets Glide return the bitmap to the pool when the resource is
        // released.
        return BitmapResource.obtain(result, bitmapPool);
    }
}
