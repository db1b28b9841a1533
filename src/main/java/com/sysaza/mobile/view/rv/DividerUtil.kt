/*
 * Builds horizontal RecyclerView dividers through a chain of overloads. Each overload fills in one
 * default and passes it on to the four-argument version. The defaults are: draw the last divider,
 * a thickness of 0.5 dp, and a fixed light grey colour.
 */
package com.sysaza.mobile.view.rv

import android.content.Context
import android.graphics.Color

import androidx.annotation.ColorInt

import com.blankj.utilcode.util.SizeUtils
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

/**
 * Describe: 默认公共分隔线
 */
object DividerUtil {

    fun getDefaultDivider(context: Context?): HorizontalDividerItemDecoration {
        return getDefaultDivider(context,true)
    }

    fun getDefaultDivider(
        context: Context?,
        showLastDivider: Boolean
    ): HorizontalDividerItemDecoration {
        return getDefaultDivider(context, showLastDivider, 0.5f)
    }

    fun getDefaultDivider(
        context: Context?,
        showLastDivider: Boolean,
        dpSize: Float
    ): HorizontalDividerItemDecoration {
        return getDefaultDivider(context, showLastDivider, Color.parseColor("#F2F2F3"), dpSize)
    }

    fun getDefaultDivider(
        context: Context?,
        showLastDivider: Boolean,
        @ColorInt color: Int,
        dpSize: Float
    ): HorizontalDividerItemDecoration {
        // The thickness is given in dp and turned into pixels here, so 0.5 dp comes to about 1 px
        // on a screen with density 2.
        val builder: HorizontalDividerItemDecoration.Builder =
            HorizontalDividerItemDecoration.Builder(context).color(color).size(SizeUtils.dp2px(dpSize))

        if (showLastDivider) builder.showLastDivider() // 显示最后一个分隔线
        return builder.build()
    }
}
