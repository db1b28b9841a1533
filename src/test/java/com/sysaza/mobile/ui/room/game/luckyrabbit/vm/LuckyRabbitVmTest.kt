/*
 * Drives LuckyRabbitVm directly. requestLuckyRabbit fills luckyRabbitData and travel fills
 * travelData, each with a Result whose getOrNull is null on failure. Each field is nulled before a
 * repeat request so the next wait only passes on the new answer.
 */
package com.sysaza.mobile.ui.room.game.luckyrabbit.vm

import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class LuckyRabbitVmTest {

    @Test
    fun eachPlayCostsItsCoinsAndDrawsOnePrizeUntilTheCoinsRunOut() {
        StandInServer.start()
        logInThroughApp("5551341")
        val vm = LuckyRabbitVm()
        vm.requestLuckyRabbit(5001)
        waitUntil { vm.luckyRabbitData.value != null }
        val start = vm.luckyRabbitData.value!!.getOrNull()!!.goldNum
        // Eight prize options are expected for 5001.
        assertEquals(8, vm.luckyRabbitData.value!!.getOrNull()!!.optionList.size)

        vm.travel(5001, 10)
        waitUntil { vm.travelData.value != null }
        // Ten plays draw one prize each, so the giftNum values add up to 10.
        assertEquals(10, vm.travelData.value!!.getOrNull()!!.results.sumOf { it.giftNum })
        vm.luckyRabbitData.value = null
        vm.requestLuckyRabbit(5001)
        waitUntil { vm.luckyRabbitData.value != null }
        // The 10 plays took 1000 coins, 100 each.
        assertEquals(start - 1000, vm.luckyRabbitData.value!!.getOrNull()!!.goldNum)

        vm.travelData.value = null
        vm.travel(5001, 100)
        waitUntil { vm.travelData.value != null }
        // At 100 each, 100 plays would need 10000 coins; with fewer left the call is expected to
        // fail.
        assertTrue(vm.travelData.value!!.isFailure)
    }
}
