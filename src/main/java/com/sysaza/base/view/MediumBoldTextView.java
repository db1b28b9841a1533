/*
 * Every constructor ends in the three-argument one, which changes the view's own paint after
 * super, so the theme's textViewStyle has already been applied.
 */
package com.sysaza.base.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text drawn half-bold: a thin stroke thickens the regular face. */
public class MediumBoldTextView extends AppCompatTextView {
    public MediumBoldTextView(Context context) {
        this(context, null);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FILL_AND_STROKE draws a 0.8 px outline around each glyph. The width is in pixels, so the
        // effect looks thinner on denser screens.
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        getPaint().setStrokeWidth(0.8f);
    }
}
