/*
 * Shows a centered dialog for giving VIP to another user by id. Each non-blank edit in the text
 * field asks the view model to look up that id, and the nickname it returns is shown in
 * thirdTextView. The send button passes the typed id to sendVip, except when it equals the current
 * user's id. When the send result arrives, the caller's block runs, a toast appears and the dialog
 * closes.
 */
package com.sysaza.mobile.ui.me.vip

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutVipSendBinding
import com.sysaza.mobile.utils.ext.clickAnim
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import com.sysaza.mobile.view.callback.CustomTextWatcher

class VipSendDiaFragment :
    BaseDiaFragment<LayoutVipSendBinding>(LayoutVipSendBinding::inflate) {
    companion object {
        const val DB_BOSOM_COTTAGE_POSITION = "DB_BOSOM_COTTAGE_POSITION"
        fun newInstance(): VipSendDiaFragment {
            val bundle = Bundle()
            val fragment = VipSendDiaFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val mViewModel: VipMainVm by viewModels()
    var position: Int = 0
    private fun requestUser() {
        val text = binding.editText.text.toString()
        // The lookup result comes back through userGetPeachIdLiveData, which initViews observes to
        // fill thirdTextView.
        mViewModel.queryUserByErban(text)
    }

    /**
     * Set by the caller and run on each send result before the dialog dismisses; by default it
     * does nothing.
     */
    var block: () -> Unit = {}

    override fun initViews(view: View?) {
        // Look up the entered user id while typing; clear the shown nickname when empty
        binding.editText.addTextChangedListener(object : CustomTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every non-blank change starts a new query, so typing "123" sends three lookups;
                // blank text clears the nickname instead.
                if (s != null && !s.isBlank()) {
                    requestUser()
                } else {
                    binding.thirdTextView.text = ""
                }
            }
        })
        viewsNoRepeatClick(binding.secondTextView) {
            clickAnim()
            val text = binding.editText.text.toString()
            // Compares the raw text with the uid as strings, so uid 42 matches only the exact text
            // "42".
            if (text == currentUid().toString()) {
                toast(getString(R.string.can_not_send_for_self))
                return@viewsNoRepeatClick
            }
            mViewModel.sendVip(text)
        }
        mViewModel.userGetPeachIdLiveData.observerRt {
            // A null user clears the nickname rather than keeping the previous one.
            binding.thirdTextView.text = it?.nick ?: ""
        }
        mViewModel.vipSendLiveData.observerKt {
            block()
            toast(R.string.send_success)
            dismissSafe()
        }
        binding.thirdTextView.text = ""
    }


    override fun getWindowGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.ScaleDialogAnimation
    }

    override fun onStart() {
        super.onStart()
        // Adds 15 dp of padding on each side of the window's decor view.
        window?.decorView?.setPadding(15.dp2px(), 15.dp2px(), 15.dp2px(), 15.dp2px())
    }

}
