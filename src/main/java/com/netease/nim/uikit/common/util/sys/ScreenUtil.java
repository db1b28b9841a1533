/*
 * Holds the screen's width, height and density in static fields and converts dip to pixels with
 * them. The static block fills them from the system metrics, and init(Context) later overwrites
 * them with the application's metrics.
 */
package com.netease.nim.uikit.common.util.sys;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {

    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    static {
        init(Resources.getSystem().getDisplayMetrics());
    }

    /** Takes the application's own metrics; NimUIKit.init calls it. */
    public static void init(Context context) {
        init(context.getResources().getDisplayMetrics());
    }

    private static void init(DisplayMetrics dm) {
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }

    public static int dip2px(float dipValue) {
        // Rounds to the nearest pixel: 10 dip at density 2.75 gives 27.5 + 0.5, which the cast
        // turns into 28.
        return (int) (dipValue * density + 0.5f);
    }

    public static int getDisplayWidth() {
        return screenWidth;
    }
}
