/*
 * Confirms an add-to or remove-from blacklist action from a dialog shown by an activity. value
 * tells whether uid is already blacklisted: false sends an add request and true sends a remove
 * request. The request runs in the activity's lifecycleScope and ends with a matching toast, while
 * cancel does nothing.
 */
package com.sysaza.mobile.ui.me.user.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.sysaza.base.core.peachService
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.utils.ToastUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.dialog.OKCancelDialog

class ActivityBlacklistConfirmListener(
    private val uid: Long,
    private val value: Boolean,
    private val activity: AppCompatActivity
) : OKCancelDialog.OnConfirmClickListener {

    override fun onConfirm() {
        val map = hashMapOf<String, String>()
        map["tgUid"] = uid.toString()
        // Only an add carries synRoomBlackList=1, so value=false sends {tgUid, synRoomBlackList},
        // while value=true sends just {tgUid}.
        if (!value) {
            map["synRoomBlackList"] = "1"
        }
        activity.lifecycleScope.callApi({
            if (!value) peachService.addBlacklist(map) else peachService.delBlacklist(
                map
            )
        }) {
            // The toast reuses value, so its text always matches the request chosen above.
            justSuccess(it) {
                ToastUtils.show(if (!value) R.string.black_list else R.string.removed_from_black_list)
            }
        }
    }

    override fun onCancel() {
    }
}
