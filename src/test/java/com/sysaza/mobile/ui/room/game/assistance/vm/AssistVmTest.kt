package com.sysaza.mobile.ui.room.game.assistance.vm

import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.net.bean.BusinessException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class AssistVmTest {

    /**
     * Clearing the value first makes waitUntil wait for this reply instead of passing on an
     * earlier one, and a failed Result makes the !! throw.
     */
    private fun lightLeft(vm: AssistVm): Long {
        vm.starLightData.value = null
        vm.starLightDetail()
        waitUntil { vm.starLightData.value != null }
        return vm.starLightData.value!!.getOrNull()!!.lightNum
    }

    @Test
    fun boughtStarLightPaysForOneDrawPerTripUntilItRunsOut() {
        StandInServer.start()
        logInThroughApp("5551361")
        val vm = AssistVm()
        vm.boostPurse("5001", 1)
        waitUntil { vm.boostPurseData.value != null }
        assertEquals(10L, lightLeft(vm))

        // Ten draws spend the ten units bought, one per gift counted, which leaves none.
        vm.travel(10, "5001")
        waitUntil { vm.travelData.value != null }
        assertEquals(10, vm.travelData.value!!.getOrNull()!!.commonGiftVOS!!.sumOf { it.giftNum })
        // each prize comes with its gift's picture, all the travel result shows of it beside its count
        assertTrue(vm.travelData.value!!.getOrNull()!!.commonGiftVOS!!.all { it.picUrl.endsWith(".png") })
        assertEquals(0L, lightLeft(vm))

        vm.travelData.value = null
        vm.travel(1, "5001")
        waitUntil { vm.travelData.value != null }
        // too little star light: the code on which the travel screen offers the boost party (ImgDialog)
        assertEquals(2112, (vm.travelData.value!!.exceptionOrNull() as BusinessException).code)
    }

    @Test
    fun thePrizeListNamesEachPrizeOfTheSpacePoolWithItsPrice() {
        StandInServer.start()
        logInThroughApp("5551362")
        val vm = AssistVm()
        vm.prizePool(1)
        waitUntil { vm.prizePoolData.value != null }
        // Order counts here, because the list must match the pool's records name for name and coin
        // for coin.
        val pool = StandInServer.list("spacePool").map { it.get("name").asString to it.get("coin").asInt }
        assertEquals(pool, vm.prizePoolData.value!!.getOrNull()!!.map { it.name to it.coin })
    }
}
