/*
 * Shows a dialog for sending a red packet of gold into the current room, in either a normal mode
 * or a mode that requires a message, with a delay chip, an amount, a count and a message. On
 * creation it loads the room's send limits and the user's voucher list in two independent
 * coroutines. Each amount edit and each mode switch re-runs findClosestVoucher, which picks the
 * best applicable voucher and stores it through setVoucherStatus, the only writer of the
 * selected-voucher fields. Tapping firstLabel runs showTip, which checks the limits, fetches the
 * wallet and opens a confirm dialog that either calls sendRedPkg or opens recharge. A voucher
 * chosen in RedPkgVoucherActivity returns as a RedPkgVoucherSelectEvent and goes through the same
 * setVoucherStatus.
 */
package com.sysaza.mobile.ui.room.game.redpkg

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.eventbus.RedPkgVoucherSelectEvent
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.RedPkgVoucherBean
import com.sysaza.base.core.room.SendRedPacketConfig
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.AmountParser
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutSendRedPkgBinding
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.me.pay.GooglePayActivity
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述　: 发红包弹窗
 */
class RedPkgSendFragment : BaseDiaFragment<LayoutSendRedPkgBinding>(LayoutSendRedPkgBinding::inflate) {

    /**
     * Voucher list from the server, null until that request succeeds; findClosestVoucher is its
     * only reader.
     */
    private var mVoucherList: MutableList<RedPkgVoucherBean>? = null
    /**
     * Discount in gold of the selected voucher, 0 when none; showTip subtracts it from the amount.
     */
    private var mSelectRedPkgVoucher = 0L
    /**
     * Id of the selected voucher, 0 when none; sendRedPkg sends it only when above 0. It is always
     * written together with the discount.
     */
    private var mSelectRedPkgVoucherId = 0L
    /**
     * Send limits from getConfig, null until loaded or when the request fails.
     */
    private var config: SendRedPacketConfig? = null

    override fun initViews(view: View?) {
        // Caps the message at 20 characters.
        binding.messageInput.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(20)
        )

        // Starts in the normal mode, which sendRedPkg maps to type "0" and findClosestVoucher to
        // voucher type 0.
        binding.thirdIcon.isSelected = true
        binding.fourthIcon.isSelected = false

