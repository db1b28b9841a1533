/*
 * Checks that WishVm spends backpack gifts as wish materials. Five Rockets are offered for the
 * Crown: the progress call must report them as enough, the wish must grant the Crown, and the bag
 * must then hold no Rockets. A second wish with the same offer must then fail. Each LiveData is
 * cleared before the call it awaits is repeated, so each wait sees a new answer.
 */
package com.sysaza.mobile.ui.room.game.wish.vm

import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.wish.MaterialsGiftInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class WishVmTest {

    @Test
    fun materialsWorthTheWishedGiftGrantItAndLeaveTheBag() {
        StandInServer.start()
        logInThroughApp("5551331")
        val vm = WishVm()
        vm.wishInfo()
        waitUntil { vm.wishInfoData.value != null }
        val crown = vm.wishInfoData.value!!.getOrNull()!!.giftList.first { it.giftName == "Crown" }

        vm.wishPkg(arrayListOf())
        waitUntil { vm.wishPkgData.value != null }
        val rockets = vm.wishPkgData.value!!.getOrNull()!!.first { it.giftName == "Rocket" }
        // The wish calls take only the gift id and the chosen count from each material.
        val offer = listOf(MaterialsGiftInfo().apply { giftId = rockets.giftId; viewChoseNum = 5 })

        vm.wishProgress(offer, crown.giftId.toString(), false)
        waitUntil { vm.wishProcessData.value != null }
        assertEquals("100%", vm.wishProcessData.value!!.getOrNull()!!.proportion)

        vm.wish(offer, crown.giftId.toString(), "1001")
        waitUntil { vm.wishData.value != null }
        assertEquals(crown.giftId, vm.wishData.value!!.getOrNull()!!.giftId)

        // Without this reset the old bag list would satisfy the wait at once, and the assertion
        // would read the Rocket count from before the wish.
        vm.wishPkgData.value = null
        vm.wishPkg(arrayListOf())
        waitUntil { vm.wishPkgData.value != null }
        assertEquals(0, vm.wishPkgData.value!!.getOrNull()!!.first { it.giftId == rockets.giftId }.userGiftPurseNum)

        vm.wishData.value = null
        vm.wish(offer, crown.giftId.toString(), "1001")
        waitUntil { vm.wishData.value != null }
        // The bag now holds zero Rockets, so the same offer can no longer be paid.
        assertTrue(vm.wishData.value!!.isFailure)
    }
}
