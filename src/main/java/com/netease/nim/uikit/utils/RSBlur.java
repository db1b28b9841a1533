/*
 * Blurs a bitmap with RenderScript's ScriptIntrinsicBlur and writes the result back into the same
 * bitmap, which it also returns. It builds an input allocation from the bitmap and an output of
 * the same type, then blurs from input to output. It copies the output back, then destroys the
 * script and both allocations. The RenderScript context is destroyed in finally, whether or not an
 * exception was thrown.
 */
package com.netease.nim.uikit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/** Blurs a bitmap in place with RenderScript's intrinsic blur (radius at most 25). */
public class RSBlur {

    public static Bitmap blur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        RenderScript rs = null;
        try {
            rs = RenderScript.create(context);
            Allocation input = Allocation.createFromBitmap(rs, bitmap,
                    Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            Allocation output = Allocation.createTyped(rs, input.getType());
            // U8_4 means four 8-bit channels per pixel, which matches ARGB_8888 bitmaps.
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            // setRadius rejects values outside (0, 25] with an exception, which the catch rethrows
            // as an RSRuntimeException.
            blur.setRadius(radius);
            blur.forEach(output);
            output.copyTo(bitmap);
            blur.destroy();
            input.destroy();
            output.destroy();
        } catch (RuntimeException e) {
            // no RenderScript on this device: the caller falls back to FastBlur
            throw e instanceof RSRuntimeException ? (RSRuntimeException) e : new RSRuntimeException(e.toString());
        } finally {
            if (rs != null) {
                rs.destroy();
            }
        }
        return bitmap;
    }
}
