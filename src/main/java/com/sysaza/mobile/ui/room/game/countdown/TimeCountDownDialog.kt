/*
 * Shows a full-screen picker of timer lengths loaded from the configure service and hands the
 * chosen length to a listener. The wheel is filled from a flow that calls the service on the IO
 * dispatcher; a service or network failure shows a toast and closes the dialog. Confirming closes
 * the dialog first, then reports the selected minutes converted to seconds.
 */
package com.sysaza.mobile.ui.room.game.countdown

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogRoomCountdownBinding
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class TimeCountDownDialog : BaseDiaFragment<DialogRoomCountdownBinding>(DialogRoomCountdownBinding::inflate) {

    /**
     * When null, confirming only dismisses the dialog.
     */
    var timeSelectClick:TimeSelectClick? =null

    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        return ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initViews(view: View?) {
        // Tapping the backdrop layout closes the dialog without reporting a choice.
        viewsNoRepeatClick(binding.constraint){
            dismissSafe()
        }
        binding.cancel.setOnClickListener {
            dismissSafe()
        }
        binding.confirm.setOnClickListener {
            dismissSafe()
            // Wheel items are whole minutes, so an item of 5 gives onSelect(300).
            timeSelectClick?.onSelect((binding.wheelView.getSelectedItemData() as Int)*60)
        }
        binding.wheelView.setTextSize(24f, true)
        binding.wheelView.setNormalItemTextColor(Color.WHITE)
        lifecycleScope.launch {
            flow{
                val result = peachService.configure()
                if (result.code != ServiceResult.SUCCESS) {
                    // A non-empty errmsg wins over message; the thrown exception reaches the
                    // onNetFailure branch below through catchNet.
                    throw BusinessException(result.code, if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
                }
                emit (Result.success(result.data))
            }.flowOn(Dispatchers.IO).catchNet().collect {
                if (it.isSuccess){
                    val config = it.getOrNull() //转换成分钟
                    // Integer division truncates, so a configured 90 seconds shows as 1 and is
                    // reported back as 60 seconds.
                    binding.wheelView.setData(config?.timerConf?.map { it.second/60 })
                }
                it.onNetFailure {
                    ToastUtil2.show(it.message)
                    dismissSafe()
                }
            }
        }
    }

    interface TimeSelectClick{
        fun onSelect(secondTime:Int)
    }

    override fun getWithStyle(): Boolean {
        return true
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // Bar colours are set on the dialog's own window, not the host activity's.
            BarUtils.setStatusBarColor(it,requireContext().getColor(R.color.white_10))
            BarUtils.setNavBarColor(it,requireContext().getColor(R.color.color_app_dialog_bg))
        }
    }

}
