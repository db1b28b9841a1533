/*
 * Static view helpers: matching an IntQuad's fields against given numbers, and hiding several
 * views at once.
 */
package ui.util;

import android.view.View;

public abstract class ViewUtils {

    /**
     * Compares the values with fields a, b, c and d in that order, checking only as many fields as
     * values are given. For example, (1, 2) matches when a is 1 and b is 2, whatever c and d hold.
     * No values, or more than four, returns false.
     */
    public static boolean matchesValues(IntQuad alignment, int... values) {
        switch (values.length) {
            case 1:
                return alignment.a == values[0];
            case 2:
                return alignment.a == values[0] && alignment.b == values[1];
            case 3:
                return alignment.a == values[0] && alignment.b == values[1] && alignment.c == values[2];
            case 4:
                return alignment.a == values[0] && alignment.b == values[1] && alignment.c == values[2] && alignment.d == values[3];
        }
        return false;
    }

    /**
     * GONE also removes each view from layout, not just from sight. A null element throws partway
     * through, leaving the earlier views already hidden.
     */
    public static void hideAll(View... views) {
        for (int i = 0; i < views.length; ++i) {
            views[i].setVisibility(View.GONE);
        }
    }
}
