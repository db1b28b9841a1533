/*
 * Abstract RelativeLayout base for mic-seat views. Subclasses must accept a
 * MicroItemClickListener, and MIC_POSITION_ALL holds the shared position value -2.
 */
package com.sysaza.mobile.ui.room.avroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sysaza.mobile.ui.room.avroom.other.MicroItemClickListener;

public abstract class BaseMicroView extends RelativeLayout {

    /**
     * 麦序位置
     */
    public static final int MIC_POSITION_ALL = -2;

    /**
     * This is the only constructor, so each subclass must pass the context, the attributes and the
     * default style.
     */
    public BaseMicroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setOnMicroItemClickListener(MicroItemClickListener onMicroItemClickListener);

}
