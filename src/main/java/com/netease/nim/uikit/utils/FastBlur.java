/*
 * Blurs a bitmap in software by averaging neighbouring pixels. blur runs a horizontal box pass and
 * then a vertical one, three times over. It switches between the pixel array and a scratch array,
 * so each pass reads the previous pass's output, and the last vertical pass leaves the result in
 * pix.
 */
package com.netease.nim.uikit.utils;

import android.graphics.Bitmap;

/** A software box blur (three passes approximate a Gaussian), used where RenderScript is missing. */
public class FastBlur {

    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // Works on the bitmap itself only if the caller allows it and the bitmap is mutable;
        // otherwise it works on an ARGB_8888 copy. The returned bitmap may be that copy even when
        // radius is below 1 and nothing is blurred.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pix, tmp, w, h, radius, true);
            boxBlur(tmp, pix, w, h, radius, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each pixel with its neighbours within radius along rows (or columns). */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                long a = 0, r = 0, g = 0, b = 0;
                int n = 0;
                // The window is clamped to the line, and n counts only the pixels inside it, so
                // pixels near an edge average fewer neighbours. With radius 2, i = 0 averages 3
                // pixels, and a pixel in the middle of the line averages 5.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int p = src[horizontal ? line * w + k : k * w + line];
                    // The unsigned shift keeps alpha in 0 to 255, the other channels are masked to
                    // 8 bits, and the sums are long.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Integer division truncates each channel average, and the four averages are
                // packed back in ARGB order.
                dst[horizontal ? line * w + i : i * w + line] =
                        (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            }
        }
    }
}
