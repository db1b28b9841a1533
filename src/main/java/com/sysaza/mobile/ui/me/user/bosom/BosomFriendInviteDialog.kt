/*
 * Shows an invite prompt for one user, whose uid and display name come from the fragment arguments
 * that newInstance sets. The message depends on the gold value emitted by the view model: a
 * positive amount fills nameText and hides titleText, while zero or less fills titleText and hides
 * contentGroup. In both cases the user name is given a colored span. Tapping ruleText just closes
 * the dialog, and tapping descText sends the invite.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutInviteToBosomFriendRoomDialogBinding
import com.sysaza.mobile.utils.ext.noMultiClick

class BosomFriendInviteDialog :
    BaseDiaFragment<LayoutInviteToBosomFriendRoomDialogBinding>(
        LayoutInviteToBosomFriendRoomDialogBinding::inflate
    ) {

    /**
     * viewModels() ties this view model to the dialog fragment's own lifecycle.
     */
    private val viewModel: BosomFriendInviteDialogViewModel by viewModels()

    companion object {

        const val BUNDLE_ARGS_UID = "UID"

        const val BUNDLE_ARGS_USER_NAME = "USER_NAME"

        // Create the dialog through this factory, since requireArguments() throws when no
        // arguments were set.
        fun newInstance(uid: Long, userName: String) = BosomFriendInviteDialog().apply {
            arguments = bundleOf(
                BUNDLE_ARGS_UID to uid,
                BUNDLE_ARGS_USER_NAME to userName
            )
        }
    }

    private fun initObserver() {
        // The observer runs again on every gold emission, so each branch only hides a view and
        // never shows one again.
        viewModel.goldLiveData.observe(this) { gold ->
            val userName = requireArguments().getString(BUNDLE_ARGS_USER_NAME, "")
            if (gold > 0) {
                binding.titleText.isVisible = false
                val writeText = getString(R.string.send_gold_invite_bf_room_dia_text, userName)
                val spannableString = SpannableString(writeText)
                // Highlight the user name inside the message
                val startIndex = writeText.indexOf(userName)
                // indexOf finds only the first match and returns -1 if the formatted text lacks
                // the name, in which case no span is added.
                if (startIndex != -1) {
                    // For example, a start of 6 and the name "Ann" give an end of 9, so the span
                    // colors characters 6 through 8.
                    val endIndex = startIndex + userName.length
                    val colorSpan = ForegroundColorSpan(Color.parseColor("#FFAC1B"))
                    spannableString.setSpan(
                        colorSpan,
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.nameText.text = spannableString
            } else {
                binding.contentGroup.isVisible = false
                val writeText = getString(R.string.no_gold_invite_bf_room_dia_text, userName)
                val spannableString = SpannableString(writeText)
                // Highlight the user name inside the message
                val startIndex = writeText.indexOf(userName)
                if (startIndex != -1) {
                    val endIndex = startIndex + userName.length
                    val colorSpan = ForegroundColorSpan(Color.parseColor("#FFAC1B"))
                    spannableString.setSpan(
                        colorSpan,
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.titleText.text = spannableString
            }
        }
    }

    override fun initViews(view: View?) {
        binding.ruleText.noMultiClick {
            dismissSafe()
        }
        binding.descText.noMultiClick {
            val uid = requireArguments().getLong(BUNDLE_ARGS_UID)
            // The dialog closes only when the view model calls this callback, so it stays open
            // until then.
            viewModel.cottageInvite(uid){
                dismissSafe()
            }
        }
        // The gold observer is registered here, after both click handlers are set.
        initObserver()
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.BottomAnimStyle
    }

    /**
     * The window is centered even though its animation style is the bottom one.
     */
    override fun getWindowGravity(): Int {
        return Gravity.CENTER
    }
}
