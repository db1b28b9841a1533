/*
 * A vertical list of certification tags laid out in rows of three. addItems rebuilds all children
 * on each call. Each row is a horizontal LinearLayout holding inflated item views, and each item
 * view shows an icon loaded from a URL and a name. Taps are forwarded to onItemClick.
 */
package com.sysaza.mobile.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.sysaza.base.core.user.bean.CertTagList
import com.sysaza.mobile.databinding.ItemUserInfoCertBinding
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.loadUrl

class CertIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var onItemClick: OnItemClick? = null

    init {
        orientation = VERTICAL
    }

    /**
     * icImgSize is in dp and icTextSize in sp. alignment is applied as each row's gravity, so it
     * positions a short final row.
     */
    fun addItems(
        tags: List<CertTagList>? = null,
        alignment: Int = Gravity.START,
        icImgSize: Int = 13,
        icTextSize: Float = 11f,
    ) {
        removeAllViews()
        // With null tags, the view stays empty after removeAllViews.
        tags?.apply {
            var itemCount = size
            val itemsPerRow = 3
            // This is ceiling division: 7 tags give (7 + 2) / 3 = 3 rows.
            var rowCount = (size + itemsPerRow - 1) / itemsPerRow

            for (i in 0 until rowCount) {
                val rowLayout = LinearLayout(context).apply {
                    orientation = HORIZONTAL
                    layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                    gravity = alignment
                }
                for (j in 0 until itemsPerRow) {
                    val itemIndex = i * itemsPerRow + j
                    // For the last row, this stops early: with 7 tags, row 2 holds only index 6,
                    // and index 7 breaks out of the loop.
                    if (itemIndex >= itemCount) break
                    val binding = ItemUserInfoCertBinding.inflate(
                        LayoutInflater.from(context),
                        rowLayout,
                        false
                    )
                    binding.certIcon.loadUrl(this[itemIndex].certTagUrl)
                    val numberTextView = binding.certIcon
                    // The cast requires certIcon's parent in the item layout to be a
                    // ConstraintLayout.
                    val numberParams =
                        numberTextView.layoutParams as ConstraintLayout.LayoutParams
                    numberParams.width = icImgSize.dp2px()
                    numberParams.height = icImgSize.dp2px()
                    numberTextView.layoutParams = numberParams
                    val textTextView = binding.certText
                    textTextView.text = this[itemIndex].certName
                    textTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, icTextSize)
                    binding.root.setOnClickListener {
                        // itemIndex is fixed for each item, so every click reports its own tag.
                        // onItemClick is read at click time, so it can be set after addItems.
                        onItemClick?.onClick(this[itemIndex])
                    }
                    rowLayout.addView(binding.root)
                }
                addView(rowLayout)
            }
        }
    }

    interface OnItemClick {
        fun onClick(item: CertTagList)
    }
}
