/*
 * Collects the follow-state result: on success chatButton's selection and closeCheckOn follow the
 * value, with null counted as false. The dialog is dismissed either way.
 */
package com.sysaza.mobile.ui.me.user.main

import com.sysaza.base.net.coroutine.justSuccess

import kotlinx.coroutines.flow.FlowCollector

internal class UserLikeCollector(private val activity: UserMainActivity) :
    FlowCollector<Result<Boolean?>> {

    override suspend fun emit(value: Result<Boolean?>) {
        value.justSuccess {
            activity.showLikeState(it)
        }.also {
            activity.dialogManager.dismissDialog()
        }
    }

    private fun UserMainActivity.showLikeState(isLike: Boolean?) {
        this.binding.chatButton.isSelected = isLike == true
        this.closeCheckOn(isLike == true)
    }

}
