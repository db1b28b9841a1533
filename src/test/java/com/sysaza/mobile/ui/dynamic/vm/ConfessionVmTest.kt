/*
 * Reads the confession wall and the wall's top entry through ConfessionVm, with no login. The test
 * checks that entries are newest first, that the seeded entries keep their gift names, and that
 * the king is the entry with the largest gift gold times gift count.
 */
package com.sysaza.mobile.ui.dynamic.vm

import com.sysaza.base.CommonApplication
import com.sysaza.base.utils.net.AppDeviceIdUtils
import com.sysaza.mobile.ui.me.vm.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class ConfessionVmTest {

    @Test
    fun theWallListsItsEntriesNewestFirstAndCrownsTheDearestGift() {
        StandInServer.start()
        // Initialised before any request is made, since there is no login step in this test.
        AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
        val vm = ConfessionVm()
        vm.wall(1)
        val wall = awaitValue(vm.wallData).getOrThrow()!!
        assertEquals(wall.sortedByDescending { it.createTime }, wall)
        // the seeded entries (later ones come from confession gifts sent in rooms)
        assertEquals(listOf("Heart", "Rose"), wall.filter { it.createTime < 1700000200000 }.map { it.giftName })
        vm.wallKing()
        // The king's score is giftGold × giftNum. For example, 10 gold × 3 (30) beats 20 gold × 1
        // (20).
        assertEquals(wall.maxByOrNull { it.giftGold * it.giftNum }!!.receiveNick, awaitValue(vm.wallKingData).getOrThrow()!!.receiveNick)
    }
}