        // One handler for all listed views; the receiver this is the tapped view, matched by
        // identity in the when below.
        viewsNoRepeatClick(
            arrayOf(
                binding.firstIcon, binding.secondIcon, binding.firstLabel,
                binding.thirdIcon, binding.fourthIcon,
                binding.thirdLabel, binding.fourthLabel, binding.secondLabel, binding.titleText
            )
        ) {
            when (this) {
                binding.firstIcon -> {
                    WebViewActivity.start(context, "https://api.vendor.example/front/page-red-packet-rule/index.html")
                }

                binding.secondIcon -> {
                    RedPkgRecordActivity.start(context)
                }

                binding.firstLabel -> {
                    // firstLabel is the send action: limit checks and the balance check in showTip
                    // come before anything is sent.
                    showTip()
                }

                binding.secondLabel -> {
                    updateSelected(binding.secondLabel)
                }

                binding.thirdLabel -> {
                    updateSelected(binding.thirdLabel)
                }

                binding.fourthLabel -> {
                    updateSelected(binding.fourthLabel)
                }

                binding.titleText -> {
                    // Hands the picker the current amount, the current voucher and the mode as 0
                    // for normal or 1 for the other mode.
                    val sendAmount = AmountParser.parseLong(binding.amountInput.text.toString())
                    RedPkgVoucherActivity.start(
                        context, sendAmount, mSelectRedPkgVoucher, mSelectRedPkgVoucherId,
                        if (binding.thirdIcon.isSelected) 0 else 1
                    )
                }

                binding.thirdIcon -> {
                    // isSelected on the two icons is the mode state read by findClosestVoucher,
                    // sendRedPkg and the picker; the images only mirror it.
                    binding.thirdIcon.isSelected = true
                    binding.fourthIcon.isSelected = false

                    binding.thirdIcon.setImageResource(R.drawable.svg_radio_ck)
                    binding.fourthIcon.setImageResource(R.drawable.svg_radio_unck)

                    binding.messageInput.hint = getString(R.string.red_pkg_msg_defult)
                    // The mode changes which voucher types apply, so the pick is redone.
                    findClosestVoucher()
                }

                binding.fourthIcon -> {
                    binding.thirdIcon.isSelected = false
                    binding.fourthIcon.isSelected = true

                    binding.thirdIcon.setImageResource(R.drawable.svg_radio_unck_red)
                    binding.fourthIcon.setImageResource(R.drawable.svg_radio_ck_red)

                    binding.messageInput.hint = getString(R.string.red_pkg_send_hyhb_hint)
                    findClosestVoucher()
                }
            }
        }

        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Re-picks on each edit; clearing the field gives amount 0, which resets to no
                // voucher.
                findClosestVoucher()
            }
        })

        // Default delay chip, which sendRedPkg maps to delay 0.
        binding.secondLabel.isSelected = true

        getConfig()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops voucher state so no pick outlives the view; config is kept.
        mVoucherList?.clear()
        mVoucherList = null
        mSelectRedPkgVoucher = 0L
        mSelectRedPkgVoucherId = 0L
    }

    private fun getConfig() {
        // Placeholder hints with 0 bounds until the config arrives.
        binding.amountInput.hint = getString(R.string.red_pkg_amount_tip_hint, 0, 0)
        binding.countInput.hint = getString(R.string.red_pkg_count_tip_hint, 0, 0)

        lifecycleScope.launch {
            flow {
                // Any non-success code becomes a BusinessException carrying errmsg, or message
                // when errmsg is empty; the other requests follow the same pattern.
                val res = peachService.sendRedPacketConfig(AvRoomDataManager.get().roomUid)
                if (res.code == ServiceResult.SUCCESS) {
                    emit(res.data)
                } else {
                    throw BusinessException(
                        res.code, if (!TextUtils.isEmpty(res.errmsg)) res.errmsg else res.message
                    )
                }
            }
                .flowOn(Dispatchers.IO)
                .onEachAndCatch {
                    // The config may be null, in which case the hints show 0 for every bound.
                    config = it
                    binding.amountInput.hint = getString(
                        R.string.red_pkg_amount_tip_hint, it?.minAmount ?: 0L, it?.maxAmount ?: 0L
                    )
                    binding.countInput.hint = getString(
                        R.string.red_pkg_count_tip_hint, it?.minCount ?: 0L, it?.maxCount ?: 0L
                    )
                }
                .launchIn(this)
        }

        // Runs in parallel with the config request, with no ordering between them.
        lifecycleScope.launch {
            flow {
                val res = peachService.getVoucherList(0, 0)
                if (res.code == ServiceResult.SUCCESS) {
                    emit(Result.success(res.data))
                } else {
                    throw BusinessException(
                        res.code, if (!TextUtils.isEmpty(res.errmsg)) res.errmsg else res.message
                    )
                }
            }
                .flowOn(Dispatchers.IO)
                .catchNet()
                .collect { res ->
                    res.onSuccess {
                        // Only stores the list; no pick is made here, so a voucher shows up after
                        // the next amount edit or mode switch.
                        mVoucherList = it?.toMutableList()
                    }.onNetFailure(true)
                }
        }
    }

    private fun updateSelected(selectedTextView: View) {
        val views = listOf(
            binding.secondLabel,
            binding.thirdLabel,
            binding.fourthLabel
        )

        views.forEach {
            // Keeps exactly one of the three chips selected, compared by reference.
            it.isSelected = (it == selectedTextView)
        }
    }

    private fun showTip() {
        // Empty or non-numeric text counts as 0.
        val amount = binding.amountInput.text?.toString()?.toLongOrNull() ?: 0L
        // Until the config loads both bounds fall back to 0, so only an amount of 0 passes the two
        // checks.
        if (amount < (config?.minAmount ?: 0L)) {
            toast(getString(R.string.red_pkg_send_min_amount_tip, config?.minAmount.toString()))
            return
        } else if (amount > (config?.maxAmount ?: 0L)) {
            toast(getString(R.string.red_pkg_send_max_amount_tip, config?.maxAmount.toString()))
            return
        }

        // The count gets the same two checks against minCount and maxCount.
        val count = binding.countInput.text?.toString()?.toLongOrNull() ?: 0L
        if (count < (config?.minCount ?: 0L)) {
            toast(getString(R.string.red_pkg_send_min_count_tip, config?.minCount.toString()))
            return
        } else if (count > (config?.maxCount ?: 0L)) {
            toast(getString(R.string.red_pkg_send_max_count_tip, config?.maxCount.toString()))
            return
        }

        // The balance is fetched fresh on each tap rather than cached.
        lifecycleScope.launch {
            flow {
                val res = peachService.wallet()
                if (res.code == ServiceResult.SUCCESS) {
                    emit(res.data)
                } else {
                    throw BusinessException(
                        res.code, if (!TextUtils.isEmpty(res.errmsg)) res.errmsg else res.message
                    )
                }
            }
                .flowOn(Dispatchers.IO)
                .onEachAndCatch {
                    val amountText = binding.amountInput.text?.toString()?.trim()
                    val sendAmount = AmountParser.parseLong(amountText)
                    // A null wallet counts as a balance of 0.
                    val ownAmount = it?.goldNum ?: 0L

                    // Example: amount 100 with a 10 gold voucher gives 90, so a balance of 90 or
                    // more is enough.
                    val checkAmount = sendAmount - mSelectRedPkgVoucher

                    // This compares the net cost after the selected voucher with the wallet
                    // balance.
                    val enough = checkAmount <= ownAmount

                    // Builds no new dialog while isShowing reports one on childFragmentManager.
                    if (!OKCancelDialog.newInstance().isShowing(childFragmentManager)) {
                        val dialog = OKCancelDialog.newInstance()
                            .setTitle(getString(if (enough) R.string.confirm else R.string.red_pkg_recharge))

                        if (enough) {
                            // The button reads: send-coin label, a gold icon, then the net cost
                            // after the voucher.
                            val goldText = checkAmount.toString()
                            val result = SpannableStringBuilder()
                            result.append(getString(R.string.red_pkg_send_coin))

                            val drawable: Drawable? = ContextCompat.getDrawable(
                                requireContext(), R.drawable.svg_gold
                            )
                            drawable?.setBounds(
                                0,
                                0,
                                drawable.intrinsicWidth,
                                drawable.intrinsicHeight
                            )
                            val imageSpan = drawable?.let { ImageSpan(it, ImageSpan.ALIGN_BASELINE) }
                            val start = result.length
                            // The space is a placeholder character that the ImageSpan draws over,
                            // so the span covers exactly start to start + 1.
                            result.append(" ")
                            if (imageSpan != null) {
                                result.setSpan(
                                    imageSpan,
                                    start,
                                    start + 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            result.append(goldText)

                            dialog.setButtonText(result)

                            val lackPrefix = getString(R.string.wallet_lack_coin_pre)
                            // The content text shows the full amount before the voucher, unlike
                            // the button.
                            val goldAmountText = sendAmount.toString()
                            val lackSuffix = getString(R.string.wallet_lack_coin_aft)
                            val fullText = lackPrefix + goldAmountText + lackSuffix
                            val spannable = SpannableStringBuilder(fullText)
                            // indexOf finds the first match. If lackPrefix contains the same digits,
                            // the colour lands on that text instead of the amount.
                            val amountStartIndex = fullText.indexOf(goldAmountText)
                            val amountEndIndex = amountStartIndex + goldAmountText.length
                            // When the amount text is not found, the content falls back to
                            // unstyled text.
                            if (amountStartIndex >= 0) {
                                spannable.setSpan(
                                    ForegroundColorSpan(Color.parseColor("#FEB84A")),
                                    amountStartIndex,
                                    amountEndIndex,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                dialog.setContent(spannable)
                            } else {
                                dialog.setContent(fullText)
                            }
                        } else {
                            // Not enough gold: the button and content switch to recharge wording.
                            dialog.setButtonText(getString(R.string.wallet_lack_coin))
                            dialog.setContent(getString(R.string.wallet_lack_coin_tip))
                        }

                        dialog.setOnConfirmClickListener(object :
                            OKCancelDialog.OnConfirmClickListener {
                            override fun onConfirm() {
                                // enough is fixed when the dialog is built; the balance is not
                                // checked again on confirm.
                                if (enough) {
                                    sendRedPkg()
                                } else {
                                    GooglePayActivity.start(context)
                                }
                            }

                            override fun onCancel() {
                            }
                        })
                            .show(childFragmentManager)
                    }
                }.launchIn(this)
        }
    }

    fun sendRedPkg() {
        var msg = binding.messageInput.text.toString().trim()
        // In the message-required mode an empty message is refused; in normal mode it is replaced
        // with the default text.
        if (binding.fourthIcon.isSelected && msg.isEmpty()) {
            ToastUtil2.show(getString(R.string.red_pkg_send_hyhb_tip))
            return
        }
        if (msg.isEmpty()) msg = getString(R.string.red_pkg_msg_defult)

        // Same mode mapping as the voucher picker: "1" for the other mode, "0" for normal.
        val roomType = if (binding.fourthIcon.isSelected) "1" else "0"

        // Maps the selected delay chip to minutes as a string: 0 for now, 2 or 5. updateSelected
        // keeps exactly one chip selected.
        var countDown = "0"
        if (binding.thirdLabel.isSelected) {
            countDown = "2"
        } else if (binding.fourthLabel.isSelected) {
            countDown = "5"
        }

        val amount = binding.amountInput.text.toString()
        // An id of 0 means no voucher, so the voucherId key is left out entirely.
        val voucherId = if (mSelectRedPkgVoucherId > 0) mSelectRedPkgVoucherId.toString() else null

        lifecycleScope.launch {
            // Every value is sent as a string; amount and num are the raw field text, checked only
            // by showTip beforehand.
            val param = hashMapOf<String, String>()
            param["roomUid"] = AvRoomDataManager.get().roomInfo.uid.toString()
            param["num"] = binding.countInput.text.toString()
            param["msg"] = msg
            param["amount"] = amount
            param["type"] = roomType
            param["delayTime"] = countDown
            if (voucherId != null) {
                param["voucherId"] = voucherId
            }

            flow {
                val res = peachService.sendRedPacket(param)
                if (res.code == ServiceResult.SUCCESS) {
                    emit(res.data)
                } else {
                    throw BusinessException(
                        res.code, if (!TextUtils.isEmpty(res.errmsg)) res.errmsg else res.message
                    )
                }
            }
                .flowOn(Dispatchers.IO)
                .onEachAndCatch {
                    toast(R.string.red_pkg_send_success)
                    // Closes the dialog only after the server reports success.
                    dismissSafe()
                }
                .launchIn(this)
        }
    }

    /**
     * Delivered on the main thread because setVoucherStatus touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedPkgVoucherSelectEvent(event: RedPkgVoucherSelectEvent) {
        val amount = event.goldCount
        val id = event.voucherId
        // The picker's choice replaces the automatic pick; a zero id or amount clears the
        // selection.
        setVoucherStatus(id, amount)
    }

    private fun findClosestVoucher() {
        val sendInputAmount = binding.amountInput.text.toString()
        var sendAmount = AmountParser.parseLong(sendInputAmount)
        // Amount 0, a negative or empty amount, or no vouchers loaded leaves no voucher selected.
        if (sendAmount <= 0L || mVoucherList.isNullOrEmpty()) {
            setVoucherStatus(0L, 0L)
            return
        }

        // Mode as voucher type: 1 for the other mode, 0 for normal; vouchers of type 2 apply to
        // both.
        val vType = if (binding.fourthIcon.isSelected) 1 else 0

        //过滤满足门槛要求
        val firstList: List<RedPkgVoucherBean> = mVoucherList?.filter { sendAmount >= it.thresholdAmount }.orEmpty()
        //过滤满足抵扣金额要求
        val secondList: List<RedPkgVoucherBean> = firstList.filter { it.discountAmount <= sendAmount && it.extend.isNullOrEmpty() }
        //过滤适用于类型
        val thirdList: List<RedPkgVoucherBean> = secondList.filter { it.type == vType || it.type == 2 }

        // Example in normal mode with amount 100: A threshold 50, discount 10, type 0 passes; B
        // threshold 120 fails the threshold; C type 1 fails the type filter; only A remains.
        if (thirdList.isEmpty()) {
            setVoucherStatus(0L, 0L)
            return
        }

        // The largest discount wins; on a tie maxByOrNull keeps the first in list order.
        val bean = thirdList.maxByOrNull { it.discountAmount }

        setVoucherStatus(bean?.id?.toLong(), bean?.discountAmount)
    }

    private fun setVoucherStatus(voucherId: Long?, goldCount: Long?) {
        // Both values must be positive, otherwise the call counts as clearing the voucher.
        if (goldCount != null && goldCount > 0L && voucherId != null && voucherId > 0L) {
            mSelectRedPkgVoucher = goldCount
            mSelectRedPkgVoucherId = voucherId

            // Shows the discount as a negative gold amount next to the gold icon.
            binding.titleText.text = "-$goldCount"
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.svg_gold, 0
            )
            binding.titleText.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.theme)
            )
        } else {
            // No voucher: the placeholder text without an icon, and both fields reset to 0.
            binding.titleText.text = getString(R.string.red_pkg_select_voucher_no)
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )
            binding.titleText.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.color_666666)
            )
            mSelectRedPkgVoucher = 0L
            mSelectRedPkgVoucherId = 0L
        }
    }
}
