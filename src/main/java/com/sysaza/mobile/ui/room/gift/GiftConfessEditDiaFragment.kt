/*
 * Dialog for writing a confession message to a set of mic members. Members travel as a Gson JSON
 * string in the arguments and are parsed back in initViews to show their avatars. A counter tracks
 * the typed length. thirdText hands the trimmed text to the caller-assigned block, and secondText
 * dismisses.
 */
package com.sysaza.mobile.ui.room.gift

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.room.queue.bean.MicMemberInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutGiftConfessEditBinding
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick

class GiftConfessEditDiaFragment :
    BaseDiaFragment<LayoutGiftConfessEditBinding>(LayoutGiftConfessEditBinding::inflate) {

    companion object {
        const val DB_GIFT_CONFESS_MEMBERS = "DB_GIFT_CONFESS_MEMBERS"

        fun newInstance(
            members: List<MicMemberInfo>?,
        ): GiftConfessEditDiaFragment {
            return GiftConfessEditDiaFragment().apply {
                arguments = Bundle().apply {
                    // Members are stored as JSON, so they are rebuilt from the string rather than
                    // passed as Serializable.
                    putString(DB_GIFT_CONFESS_MEMBERS, GsonUtils.toJson(members))
                }
            }
        }
    }


    private val adapter = GiftConfessEditAdapter()

    override fun initViews(view: View?) {
        // A null parse result stays null through ?.toList() and is handed to setList.
        val members =
            GsonUtils.fromJson(
                arguments?.getString(DB_GIFT_CONFESS_MEMBERS),
                Array<MicMemberInfo>::class.java
            )?.toList()
        binding.recyclerView.adapter = adapter
        adapter.setList(members)
        viewsNoRepeatClick(binding.thirdText) {
            // Trimming drops spaces and control characters at both ends, e.g. "  hi\n" becomes
            // "hi". Whitespace-only input does nothing and the dialog stays open.
            val content = binding.editText.text.toString().trim { it <= ' ' }
            if (content.isNotEmpty()) {
                // Submitting only calls block; the dialog is not dismissed here.
                block(content)
            }
        }
        viewsNoRepeatClick(binding.secondText) {
            dismissSafe()
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Counts the untrimmed text including spaces, e.g. five characters show "5/20".
                binding.firstText.text = "${s?.length}/20"
            }
        })
    }

    /**
     * The caller must assign this before confirming; the default no-op means submit has no effect.
     */
    var block: (String) -> Unit = {}

    override fun getWindowAnimationStyle(): Int {
        return R.style.AppTheme_Slide_Animation
    }

    override fun getWindowGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Concealed members (isConcealed == 1) get the anonymous icon instead of their avatar, set in
     * both branches so recycled rows don't keep a stale image.
     */
    inner class GiftConfessEditAdapter :
        BaseQuickAdapter<MicMemberInfo, BaseViewHolder>(R.layout.item_gift_confess_edit) {

        override fun convert(holder: BaseViewHolder, item: MicMemberInfo) {
            if (item.vipUser?.isConcealed == 1) {
                holder.getView<ImageView>(R.id.iv_icon)
                    .setImageResource(R.drawable.icon_anonymous_zone)
            } else {
                holder.getView<ImageView>(R.id.iv_icon)
                    .loadUrl(item.avatar)
            }
        }
    }
}
