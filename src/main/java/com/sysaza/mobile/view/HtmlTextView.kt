/*
 * Renders HTML whose img tags are fetched with Glide. The image getter returns an empty
 * LevelListDrawable at once; when the bitmap arrives it becomes level 1, the bounds take the
 * bitmap's size, and the text is reassigned so the layout measures the image.
 */
package com.sysaza.mobile.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class HtmlTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setHtmlText(htmlText: String?) {
        // The image getter is created per call and holds this view as its container for later
        // refreshes.
        text = Html.fromHtml(htmlText, HtmlImgGetter(this), null)
    }

    inner class HtmlImgGetter(var container: TextView) : Html.ImageGetter {

        override fun getDrawable(source: String?): Drawable {
            val drawableWrapper = LevelListDrawable()
            // The load is asynchronous; override(70) asks Glide for a 70-pixel target size rather
            // than the source size.
            Glide.with(context)
                .asBitmap()
                .load(source)
                .override(70)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val drawable: Drawable = BitmapDrawable(resource)
                        drawableWrapper.addLevel(1, 1, drawable)
                        // The placeholder has no bounds until now, so the image takes up no space
                        // before loading finishes.
                        drawableWrapper.setBounds(0, 0, resource.width, resource.height)
                        drawableWrapper.level = 1
                        // 图片加载完成后重新设置文本以刷新显示
                        container.invalidate()
                        // Reassigning the same text makes the TextView lay out again, picking up
                        // the new drawable bounds; invalidate alone would only redraw.
                        container.text = container.text
                    }
                })
            return drawableWrapper
        }
    }

}
