/*
 * Builds the "more" popup for a user profile, hosted by either a Fragment or an AppCompatActivity.
 * userInfoDiaMore first asks the server for the blacklist relation, then tempFun shows a popup
 * with a blacklist toggle and a report entry. Toggling opens an OKCancelDialog whose listener does
 * the network work, and reporting opens a second popup of four reasons that each post a report.
 * Each fragment function has an activity twin that uses supportFragmentManager instead of
 * childFragmentManager.
 */
package com.sysaza.mobile.ui.me.user.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.IUserCore
import com.sysaza.base.coremanager.CoreManager
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.utils.ToastUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.dialog.OKCancelDialog
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment

import v4.MenuItem

fun Fragment.reportDialog(uid: Long) {
    // Each label is paired with its reportType, so picking the third entry sends reportType 3.
    val menuList = listOf(
        getString(R.string.report_1) to 1,
        getString(R.string.report_2) to 2,
        getString(R.string.report_3) to 3,
        getString(R.string.report_4) to 4,
    ).map {
        MenuItem(it.first) {
            // The report type passed here is always 1, and only reportType varies with the chosen
            // entry.
            reportUser(1, uid, it.second)
        }
    }
    CommonPopupDiaFragment().show(childFragmentManager, menuList)
}

private fun Fragment.reportUser(type: Int, uid: Long, reportType: Int) {
    val loginInfo = CoreManager.getCore(IUserCore::class.java).getCacheLoginUserInfo()
    // With no cached login info, the report is still sent, carrying an empty phoneNo.
    val phoneNo = loginInfo?.phone ?: ""
    lifecycleScope.callApi({
        val map = hashMapOf<String, String>()
        map["reportType"] = reportType.toString()
        map["type"] = type.toString()
        map["phoneNo"] = phoneNo
        // reportUid is the reporter (the current user), and uid is the user being reported.
        map["reportUid"] = currentUid().toString()
        map["uid"] = uid.toString()
        peachService.reportUser(map)
    }) {
        // The toast is not gated by justSuccess as in the blacklist flow, so it appears whenever
        // callApi invokes this callback.
        ToastUtils.show(R.string.report_finished)
    }
}


/**
 * Same request as the Fragment version, bound to the activity's lifecycleScope.
 */
private fun AppCompatActivity.reportUser(type: Int, uid: Long, reportType: Int) {
    val loginInfo = CoreManager.getCore(IUserCore::class.java).getCacheLoginUserInfo()
    val phoneNo = loginInfo?.phone ?: ""
    lifecycleScope.callApi({
        val map = hashMapOf<String, String>()
        map["reportType"] = reportType.toString()
        map["type"] = type.toString()
        map["phoneNo"] = phoneNo
        map["reportUid"] = currentUid().toString()
        map["uid"] = uid.toString()
        peachService.reportUser(map)
    }) {
        ToastUtils.show(R.string.report_finished)
    }
}

fun Fragment.userInfoDiaMore(uid: Long) {
    lifecycleScope.callApi({ peachService.checkBothSides(uid.toString()) }) {
        // A null response counts as not blacklisted, so the popup then offers to set the
        // blacklist.
        justSuccess(it) { btnBlackList ->
            tempFun(uid, btnBlackList?.isInBlacklist ?: false)
        }
    }
}

/**
 * value is the server's isInBlacklist flag, and it picks the label, the dialog icon and whether
 * the listener adds or removes.
 */
private fun Fragment.tempFun(uid: Long, value: Boolean) {
    val container = mutableListOf<MenuItem>()
    container.add(

        MenuItem(
            getString(
                if (!value) R.string.set_black_list
                else R.string.del_black_list
            )
        ) {
            // The confirm dialog opens only if no OKCancelDialog in childFragmentManager is
            // already showing, so repeated taps do not stack dialogs.
            if (childFragmentManager.fragments.filterIsInstance<OKCancelDialog>().none { it.isShowing })
                OKCancelDialog.newInstance()
                    .setTitle(getString(if (!value) R.string.set_black_list else R.string.del_black_list))
                    .setButtonText(getString(R.string.sure))
                    .setImgRes(if (!value) R.mipmap.black_list_icon else R.mipmap.black_list_del_icon)
                    .setOnConfirmClickListener(
                        FragmentBlacklistConfirmListener(
                            uid,
                            value,
                            this
                        )
                    )
                    .show(childFragmentManager)
        }
    )
    // The report entry is always present, whatever the blacklist state.
    container.add(
        MenuItem(getString(R.string.report)) {
            reportDialog(uid)
        }
    )
    CommonPopupDiaFragment().show(childFragmentManager, container)
}

private fun AppCompatActivity.tempFun(uid: Long, value: Boolean) {
    val container = mutableListOf<MenuItem>()
    container.add(
        MenuItem(
            getString(
                if (!value) R.string.set_black_list
                else R.string.del_black_list
            )
        ) {
            // Same duplicate guard as the Fragment version, checked against
            // supportFragmentManager.
            if (supportFragmentManager.fragments.filterIsInstance<OKCancelDialog>().none { it.isShowing })
                OKCancelDialog.newInstance()
                    .setTitle(getString(if (!value) R.string.set_black_list else R.string.del_black_list))
                    .setButtonText(getString(R.string.sure))
                    .setImgRes(if (!value) R.mipmap.black_list_icon else R.mipmap.black_list_del_icon)
                    .setOnConfirmClickListener(
                        ActivityBlacklistConfirmListener(
                            uid,
                            value,
                            this
                        )
                    )
                    .show(supportFragmentManager)
        }
    )
    container.add(
        MenuItem(getString(R.string.report)) {
            // This resolves to the AppCompatActivity reportDialog, so the reasons popup stays on
            // the activity's fragment manager.
            reportDialog(uid)
        }
    )
    CommonPopupDiaFragment().show(supportFragmentManager, container)
}

/**
 * Activity entry point: it loads the relation, then builds the popup.
 */
fun AppCompatActivity.userInfoDiaMore(uid: Long) {
    lifecycleScope.callApi({ peachService.checkBothSides(uid.toString()) }) {
        justSuccess(it) { btnBlackList ->
            tempFun(uid, btnBlackList?.isInBlacklist ?: false)
        }
    }
}

/**
 * Activity twin of the Fragment reportDialog, with the same four reasons mapped to reportType 1
 * through 4.
 */
fun AppCompatActivity.reportDialog(uid: Long) {
    val menuList = listOf(
        getString(R.string.report_1) to 1,
        getString(R.string.report_2) to 2,
        getString(R.string.report_3) to 3,
        getString(R.string.report_4) to 4,
    ).map {
        MenuItem(it.first) {
            reportUser(1, uid, it.second)
        }
    }
    CommonPopupDiaFragment().show(supportFragmentManager, menuList)
}
