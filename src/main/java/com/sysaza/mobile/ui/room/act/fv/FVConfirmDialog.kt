/*
 * Bottom-anchored confirmation dialog showing a coin amount. Open it through show(manager,
 * coinNum, cityId), so mCoinNum is set before initViews writes it to the text. Confirm saves the
 * current time under "globalTravelConfirmRem" when the remember box is checked, then runs block
 * and dismisses. Close and cancel only dismiss, and a GlobalTravelDialogDismissEvent reaching the
 * subscriber also closes it.
 */
package com.sysaza.mobile.ui.room.act.fv

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.sysaza.base.core.eventbus.GlobalTravelDialogDismissEvent
import com.sysaza.base.utils.SpUtils
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FragmentGlobalTravelConfirmBinding
import com.sysaza.mobile.utils.ext.noMultiClick
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FVConfirmDialog :
    BaseDiaFragment<FragmentGlobalTravelConfirmBinding>(FragmentGlobalTravelConfirmBinding::inflate) {

    private var mCoinNum = 0
    private var mCityId = 0

    /**
     * Runs on confirm before the dialog is dismissed; by default it does nothing.
     */
    var block: () -> Unit = {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogDismissEvent(event: GlobalTravelDialogDismissEvent) {
        // An event that arrives while the dialog is not showing is ignored.
        if (isShowing) dismiss()
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(v: View?) {
        binding.tvCoinNum.text = mCoinNum.toString()
        binding.ivClose.noMultiClick {
            dismiss()
        }
        binding.ivCancel.noMultiClick {
            dismiss()
        }
        binding.ivConfirm.noMultiClick {
            // When the box is unchecked, any earlier stored time is left as it was.
            if (mCheck) {
                SpUtils.put("globalTravelConfirmRem", System.currentTimeMillis())
            }
            block.invoke()
            dismiss()
        }
        // checkedId holds the Boolean checked state, despite its name.
        binding.cbRemember.setOnCheckedChangeListener { group, checkedId ->
            mCheck = checkedId
        }
    }


    private var mCheck: Boolean = false

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val params: WindowManager.LayoutParams = it.attributes
            // With a dim amount of 0, the dim flag is set but nothing behind the dialog is
            // darkened.
            params.dimAmount = 0f
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            it.attributes = params
            it.setGravity(Gravity.BOTTOM)
            // Set on each start, so back and outside touches never close the dialog, only its
            // buttons and the event.
            isCancelable = false
        }
    }

    fun show(manager: FragmentManager, coinNum: Int, cityId: Int) {
        mCoinNum = coinNum
        mCityId = cityId
        show(manager)
    }
}
