/*
 * Extensions drive the time-machine entry, a banner bean of type 0 kept at the front of
 * actBannerData, through its status and progress. Entry info from showTimeMachineEnter and socket
 * events from timeMachineSocketEvent both end in reLoadTimeMachineData, which writes status 1, 2
 * or 3 and a progress into that bean and redraws binding.G. handleTimeMachineSettlement stores the
 * settlement info and the current user's gift entry, which the callback set in
 * timeMachineCeremonyEnd later reads to choose its dialogs.
 */
package com.sysaza.mobile.ui.room.avroom.fragment.ext

import android.annotation.SuppressLint
import android.view.View

import com.sysaza.base.core.gift.StarTrekInfo
import com.sysaza.base.core.im.custom.bean.TimeMachineGiftListRespVOs
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.mobile.ui.room.act.timetravel.TimeTravelAllGiftsDialog
import com.sysaza.mobile.ui.room.act.timetravel.TimeTravelGetGiftDialog
import com.sysaza.mobile.ui.room.avroom.adapter.RoomActBannerAdapter
import com.sysaza.mobile.ui.room.avroom.fragment.AudioRoomFragment
import com.sysaza.mobile.utils.ext.currentUid
import kotlin.math.max

fun AudioRoomFragment.actTimeMachineDataAdd(add: Boolean) {
    // The entry is added only when absent and removed only when present, so repeating a call with
    // the same flag changes nothing.
    val hasTimeMachineData =
        actBannerData.any { it.type == 0 }

    if (add) {
        if (!hasTimeMachineData) {
            // Inserted at index 0 because reLoadTimeMachineData and the removal below both work on
            // the first element.
            actBannerData.add(
                0,
                RoomActBannerAdapter.RoomActBannerBean(
                    type = 0
                )
            )
            binding.G.setDatas(actBannerData)
        }
    } else {
        if (hasTimeMachineData) {
            actBannerData.removeAt(0)
            binding.G.setDatas(actBannerData)
        }
    }
}

fun AudioRoomFragment.handleTimeMachineSettlement(timeMachineGiftListRespVOs: TimeMachineGiftListRespVOs) {
    // binding.i is hidden here and made visible again only by the callback registered in
    // timeMachineCeremonyEnd.
    roomProgress = 0
    timeTravelType = 2
    binding.i.visibility = View.GONE
    binding.D.startSettlement()
    timeTravelSettlementInfo = timeMachineGiftListRespVOs.timeTravelSettlementInfo
    timeMachineGiftVO =
        timeMachineGiftListRespVOs.timeMachineList.firstOrNull { it.uid == currentUid() }
    reLoadTimeMachineData(3)
}

fun AudioRoomFragment.reLoadTimeMachineData(status: Int, progress: Int = 0) {
    actBannerData.getOrNull(0)?.let {
        it.timeTravelStatus = status
    }
    actBannerData.getOrNull(0)?.let {
        it.timeTravelProgress = progress
    }
    (actBannerAdapter?.getRealData(0) as RoomActBannerAdapter.RoomActBannerBean?)?.let {
        it.timeTravelStatus = status
        it.timeTravelProgress = progress
    }
    (actBannerAdapter?.getData(0) as RoomActBannerAdapter.RoomActBannerBean?)?.let {
        it.timeTravelStatus = status
        it.timeTravelProgress = progress
    }
    binding.G.adapter.notifyDataSetChanged()
}

fun AudioRoomFragment.showTimeMachineEnter(starTrekInfo: StarTrekInfo?) {
    if (starTrekInfo == null) return
    binding.D.release()
    // Status 0 adds the entry, 1 restores the saved progress, 2 starts the ceremony view, 3 and 4
    // both show status 3 with progress reset, and any other value only releases binding.D.
    when (starTrekInfo.timeMachineStatus) {
        0 -> {
            binding.D.release()
            actTimeMachineDataAdd(true)
        }
        1 -> {
            roomProgress = starTrekInfo.progress
            reLoadTimeMachineData(1, starTrekInfo.progress)
        }
        2 -> {
            binding.D.release()
            binding.D.startCeremonyView()
            reLoadTimeMachineData(2)
        }
        3, 4 -> {
            timeTravelType = 2
            roomProgress = 0
            reLoadTimeMachineData(3)
        }
        else -> {}
    }
}

fun AudioRoomFragment.timeMachineCeremonyEnd() {
    binding.D.setSettlementEndCallback {
        val hasGiftsData: Boolean = timeMachineGiftVO?.giftVOs?.isNotEmpty() == true
        val roomId: String = mViewModel.currRoomInfo?.roomId?.toString() ?: ""
        // Dialogs appear only while the fragment is resumed; a callback arriving in the background
        // drops them, yet binding.i is still shown.
        if (isResumed) {
            val timeTravelAllGiftsDialog = TimeTravelAllGiftsDialog()
            timeTravelAllGiftsDialog.setOnItemClick(object :
                TimeTravelAllGiftsDialog.OnItemClick {
                override fun onClick(uid: Long) {
                    showUserInfoDialog(uid)
                }
            })
            timeTravelAllGiftsDialog.show(
                childFragmentManager,
                roomId,
                timeTravelSettlementInfo,
                true,
                hasGiftsData
            )

            val giftVOs = timeMachineGiftVO?.giftVOs ?: arrayListOf()
            if (hasGiftsData) {
                val getGiftDialog = TimeTravelGetGiftDialog()
                getGiftDialog.create(childFragmentManager, roomId, giftVOs)
            }
        }
        binding.i.visibility = View.VISIBLE
    }
}

fun AudioRoomFragment.timeMachineSocketEvent(roomEvent: RoomEvent?) {
    if (roomEvent == null) {
        return
    }
    when (roomEvent.event) {
        115 -> {
            updateTimeMachineProgress(roomEvent.progress)
        }
        116 -> {
            val timeMachineGiftListRespVOs =
                roomEvent.timeMachineGiftListRespVOs
            handleTimeMachineSettlement(timeMachineGiftListRespVOs)
        }
        117 -> {
            binding.D.startCeremonyView()
            reLoadTimeMachineData(2)
        }
        118 -> {
            roomProgress = 0
            // With event 118, status 1 adds the entry and sets timeTravelType to 1, status 0
            // removes it, and other values only reset roomProgress.
            when (roomEvent.timeMachineStatus) {
                1 -> {
                    timeTravelType = 1
                    actTimeMachineDataAdd(true)
                }
                0 -> {
                    actTimeMachineDataAdd(false)
                }
                else -> {}
            }
        }
        else -> {}
    }
}

@SuppressLint("SetTextI18n")
fun AudioRoomFragment.updateTimeMachineProgress(progress: Int) {
    // Example: 45 gives status 1 with progress 45, 100 gives status 2 with progress 0, and 5 or
    // 150 give status 1 with progress 0.
    when (progress) {
        in 10..99 -> {
            reLoadTimeMachineData(1, progress)
        }
        100 -> {
            reLoadTimeMachineData(2)
        }
        else -> {
            reLoadTimeMachineData(1)
        }
    }
    // roomProgress only grows here: at 60, an update of 40 leaves it at 60; it drops only where
    // other functions assign it directly.
    roomProgress = max(roomProgress, progress)
}
