/*
 * A dialog for composing and publishing a top post on the square, showing the gold cost from the
 * last cached publish result and the current wallet balance. Tapping countText filters the input,
 * stores it in mTopData and asks SquareVm to publish it. A successful publish refreshes the cache,
 * posts the stored text as an event, runs block and closes the dialog.
 */
package com.sysaza.mobile.ui.square

import android.view.View
import androidx.fragment.app.viewModels
import com.sysaza.base.core.eventbus.PublicSquareTopEvent
import com.sysaza.base.core.home.PublicTopResultInfo
import com.sysaza.base.core.user.SensitiveWordCoreImplKt
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.utils.AppInitializer
import com.sysaza.base.utils.GsonUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.PopSquareTopicBinding
import com.sysaza.mobile.view.callback.CustomTextWatcher

class SquareTopicDiaFragment :
    BaseDiaFragment<PopSquareTopicBinding>(PopSquareTopicBinding::inflate) {

    private val mViewModel: SquareVm by viewModels()

    /**
     * Holds the filtered text between the tap and the publish response, because the success
     * handler needs what was sent.
     */
    private var mTopData: String? = null
    override fun initViews(view: View?) {
        // The last publish result is cached under "homeSquare" and supplies the gold cost
        val fromJson = GsonUtils.fromJson(
            AppInitializer.readCache("homeSquare"),
            PublicTopResultInfo::class.java
        )
        if (fromJson != null) {
            binding.subtitleText.text = getString(R.string.dailyMassage, fromJson.goldCost)
        }

        binding.inputEdit.addTextChangedListener(object : CustomTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.apply {
                    // countText works as the send button and is enabled only for non-blank input,
                    // so "   " keeps it disabled.
                    countText.isEnabled = inputEdit.text.toString().trim().isNotEmpty()
                }
            }
        })
        binding.emojiIcon.setOnClickListener {
            dismissSafe()
        }
        binding.sendIcon.setOnClickListener {
            NewFindHeadlinesGuideDialog().show(childFragmentManager)
        }
        binding.countText.setOnClickListener {
            // The filtered text, not the raw input, is both published and later carried in the
            // event.
            val input = SensitiveWordCoreImplKt.replaceSensitiveWord(binding.inputEdit.text.toString())
            mTopData = input
            mViewModel.publishTop(input)
        }
        observer()
        mViewModel.wallet()
    }

    fun observer() {
        observerKt(mViewModel.walletData) {
            if (it.isSuccess) {
                val walletData = it.getOrNull()
                binding.titleText.text = walletData?.goldNum.toString()
            }
        }
        observerKt(mViewModel.publishData) {
            it.justSuccess { data ->
                val dayMaxMassageResultInfo = mTopData ?: ""
                // Overwriting this cache means the next opening of the dialog shows the cost from
                // this latest result.
                AppInitializer.saveCache("homeSquare", GsonUtils.toJson(data))
                postEvent(
                    PublicSquareTopEvent(
                        dayMaxMassageResultInfo
                    )
                )
                toast(R.string.depositWarn)
                block()
                dismissSafe()
            }
        }
    }

    /**
     * Set by the host, run once per successful publish before dismissal; it does nothing by
     * default.
     */
    var block: () -> Unit = {}
}
