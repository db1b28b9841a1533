/*
 * Asks for confirmation before leaving the fan group of the current room. The exit view sends
 * fansGroupExit for the uid of the room info that AvRoomDataManager held when the views were set
 * up. When a result is emitted, it calls onExited and then dismisses. The cancel view only
 * dismisses. The host assigns onExited to learn about a completed exit.
 */
package com.sysaza.mobile.ui.room.game.fans

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutFansGroupOperateBinding
import com.sysaza.mobile.utils.ext.viewsClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class FansGroupOperateFragment :
    BaseDiaFragment<LayoutFansGroupOperateBinding>(LayoutFansGroupOperateBinding::inflate) {
    
    /**
     * The empty default lets exit run even when no host has set a callback.
     */
    var onExited: (() -> Unit) = {}
    
    override fun initViews(view: View?) {
        // Read once at setup, so the click uses this room even if the manager's room changes
        // later.
        val roomInfo = AvRoomDataManager.get().roomInfo
        // One handler serves both views, and the when chooses the branch by comparing the clicked
        // view.
        viewsClick(arrayOf(binding.exitTv, binding.cancelTv)) {
            when (it) {
                binding.exitTv -> {
                    flow {
                        val result = peachService.fansGroupExit(roomInfo.uid)
                        // Non-200 responses surface the server's error text, falling back to the message
                        if (result.code != ServiceResult.SUCCESS) {
                            throw BusinessException(
                                result.code,
                                if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                            )
                        }
                        // The collector ignores the emitted value; only the emission itself
                        // triggers the exit steps.
                        emit(result.data)
                    }.flowOn(Dispatchers.IO).onEachAndCatch {
                        // Reached only when the request emits. A non-200 code throws first, so
                        // onExited is skipped and the dialog stays open.
                        onExited()
                        dismissSafe()
                    }.launchIn(lifecycleScope)
                }
                // Cancel sends no request and never calls onExited.
                binding.cancelTv -> dismissSafe()
            }
        }
    }
}
