/*
 * Drives FansGroupVm against StandInServer, with a second user joining the fans group of the first
 * user's room. Each request method fills the LiveData field of the same name. The test nulls a
 * field before asking again so the next wait only passes on the fresh reply.
 */
package com.sysaza.mobile.ui.room.game.fans.vm

import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.room.bean.RoomInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class FansGroupVmTest {

    @Test
    fun aMemberWhoJoinsTheRoomsFansGroupSeesTheGroupAndTheirLevel() {
        StandInServer.start()
        logInThroughApp("5551321")
        // Captured before the next login replaces the current user; this uid is used as the room
        // owner.
        val owner = AuthCoreImplKt.getCurrentUid()
        logInThroughApp("5551322")
        AvRoomDataManager.get().roomInfo = RoomInfo().apply { uid = owner }
        val vm = FansGroupVm()

        vm.addMainLiveData(owner)
        waitUntil { vm.addMainLiveData.value != null }
        // Status 0 before joining; after joining it is expected to be 1.
        assertEquals(0, vm.addMainLiveData.value!!.roomFansUser!!.status)

        vm.joinLiveData(owner)
        waitUntil { vm.joinLiveData.value == true }
        // Clears the old reply so the wait below only passes once the new request answers.
        vm.addMainLiveData.value = null
        vm.addMainLiveData(owner)
        waitUntil { vm.addMainLiveData.value != null }
        val main = vm.addMainLiveData.value!!
        assertEquals(1, main.roomFansUser!!.status)
        assertEquals(1, main.roomFansUser!!.fansNum)
        assertEquals(1, main.roomFansLevel!!.levelSeq)
        // After one member the group is expected at level 1 with 100 left to the next level.
        assertEquals(100, main.roomFansLevel!!.leftNum)

        vm.fansGroupLevelLiveData()
        waitUntil { vm.fansGroupLevelLiveData.value != null }
        assertEquals(listOf(2, 1, 0), vm.fansGroupLevelLiveData.value!!.map { it.status })
        AvRoomDataManager.get().release()
    }
}
