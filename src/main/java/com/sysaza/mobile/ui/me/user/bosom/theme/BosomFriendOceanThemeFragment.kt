/*
 * Renders a room's ocean-themed view: a bold, coloured day counter and six decoration slots. Each
 * slot pairs a decoration type with a display view and a placeholder image. Every refresh looks up
 * that type's URL and either shows the loaded content or falls back to the placeholder.
 */
package com.sysaza.mobile.ui.me.user.bosom.theme

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.sysaza.base.core.bosom.BosomFriendRoomTheme
import com.sysaza.base.core.bosom.BosomRoom
import com.sysaza.mobile.R
import com.sysaza.mobile.databinding.FragmentBosomFriendOceanThemeBinding
import com.sysaza.mobile.utils.ext.loadAsyncUrl
import com.sysaza.mobile.utils.ext.loadNormalUrl
import org.libpag.PAGView

class BosomFriendOceanThemeFragment :
    BosomFriendBaseThemeFragment<FragmentBosomFriendOceanThemeBinding>(
        FragmentBosomFriendOceanThemeBinding::inflate
    ) {

    override val theme = BosomFriendRoomTheme.OCEAN_THEME

    // decoration type -> decoration view and its placeholder image
    private val decorationTripleList: List<Triple<Int, View, ImageView>> by lazy {
        mutableListOf(
            Triple(1, binding.animationFive, binding.imageNine),
            Triple(2, binding.animationOne, binding.imageFive),
            Triple(3, binding.imageThree, binding.imageTen),
            Triple(4, binding.animationThree, binding.imageSeven),
            Triple(5, binding.animationFour, binding.imageEight),
            Triple(6, binding.animationTwo, binding.imageSix),
        )
    }

    /**
     * Stops playback and drops the composition so a hidden slot keeps no stale animation.
     */
    private fun PAGView.clear() {
        stop()
        setComposition(null)
        flush()
    }

    private fun ImageView.loadIn(url: String?, trashIv: ImageView) {
        // Null or empty URL shows the placeholder; INVISIBLE keeps the slot's layout space.
        if (url.isNullOrEmpty()) {
            trashIv.visibility = View.VISIBLE
            this.visibility = View.INVISIBLE
            this.setImageDrawable(null)
        } else {
            trashIv.visibility = View.INVISIBLE
            this.visibility = View.VISIBLE
            this.loadNormalUrl(url)
        }
    }

    private fun PAGView.playIn(url: String?, trashIv: ImageView) {
        if (url.isNullOrEmpty()) {
            trashIv.visibility = View.VISIBLE
            this.visibility = View.INVISIBLE
            this.clear()
        } else {
            trashIv.visibility = View.INVISIBLE
            this.visibility = View.VISIBLE
            this.loadAsyncUrl(requireContext(), url)
        }
    }

    override fun updateRoomView(roomInfo: BosomRoom?) {
        // Reads the shared view model's current room rather than the argument; a null value leaves
        // every view unchanged.
        sharedViewModel.roomInfoLiveData.value?.let { room ->
            // cottage day
            val cottageDay = room.cottage?.joinDay ?: 0
            val color = ContextCompat.getColor(requireContext(), R.color.text_teal_c7ccff)
            // The spans style only the last appended piece, so the label stays plain and, for
            // example, "12" below it is bold and teal.
            SpanUtils.with(binding.textView)
                .append(getString(R.string.bosom_cottage_day))
                .append("\n")
                .append(cottageDay.toString())
                .setSpans(ForegroundColorSpan(color), StyleSpan(Typeface.BOLD))
                .create()

            // decoration
            val decorationList = room.decorationUseList ?: emptyList()
            decorationTripleList.forEach { (decorationType, pagView, imageView) ->
                val decoration = decorationList.find { it.decorationType == decorationType }
                // Chooses animation or image loading by runtime type; any other view is skipped.
                when (pagView) {
                    is PAGView -> pagView.playIn(decoration?.decorationUrl, imageView)
                    is ImageView -> pagView.loadIn(decoration?.decorationUrl, imageView)
                    else -> {}
                }
            }
        }
    }
}
