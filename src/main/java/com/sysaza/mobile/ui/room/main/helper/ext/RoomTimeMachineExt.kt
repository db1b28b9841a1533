/*
 * Extension functions on AudioRoomFragment that run the time machine entry of the top banner
 * carousel. Initial state reaches showTimeMachineEnter and live socket events reach
 * timeMachineSocketEvent, and both route to adding or removing the entry, progress updates, the
 * ceremony start or settlement. State is kept in fragment fields: roomProgress, timeTravelType,
 * timeTravelSettlementInfo and timeMachineGiftVO. reLoadTimeMachineData writes the status and
 * progress into element 0 of the banner list and the adapter. Settlement stores the data that the
 * callback installed by timeMachineCeremonyEnd reads later, so that callback must be installed
 * before the settlement animation finishes.
 */
package com.sysaza.mobile.ui.room.main.helper.ext

import android.annotation.SuppressLint
import android.view.View
import com.sysaza.base.core.gift.StarTrekInfo
import com.sysaza.base.core.im.custom.bean.GiftVOS
import com.sysaza.base.core.im.custom.bean.TimeMachineGiftListRespVOs
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.mobile.ui.room.game.adapter.RoomActBannerAdapter
import com.sysaza.mobile.ui.room.game.timetravel.TimeTravelAllGiftsDialog
import com.sysaza.mobile.ui.room.game.timetravel.TimeTravelGetGiftDialog
import com.sysaza.mobile.ui.room.main.AudioRoomFragment
import com.sysaza.mobile.utils.ext.currentUid

fun AudioRoomFragment.actTimeMachineDataAdd(add: Boolean) {
    // The time machine entry is the item with type 0. A null list counts as having no entry.
    val hasTimeMachineEntry = actBannerData?.any { it.type == 0 } == true

    if (add) {
        if (!hasTimeMachineEntry) {
            // The entry is inserted at index 0 because reLoadTimeMachineData writes only to index
            // 0.
            actBannerData?.add(
                0,
                RoomActBannerAdapter.RoomActBannerBean(0)
            )
            binding.topBanner.setDatas(actBannerData)
        }
    } else {
        if (hasTimeMachineEntry) {
            // This relies on the entry still sitting at index 0, where the add branch placed it.
            actBannerData?.removeAt(0)
            binding.topBanner.setDatas(actBannerData)
        }
    }
}

/**
 * Resets progress, hides the small gift view and starts the settlement animation. It then keeps
 * the settlement info and the current user's own gift entry, which is null if the user is not in
 * the list, and marks the entry as status 3.
 */
fun AudioRoomFragment.handleTimeMachineSettlement(timeMachineGiftListRespVOs: TimeMachineGiftListRespVOs) {
    roomProgress = 0
    timeTravelType = 2
    binding.smallGiftView.visibility = View.GONE
    binding.ceremonyView.startSettlement()
    timeTravelSettlementInfo = timeMachineGiftListRespVOs.timeTravelSettlementInfo
    timeMachineGiftVO =
        timeMachineGiftListRespVOs.timeMachineList.find { it.uid == currentUid() }
    reLoadTimeMachineData(3)
}

fun AudioRoomFragment.reLoadTimeMachineData(status: Int, progress: Int = 0) {

    // getOrNull leaves an empty or null list untouched. In this file, callers pass status 1 for
    // progress, 2 for the ceremony and 3 for settled.
    actBannerData?.getOrNull(0)?.timeTravelStatus = status
    actBannerData?.getOrNull(0)?.timeTravelProgress = progress
    // Keep the banner list, the adapter's real data and its data in step
    actBannerAdapter?.getRealData(0)?.timeTravelStatus = status
    actBannerAdapter?.getRealData(0)?.timeTravelProgress = progress
    actBannerAdapter?.getData(0)?.timeTravelStatus = status
    actBannerAdapter?.getData(0)?.timeTravelProgress = progress
    // Refreshes the carousel so it shows the values written above.
    binding.topBanner.adapter.notifyDataSetChanged()
}

