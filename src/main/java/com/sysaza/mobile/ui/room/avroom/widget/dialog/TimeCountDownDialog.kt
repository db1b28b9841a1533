/*
 * Lets the user pick a room countdown length from the server's timer options and reports it in
 * seconds. initViews sets the close and confirm listeners, styles picker d and asks configure()
 * for options. The options are shown in whole minutes. If the request fails, a toast shows and the
 * dialog closes. On confirm the chosen minutes go back to timeSelectClick as seconds.
 */
package com.sysaza.mobile.ui.room.avroom.widget.dialog

import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.e_2
import com.sysaza.base.core.peachService
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.ToastUtil
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogRoomCountdownBinding

//房间倒计时
class TimeCountDownDialog : BaseDiaFragment<DialogRoomCountdownBinding>(
    DialogRoomCountdownBinding::inflate
) {
    /**
     * Left null, confirming still closes the dialog but reports nothing.
     */
    var timeSelectClick: TimeSelectClick? = null

    override fun initViews(view: View?) {

        binding.b.setOnClickListener { dismiss() }

        binding.c.setOnClickListener {
            dismiss()
            // The picker holds minutes, so 30 becomes 1800 seconds.
            val selectTime = binding.d.selectedItemData as Int
            timeSelectClick?.onSelect(selectTime * 60)
        }
        binding.d.run {
            setTextSize(24f, true)
            setNormalItemTextColor(Color.WHITE)

        }

        lifecycleScope.callApi({ peachService.configure() }) { result ->
            if (result.isSuccess) {
                val config = result.getOrNull()
                // Integer division drops leftover seconds, so 1800 shows as 30 and 90 shows as 1,
                // which comes back as 60.
                binding.d.setData(config?.timerConf?.map { it.second / 60 })
            }
            result.onNetFailure {
                ToastUtil.showMessage(it.msg)
                dismiss()
            }
        }


    }

    override fun getWithStyle(): Boolean {
        return true
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            e_2.f(window, requireContext().getColor(R.color.statusBarColor))
        }

    }


    /**
     * The value passed to onSelect is in seconds.
     */
    interface TimeSelectClick {
        fun onSelect(secondTime: Int)
    }
}
