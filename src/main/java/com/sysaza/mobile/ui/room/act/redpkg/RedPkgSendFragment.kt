/*
 * Lets a room user send a red packet. It loads the room's amount and count limits, checks the
 * typed amount and count against them, checks the wallet's gold, then asks for confirmation before
 * posting the send. config holds the limits once the config request succeeds, and the checks read
 * it; until then every limit counts as 0. A tap on c runs showTip, then the wallet request, then
 * the dialog, which leads to sendRedPkg or the recharge screen. It passes one colour to e_2
 * shortly after the view is set up and another when the view is destroyed.
 */
package com.sysaza.mobile.ui.room.act.redpkg

import android.text.InputFilter
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.e_2
import com.sysaza.base.core.WebViewUrl
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.SendRedPacketConfig
import com.sysaza.base.net.coroutine.baseCallApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.launchWithEx
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutSendRedPkgBinding
import com.sysaza.mobile.ui.dialog.OKCancelDialog
import com.sysaza.mobile.ui.me.pay.GooglePayActivity
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.setViewsNoRepeatClick

class RedPkgSendFragment : BaseDiaFragment<LayoutSendRedPkgBinding>(LayoutSendRedPkgBinding::inflate) {

    /**
     * Null until getConfig succeeds; the checks fall back to 0 for each limit while it is null.
     */
    private var config: SendRedPacketConfig? = null

    /**
     * Kept so a second wallet reply cannot stack another dialog over one that is still showing.
     */
    private var confirmDialog: OKCancelDialog? = null

    private fun condition(): Boolean {
        val amountNum = binding.d.text?.toString()?.toLongOrNull()
        val amountValidity = amountNum != null && amountNum <= (config?.maxAmount ?: 0) && (config?.minAmount ?: 0) <= amountNum

        val numberNum = binding.f.text.toString().toLongOrNull()
        val numberValidity = numberNum != null && numberNum <= (config?.maxCount ?: 0) && (config?.minCount ?: 0) <= numberNum

        return amountValidity && numberValidity
    }

    private fun getConfig() {
        lifecycleScope.launchWithEx {
            val request = baseCallApi {
                peachService.sendRedPacketConfig(AvRoomDataManager.get().roomUid)
            }
            // The limits also go into the hints of d and f, so the user sees the allowed range
            // before typing.
            request.justSuccess {
                config = it
                binding.d.hint = getString(R.string.default_red_amount, it?.minAmount, it?.maxAmount)
                binding.f.hint = getString(R.string.default_red_num, it?.minCount, it?.maxCount)
            }
        }
    }

    internal fun sendRedPkg() {
        // Trims spaces and control characters at both ends; a blank message falls back to the
        // best-wishes string.
        val msg = binding.e.text.toString().trim { it <= ' ' }.ifEmpty {
            getString(R.string.best_wishes)
        }
        lifecycleScope.launchWithEx {
            val map = hashMapOf<String, String>()
            map["roomUid"] = AvRoomDataManager.get().roomInfo.uid.toString()
            // num and amount are sent as the raw text, so they rely on showTip having checked them
            // against config first.
            map["num"] = binding.f.text.toString()
            map["msg"] = msg
            map["amount"] = binding.d.text.toString()
            val request = baseCallApi {
                peachService.sendRedPacket(map)
            }
            request.justSuccess {
                toast(R.string.room_red_send_success)
                dismiss()
            }
        }
    }

    private fun showTip() {
        // Unparsable or empty text becomes 0. For example, with limits 10 to 1000, an amount of 5
        // shows the minimum toast and returns before any count check or network call.
        val amount = binding.d.text?.toString()?.toLongOrNull() ?: 0
        when {
            amount < (config?.minAmount ?: 0) -> return toast(getString(R.string.default_small_point_value, (config?.minAmount.toString())))
            amount > (config?.maxAmount ?: 0) -> return toast(getString(R.string.room_red_amount, config?.maxAmount.toString()))
        }
        val number = binding.f.text?.toString()?.toLongOrNull() ?: 0
        when {
            number < (config?.minCount ?: 0) -> return toast(getString(R.string.default_small_number, (config?.minCount.toString())))
            number > (config?.maxCount ?: 0) -> return toast(getString(R.string.room_red_num, config?.maxCount.toString()))
        }
        lifecycleScope.launchWithEx {
            val request = baseCallApi {
                peachService.wallet()
            }
            request.justSuccess {
                // The amount is read again when the wallet replies. For example, with 500 gold,
                // 600 takes the recharge branch and 400 takes the confirm branch.
                val tempAmount = binding.d.text?.toString()?.toLongOrNull() ?: 0
                // Enough gold confirms the send, otherwise the dialog leads to recharging
                val amountValidity = tempAmount <= (it?.goldNum ?: 0)
                if (confirmDialog?.isShowing != true) {
                    OKCancelDialog.newInstance().also { confirmDialog = it }
                        .setButtonText(getString(if (amountValidity) R.string.confirm else R.string.recharge))
                        .setTitle(getString(if (amountValidity) R.string.room_red_send_confirm else R.string.rech_alert))
                        .setContent(if (amountValidity) getString(R.string.room_spending_coins, tempAmount) else getString(R.string.rech_balance))
                        .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                            override fun onConfirm() {
                                if (amountValidity) sendRedPkg() else GooglePayActivity.start(context)
                            }

                            override fun onCancel() {}
                        })
                        .show(childFragmentManager)
                }
            }
        }
    }

    override fun initViews(view: View?) {
        // Caps the wish message at 20 characters, which keeps the msg sent by sendRedPkg short.
        binding.e.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))

        // c only starts the checks; the packet is sent only after the user confirms the dialog
        // that showTip opens.
        setViewsNoRepeatClick(binding.h, binding.g, binding.c) {
            when (it) {
                binding.h -> WebViewActivity.start(context, WebViewUrl.RED_PACKET)
                binding.g -> RedPkgRecordActivity.start(context)
                binding.c -> showTip()
            }
        }
        getConfig()

        // Switch the activity colour to white after a short delay
        binding.b.postDelayed({
            activity?.let { e_2.e(it, it.getColor(com.netease.nim.uikit.R.color.color_FFFFFF)) }
        }, 200)
    }

    override fun onDestroyView() {
        // Restore the activity colour
        activity?.let { e_2.e(it, it.getColor(com.sysaza.mobile.R.color.main_color_00CCB6)) }
        super.onDestroyView()
    }
}
