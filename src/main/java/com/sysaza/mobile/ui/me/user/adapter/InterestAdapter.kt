/*
 * Binds each UserDescTag into a label chip that shows the tag name, an optional delete button and
 * a background built from the tag's textColorCode. Each chip is drawn in one of two styles. In the
 * filled style the text is white and the background is tinted. In the outlined style the text is
 * coloured and the background is stroked. The filled style is used when userDisplay, del or
 * item.isViewChose is true. Taps on the delete view go to the child-click listener, not the
 * item-click listener.
 */
package com.sysaza.mobile.ui.me.user.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.R
import com.sysaza.base.core.user.bean.UserDescTag
import com.sysaza.base.utils.DensityUtils

/**
 * del both shows the delete button and forces the filled style; userDisplay forces the filled
 * style without showing the delete button.
 */
class InterestAdapter(
    private val del: Boolean,
    private val userDisplay: Boolean = false,
) :
    BaseQuickAdapter<UserDescTag, BaseViewHolder>(R.layout.layout_label_item_interest, null) {

    init {
        // Registering this id makes the base adapter report taps on the delete view through its
        // child-click callback.
        addChildClickViewIds(R.id.dialog_label_del)
    }

    private fun createDrawable(color: String?): Drawable {
        // mutate() gives this chip its own drawable state, so tinting it does not recolour other
        // views that load the same resource; the !! assumes the resource always resolves.
        val drawable = ContextCompat.getDrawable(context, R.drawable.shape_label_bg)!!.mutate()
        val wrapped = DrawableCompat.wrap(drawable) // 包装 drawable
        // Only codes starting with "#" are applied; null, empty or values such as "0" leave the
        // resource's own colour untouched.
        if (color?.isNotEmpty() == true && color.startsWith("#")) {
            wrapped.setTint(Color.parseColor(color)) // 设置颜色
        }
        return wrapped
    }

    private fun createStrokeDrawable(strokeColor: String?): Drawable? {
        // If the resource does not resolve, null is returned and the chip ends up with no
        // background.
        val shape = ContextCompat.getDrawable(context, R.drawable.shape_3dp_e5e5e5)?.mutate()
        // 如果需要转换成 GradientDrawable 以修改属性
        if (shape is GradientDrawable && strokeColor?.startsWith("#") == true) {
            // The stroke is 1dp converted to pixels; it is only changed when the drawable is a
            // GradientDrawable and the code starts with "#", otherwise the resource's own border
            // stays.
            shape.setStroke(
                DensityUtils.dpToPx(context, 1f),
                Color.parseColor(strokeColor)
            ) // 设置边框宽度和颜色
        }
        return shape
    }


    override fun convert(holder: BaseViewHolder, item: UserDescTag) {
        holder.setText(R.id.label_name, item.tagName)
        holder.setGone(R.id.dialog_label_del, !del)
        val container = holder.getView<ConstraintLayout>(R.id.item_label)
        // Example: a tag with code "#FF0000" that is not chosen gets red text and a red 1dp
        // outline; the same tag when chosen gets white text on a red-tinted fill.
        val background: Drawable?
        if (userDisplay || del || item.isViewChose) {
            holder.setTextColor(
                R.id.label_name,
                ContextCompat.getColor(container.context, R.color.color_FFFFFF)
            )
            background = createDrawable(item.textColorCode)
        } else {
            // 默认文字颜色
            val defaultColor = ContextCompat.getColor(container.context, R.color.color_1EA5AF)
            val textColor: Int =
                // 检查 textColorCode 是否有效（非空、以"#"开头）
                if (!item.textColorCode.isNullOrEmpty() && item.textColorCode?.startsWith(
                        "#"
                    ) == true
                ) {
                    // 解析颜色代码（如 "#FF0000"）
                    Color.parseColor(item.textColorCode)
                } else {
                    defaultColor // 其他情况（含空值、"0"、非#开头）使用默认色
                }
            holder.setTextColor(R.id.label_name, textColor)
            background =  createStrokeDrawable(item.textColorCode)
        }

        // Set on every bind, so a recycled view never keeps the previous item's background.
        container.background = background
    }

}
