package com.sysaza.mobile.view.at_user_helper;

import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

/**
 * Keeps the name, uid and original markup with the colored range, so restoreAtMarkup can turn the
 * span back into its tag.
 */
public class AtUserForegroundColorSpan extends ForegroundColorSpan
{
    /**
     * 要显示的用户名称
     */
    public String name;

    /**
     * 要@的用户id
     */
    public String uid;

    /**
     * 选中了@到EditText中内容
     * 格式=@{name:***,uid:***}
     */
    public String atContent;

    /**
     * Constructor
     *
     * @param color a color value, Constants defined in android.graphics.Color
     */
    public AtUserForegroundColorSpan(@ColorInt int color)
    {
        super(color);

    }

}
