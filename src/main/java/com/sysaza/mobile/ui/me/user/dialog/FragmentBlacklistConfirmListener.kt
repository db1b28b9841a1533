/*
 * Fragment counterpart of the activity blacklist listener: value=false (uid not yet blacklisted)
 * sends an add request and value=true sends a remove request. The call is bound to the fragment's
 * own lifecycleScope, not its view lifecycle, and is followed by a toast naming the outcome.
 * Cancel is a no-op.
 */
package com.sysaza.mobile.ui.me.user.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.sysaza.base.core.peachService
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.utils.ToastUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.dialog.OKCancelDialog

class FragmentBlacklistConfirmListener(
    private val uid: Long,
    private val value: Boolean,
    private val fragment: Fragment
) : OKCancelDialog.OnConfirmClickListener {

    override fun onConfirm() {
        val map = hashMapOf<String, String>()
        map["tgUid"] = uid.toString()
        // The add request alone gets synRoomBlackList=1, and a remove sends only tgUid.
        if (!value) {
            map["synRoomBlackList"] = "1"
        }
        fragment.lifecycleScope.callApi({
            if (!value) peachService.addBlacklist(map) else peachService.delBlacklist(
                map
            )
        }) {
            justSuccess(it) {
                ToastUtils.show(if (!value) R.string.black_list else R.string.removed_from_black_list)
            }
        }
    }

    override fun onCancel() {
    }
}
