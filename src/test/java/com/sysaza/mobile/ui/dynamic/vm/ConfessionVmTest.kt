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
        AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
        val vm = ConfessionVm()
        vm.wall(1)
        assertEquals(listOf("Heart", "Rose"), awaitValue(vm.wallData).getOrThrow()!!.map { it.giftName })
        vm.wallKing()
        assertEquals("Carol", awaitValue(vm.wallKingData).getOrThrow()!!.receiveNick)
    }
}
