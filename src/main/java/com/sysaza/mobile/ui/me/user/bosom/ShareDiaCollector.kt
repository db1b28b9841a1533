/*
 * For each emitted pair, this snapshots the profile container into a bitmap and stores it on the
 * view model. It then opens the share dialog with the pair, the cottage id and the flag.
 */
package com.sysaza.mobile.ui.me.user.bosom

import com.sysaza.mobile.utils.ext.toBitmapWithTextureView

import kotlinx.coroutines.flow.FlowCollector

internal class ShareDiaCollector(
    private val activity: BosomFriendRoomActivity
) : FlowCollector<Pair<Number, Boolean?>> {
    override suspend fun emit(value: Pair<Number, Boolean?>) {
        val root =
            activity.binding.consMasterProfileContainer
        val bitmap = root.toBitmapWithTextureView()
        // No dialog opens if the capture fails.
        if (bitmap != null) {
            activity.viewModel.screenshotBitmap = bitmap
            // A null flag becomes false, and toLong truncates the number, so 3.7 becomes 3.
            BosomRoomShareDiaFragment.newInstance(
                value.first.toLong(), activity.cottageId, value.second ?: false
            ).show(activity.supportFragmentManager)
        }
    }
}
