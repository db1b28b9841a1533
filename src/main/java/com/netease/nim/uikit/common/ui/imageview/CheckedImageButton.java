/*
 * An ImageButton that shows one background and image while checked and another pair while
 * unchecked. Every setter stores its value and then calls refresh, so the resources and the state
 * can be set in any order.
 */
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** An image button with a checked state: each state has its own background and image. */
public class CheckedImageButton extends ImageButton {

    private boolean checked;
    private int normalBkResId;
    private int checkedBkResId;
    private int normalImageId;
    private int checkedImageId;

    public CheckedImageButton(Context context) {
        super(context);
    }

    public CheckedImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    public void setNormalBkResId(int resId) {
        normalBkResId = resId;
        refresh();
    }

    public void setCheckedBkResId(int resId) {
        checkedBkResId = resId;
        refresh();
    }

    public void setNormalImageId(int resId) {
        normalImageId = resId;
        refresh();
    }

    public void setCheckedImageId(int resId) {
        checkedImageId = resId;
        refresh();
    }

    public void setPaddingValue(int value) {
        setPadding(value, value, value, value);
    }

    private void refresh() {
        int bk = checked ? checkedBkResId : normalBkResId;
        int image = checked ? checkedImageId : normalImageId;
        // A resource id of 0 means unset, and that part keeps whatever was set last. For example,
        // checked with checkedBkResId 0 leaves the previous background in place.
        if (bk != 0) {
            setBackgroundResource(bk);
        }
        if (image != 0) {
            setImageResource(image);
        }
    }
}
