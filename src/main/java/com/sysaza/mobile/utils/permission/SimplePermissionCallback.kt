/*
 * Adapts an XXPermissions request result for callers. block runs only when every requested
 * permission was granted; otherwise a toast is shown. On a permanent denial with a non-null
 * context, it also opens a PermBottomPopup whose confirm button sends the user to the permission
 * settings screen for the denied permissions.
 */
package com.sysaza.mobile.utils.permission

import android.content.Context
import com.blankj.utilcode.util.StringUtils
import com.hjq.permissions.XXPermissions
import com.netease.nim.uikit.R
import com.sysaza.base.utils.ToastUtil2
import com.hjq.permissions.OnPermissionCallback
import com.lxj.xpopup.XPopup

class SimplePermissionCallback constructor(
    val context: Context?,
    val block: () -> Unit = {},
) : OnPermissionCallback {

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        // On a partial grant, the callback shows a toast and returns without running block.
        if (!allGranted) {
            ToastUtil2.show(StringUtils.getString(R.string.acquisition_authority_success))
            return
        }
        block()
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)
        if (doNotAskAgain) {
            ToastUtil2.show(
                StringUtils.getString(R.string.If_the_authorization_is_permanently_denied_grant_the_permission_manually)
            )
            // With a null context, only the toast is shown and no popup appears.
            context?.let {
                XPopup.Builder(it)
                    .dismissOnBackPressed(true).dismissOnTouchOutside(true)
                    .asCustom(
                        PermBottomPopup(it, R.string.to_use_the_function_you_need_to_manually_authorize) {
                            // it here is the popup's Context, and permissions are the ones just
                            // denied.
                            XXPermissions.startPermissionActivity(it, permissions)
                        }
                    )
                    .show()
            }
            // This return keeps the generic failure toast from also showing after the
            // permanent-denial path.
            return
        }
        ToastUtil2.show(StringUtils.getString(R.string.failed_to_obtain_permission))
    }

}
