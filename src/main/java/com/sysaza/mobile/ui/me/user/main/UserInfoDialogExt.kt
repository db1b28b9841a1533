/*
 * Builds the "more" and report menus for another user's profile and sends the chosen action to the
 * backend. The userInfoDiaMore entry points first ask the server for the block relation with the
 * target uid. The result decides the block/unblock item in the popup, and its report item opens
 * the report-type menu from reportDialog. Each network call runs on Dispatchers.IO inside a flow
 * launched in the caller's lifecycleScope. A non-success code becomes a BusinessException, so the
 * success toast appears only after an emitted result.
 */
package com.sysaza.mobile.ui.me.user.main

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.StringUtils
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.home.InBlack
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import popup.PopupItem

/**
 * Activities use supportFragmentManager, so the popup is shown at activity level.
 */
fun AppCompatActivity.reportDialog(uid: Long) {
    reportDialogCommon(uid, lifecycleScope, supportFragmentManager)
}

/**
 * Fragments use childFragmentManager, so the popup belongs to this fragment.
 */
fun Fragment.reportDialog(uid: Long) {
    reportDialogCommon(uid, lifecycleScope, childFragmentManager)
}

// 举报类型（1：头像违规，2：昵称违规，3：不雅资料，4：诈骗）
fun reportDialogCommon(uid: Long, scope: CoroutineScope, manager: FragmentManager){
    // The list order sets the menu order, and the second value of each pair is the reportType sent
    // to the server.
    val popupItems =
        listOf(StringUtils.getString(R.string.s_avatar_infringement) to 1, StringUtils.getString(R.string.s_nickname_violation) to 2, StringUtils.getString(R.string.lib_base_yyzl) to 3, StringUtils.getString(R.string.sl_pfwh_10) to 4)
    val list = mutableListOf<PopupItem>()
    popupItems.forEach { pair ->
        list.add(PopupItem(pair.first) { reportUser(scope, pair.second, uid, 1) })
    }
    CommonPopupDiaFragment().show(manager, list)
}

// 举报类型（1：头像违规，2：昵称违规，3：不雅资料，4：诈骗）
private fun reportUser(scope: CoroutineScope, reportType: Int, uid: Long, type: Int) {
    // The request is built only inside the current-user callback. A null info makes phoneNo the
    // literal text "null" through string interpolation.
    AuthCoreImplKt.getCurrentUser(scope) { info ->
        flow<Any?> {
            // All values are sent as strings, including the numeric uids.
            val params = hashMapOf(
                "reportType" to reportType.toString(),
                "type" to type.toString(),
                "phoneNo" to "${info?.phone}",
                "reportUid" to "${currentUid()}",
                "uid" to "$uid",
            )
            val response = peachService.reportUser(params)
            if (response.code == ServiceResult.SUCCESS) {
                emit(response.data)
            } else {
                // The server's errmsg is preferred, and message is used only when errmsg is null
                // or empty.
                throw BusinessException(
                    response.code,
                    if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
                )
            }
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch {
                // Reached only when the response code is SUCCESS.
                ToastUtil2.showToast(R.string.s_submit_success)
            }
            .launchIn(scope)
    }
}

/**
 * 举报/拉黑对方（用户资料查看 更多的公用函数）
 */
fun Fragment.userInfoDiaMore(uid: Long, showBlack: Boolean = true) =
    userInfoDialogMoreCommon(uid, lifecycleScope, childFragmentManager, showBlack) {
        // The report action is passed as block, so showMoreDialog does not need to know the
        // receiver type.
        reportDialog(uid)
    }

fun AppCompatDialogFragment.userInfoDiaMore(uid: Long, showBlack: Boolean = true) =
    userInfoDialogMoreCommon(uid, lifecycleScope, childFragmentManager, showBlack) {
        reportDialog(uid)
    }

fun AppCompatActivity.userInfoDiaMore(uid: Long, showBlack: Boolean = true) =
    userInfoDialogMoreCommon(uid, lifecycleScope, supportFragmentManager, showBlack) {
        reportDialog(uid)
    }

fun userInfoDialogMoreCommon(
    uid: Long,
    scope: CoroutineScope,
    manager: FragmentManager,
    showBlack: Boolean = true,
    block: () -> Unit
) {
    // The menu is not shown until checkBothSides returns, so a failed check shows no menu.
    flow<InBlack?> {
        val response = peachService.checkBothSides("$uid")
        if (response.code == ServiceResult.SUCCESS) {
            emit(response.data)
        } else {
            throw BusinessException(
                response.code,
                if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
            )
        }
    }.flowOn(Dispatchers.IO)
        .onEachAndCatch { data ->
            showMoreDialog(showBlack, manager, scope, block, uid, data?.isInBlacklist == true)
        }
        .launchIn(scope)
}

private fun showMoreDialog(
    showBlack: Boolean,
    manager: FragmentManager,
    scope: CoroutineScope,
    block: () -> Unit,
    uid: Long,
    inBlacklist: Boolean
) {
    // 用户资料更多 - 举报
    val list = mutableListOf<PopupItem>()
    if (showBlack) {
        // The label, confirm title and icon all follow the inBlacklist value fetched when the menu
        // was built.
        list.add(PopupItem(StringUtils.getString(if (inBlacklist) R.string.s_remove_from_blacklist else R.string.s_label_blacklist)) {
            // Skips opening a second confirmation while isShowing reports one on this manager.
            if (!OKCancelDialog.newInstance().isShowing(manager)) {
                OKCancelDialog.newInstance().setTitle(StringUtils.getString(if (inBlacklist) R.string.s_remove_from_blacklist else R.string.s_label_blacklist))
                    .setButtonText(StringUtils.getString(R.string.s_confirm)).setImgRes(if (inBlacklist) R.drawable.s_ic_warn_alert else R.drawable.s_ic_block_alert).setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                        override fun onConfirm() {
                            val map = hashMapOf("tgUid" to "$uid")
                            // Only blocking adds synRoomBlackList, so unblocking sends tgUid
                            // alone.
                            if (!inBlacklist){
                                // 同步绯闻房黑名单
                                map["synRoomBlackList"] = "1"
                            }

                            flow<Any?> {
                                // For example, with inBlacklist false the call is addBlacklist and
                                // the toast is s_blacklisted_success. With true, delBlacklist and
                                // s_removed_success are used.
                                val response = if (!inBlacklist) {
                                    peachService.addBlacklist(map)
                                } else {
                                    peachService.delBlacklist(map)
                                }
                                if (response.code == ServiceResult.SUCCESS) {
                                    emit(response.data)
                                } else {
                                    throw BusinessException(
                                        response.code,
                                        if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
                                    )
                                }
                            }.flowOn(Dispatchers.IO)
                                .onEachAndCatch {
                                    ToastUtil2.showToast(if (!inBlacklist) R.string.s_blacklisted_success else R.string.s_removed_success)
                                }
                                .launchIn(scope)

                        }

                        // Cancelling sends no request.
                        override fun onCancel() = Unit
                    }).show(manager)
            }
        })
    }
    // The report item is added whether or not showBlack is set, so the menu always has at least
    // one entry.
    list.add(PopupItem(StringUtils.getString(R.string.s_report)) {
        block()
    })
    CommonPopupDiaFragment().show(manager, list)
}
