/*
 * Glide bitmap transformation that shrinks the source image by the sampling factor and blurs the
 * smaller copy. It tries the RenderScript blur first and uses the software blur if RenderScript
 * throws. Every constructor passes its defaults to the four-argument one, which fills the fields
 * that transform and the cache key read later.
 */
package com.netease.nim.uikit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;

public class BlurTransformation implements Transformation<Bitmap> {

    private BitmapPool mBitmapPool;
    private Context mContext;

    private static int DEFAULT_DOWN_SAMPLING = 1;

    private int mRadius;
    /**
     * Used as the radius by the constructors that take no radius argument.
     */
    private static int MAX_RADIUS = 25;
    private int mSampling;

    /**
     * Blur with max radius 25 & down sampling 1, using the default bitmap pool
     */
    public BlurTransformation(Context context) {
        this(context, Glide.get(context).getBitmapPool(), MAX_RADIUS, DEFAULT_DOWN_SAMPLING);
    }

    /**
     * Blur with max radius 25 & down sampling 1
     */
    public BlurTransformation(Context context, BitmapPool pool) {
        this(context, pool, MAX_RADIUS, DEFAULT_DOWN_SAMPLING);
    }

    /**
     * Blur with down sampling 1
     */
    public BlurTransformation(Context context, BitmapPool pool, int radius) {
        this(context, pool, radius, DEFAULT_DOWN_SAMPLING);
    }

    /**
     * Blur with default bitmap pool & down sampling 1
     *
     * @param radius blur radius
     */
    public BlurTransformation(Context context, int radius) {
        this(context, Glide.get(context).getBitmapPool(), radius, DEFAULT_DOWN_SAMPLING);
    }

    /**
     * Blur with default bitmap pool
     */
    public BlurTransformation(Context context, int radius, int sampling) {
        this(context, Glide.get(context).getBitmapPool(), radius, sampling);
    }

    public BlurTransformation(Context context, BitmapPool pool, int radius, int sampling) {
        // Keeping the application context rather than the caller's stops a cached transformation
        // from holding a shorter-lived context.
        this.mContext = context.getApplicationContext();
        this.mBitmapPool = pool;
        this.mRadius = radius;
        this.mSampling = sampling;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outwidth, int outheight) {

        Bitmap source = (Bitmap) resource.get();
        int width = source.getWidth();
        int height = source.getHeight();
        // Integer division rounds the size down: a 1000x750 source with sampling 4 gives a 250x187
        // target. The outwidth and outheight arguments are not used, so the output always has this
        // scaled size.
        int scaledWidth = width / mSampling;
        int scaledHeight = height / mSampling;

        // A pooled bitmap of the exact size and config is reused when one is available. Otherwise
        // a new one is allocated.
        Bitmap bitmap = mBitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling makes drawing at 0,0 fit the whole source into the
        // smaller bitmap. The filter flag smooths the downscale.
        canvas.scale(1 / (float) mSampling, 1 / (float) mSampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0, 0, paint);

        try {

            // Blurring the downsampled copy rather than the full source means fewer pixels to
            // process.
            bitmap = RSBlur.blur(mContext, bitmap, mRadius);
        } catch (RSRuntimeException e) {
            // RenderScript unavailable: fall back to the software blur
            bitmap = FastBlur.blur(bitmap, mRadius, true);
        }

        // Wrapping the result with the pool lets Glide return the bitmap to the pool when the
        // resource is released.
        return BitmapResource.obtain(bitmap, mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Both radius and sampling go into the key, so outputs made with different settings are
        // cached apart.
        messageDigest.update(("BlurTransformation(radius=" + mRadius + ", sampling=" + mSampling + ")").getBytes());
    }
}