fun AudioRoomFragment.showTimeMachineEnter(starTrekInfo: StarTrekInfo?) {
    starTrekInfo?.let {
        // Status 0 adds the entry, 1 shows progress, 2 starts the ceremony, and 3 and 4 are both
        // treated as settled. Any other value is ignored.
        when (it.timeMachineStatus) {
            0 -> {
                binding.ceremonyView.release()
                actTimeMachineDataAdd(true)
            }

            1 -> {
                roomProgress = it.progress
                reLoadTimeMachineData(1, it.progress)
            }

            2 -> {
                binding.ceremonyView.startCeremonyView()
                reLoadTimeMachineData(2)
            }

            3, 4 -> {
                timeTravelType = 2
                roomProgress = 0
                reLoadTimeMachineData(3)
            }
        }
    }
}

fun AudioRoomFragment.timeMachineCeremonyEnd() {
    // Runs when the settlement animation ends. The room id falls back to an empty string when
    // there is no room info. If the fragment is not resumed, the dialogs are skipped, but the
    // small gift view is still shown again.
    binding.ceremonyView.settlementEndCallback = {
        val hasGift = timeMachineGiftVO?.giftVOs?.isNotEmpty() == true
        val currRoomInfo = mViewModel.currRoomInfo
        val roomId = currRoomInfo?.roomId?.toString() ?: ""
        if (isResumed) {

            TimeTravelAllGiftsDialog().apply {
                onItemClick = {
                    if (it.vipUser?.isConcealed == 1) {
                        showUserMysteriousDialog(it.uid)
                    } else {
                        showUserInfoDialog(it.uid)
                    }
                }
            }.show(
                childFragmentManager,
                roomId,
                timeTravelSettlementInfo,
                true,
                hasGift
            )

            val giftVOS: List<GiftVOS> = timeMachineGiftVO?.giftVOs ?: ArrayList()
            if (hasGift) {
                // the room shows one dialog per 500 ms: the user's own prizes follow the list
                binding.root.postDelayed({
                    // isResumed is checked again because the fragment may have paused during the
                    // 600 ms delay.
                    if (isResumed) TimeTravelGetGiftDialog().create(childFragmentManager, roomId, giftVOS)
                }, 600)
            }
        }
        binding.smallGiftView.visibility = View.VISIBLE
    }
}

/**
 * Example: 45 gives status 1 with 45; 100 gives status 2 with progress 0; 5 or 120 give status 1
 * with progress 0.
 */
@SuppressLint("SetTextI18n")
fun AudioRoomFragment.updateTimeMachineProgress(progress: Int) {
    //时空机进度
    when (progress) {
        in 10..99 -> reLoadTimeMachineData(1, progress)
        100 -> reLoadTimeMachineData(2)
        else -> reLoadTimeMachineData(1)
    }
    // roomProgress only grows here. Receiving 60 and then 40 leaves it at 60.
    roomProgress = maxOf(roomProgress, progress)
}

/**
 * A null event, or an event type not listed here, does nothing.
 */
fun AudioRoomFragment.timeMachineSocketEvent(roomEvent: RoomEvent?) {
    roomEvent?.let { roomEvent ->
        when (roomEvent.event) {
            //时空机进度
            RoomEvent.ROOM_TIMETRAVEL_PROGREES -> {
                val progress = roomEvent.progress
                updateTimeMachineProgress(progress)
            }
            //时空机结算
            RoomEvent.ROOM_TIMETRAVEL_SETTLEMENT -> {
                handleTimeMachineSettlement(roomEvent.timeMachineGiftListRespVOs)
            }
            //时空机开始仪式
            RoomEvent.ROOM_STARTMETEORSHOWER_MSG -> {
                binding.ceremonyView.startCeremonyView()
                reLoadTimeMachineData(status = 2)
            }
            //时空机开放
            RoomEvent.ROOM_TIMETRAVEL_HOUR_MSG -> {
                // Progress is reset on every hour message. Status 0 removes the entry, 1 sets type
                // 1 and adds it, and other values only reset progress.
                roomProgress = 0
                when (roomEvent.timeMachineStatus) {
                    0 -> {
                        actTimeMachineDataAdd(false)
                    }
                    1 -> {
                        timeTravelType = 1
                        actTimeMachineDataAdd(true)
                    }
                }
            }
        }
    }
}
