/*
 * Default room theme, which renders the joined-days text and six decoration slots from the shared
 * room info. Decoration types 1 to 6 are each bound to one image view. Each slot shows the URL of
 * the first matching decoration, or is cleared when there is none. Type 6 instead falls back to a
 * post office icon.
 */
package com.sysaza.mobile.ui.me.user.bosom.theme

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.sysaza.base.core.bosom.BosomFriendRoomTheme
import com.sysaza.base.core.bosom.BosomRoom
import com.sysaza.mobile.R
import com.sysaza.mobile.databinding.FragmentBosomFriendDefaultThemeBinding
import com.sysaza.mobile.utils.ext.loadNormalUrl

class BosomFriendDefaultThemeFragment :
    BosomFriendBaseThemeFragment<FragmentBosomFriendDefaultThemeBinding>(FragmentBosomFriendDefaultThemeBinding::inflate) {

    override val theme: BosomFriendRoomTheme = BosomFriendRoomTheme.DEFAULT_THEME

    /**
     * Maps decoration type to slot, and the view names do not follow the type order: for example,
     * type 3 goes to imageOne and type 1 to imageTwo.
     */
    private val decorationPairList: List<Pair<Int, AppCompatImageView>> by lazy {
        mutableListOf(
            1 to binding.imageTwo,
            2 to binding.imageFour,
            3 to binding.imageOne,
            4 to binding.imageFive,
            5 to binding.imageSeven,
            6 to binding.imageSix,
        )
    }

    /**
     * A null or empty URL shows defaultRes, or clears the image when there is none. Otherwise the
     * URL is loaded, passing defaultRes to loadNormalUrl only when it is given.
     */
    private fun loadDecoration(imageView: ImageView, url: String?, defaultRes: Int? = null) {
        if (url.isNullOrEmpty()) {
            defaultRes?.let(imageView::setImageResource) ?: imageView.setImageDrawable(null)
        } else {
            defaultRes?.let {
                imageView.loadNormalUrl(url, it)
            } ?: imageView.loadNormalUrl(url)
        }
    }

    override fun updateRoomView(roomInfo: BosomRoom?) {
        roomInfo?.let {
            // A room without a cottage shows 0 days.
            val joinDays = roomInfo.cottage?.joinDay ?: 0
            // SpanUtils applies setSpans to the last appended segment, so only the day count
            // becomes white, bold and 1.4 times larger.
            SpanUtils.with(binding.textView)
                .append(getString(R.string.already_bind))
                .append("\n")
                .append("$joinDays")
                .setSpans(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.white)),
                    StyleSpan(Typeface.BOLD),
                    RelativeSizeSpan(1.4f)
                )
                .create()

            // A null list counts as empty, so every slot is cleared except type 6, which shows its
            // fallback.
            val decorationList = roomInfo.decorationUseList.orEmpty()
            decorationPairList.forEach {
                val decoration =
                    decorationList.firstOrNull { you -> you.decorationType == it.first }
                if (it.first == 6) {
                    loadDecoration(it.second, decoration?.decorationUrl, R.mipmap.icon_post_office)
                } else {
                    loadDecoration(it.second, decoration?.decorationUrl)
                }
            }
        }
    }
}
