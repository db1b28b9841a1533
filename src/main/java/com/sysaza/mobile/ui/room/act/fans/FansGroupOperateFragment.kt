/*
 * Confirms leaving the fan group of the current room. One button calls peachService.fansGroupExit
 * with the room owner's uid and, only on success, runs theBlock and then dismisses. The other
 * button just dismisses.
 */
package com.sysaza.mobile.ui.room.act.fans

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutFansGroupOperateBinding
import com.sysaza.mobile.utils.ext.setViewsClick

class FansGroupOperateFragment : BaseDiaFragment<LayoutFansGroupOperateBinding>(LayoutFansGroupOperateBinding::inflate) {

    /**
     * Defaults to a no-op; the caller should assign it before showing the dialog to react to a
     * successful exit.
     */
    var theBlock: () -> Unit = {}

    override fun initViews(view: View?) {
        // Read once at setup, so the exit uses the room that was current when the view was
        // created.
        val roomInfo = AvRoomDataManager.get().roomInfo
        setViewsClick(binding.c, binding.b) {
            if (it == binding.c) {
                lifecycleScope.callApi(
                    block = {
                        peachService.fansGroupExit(roomInfo.uid)
                    }
                ) {
                    it.justSuccess {
                        theBlock.invoke()
                        dismiss()
                    }
                }
            } else if (it == binding.b) {
                dismiss()
            }
        }
    }

}
