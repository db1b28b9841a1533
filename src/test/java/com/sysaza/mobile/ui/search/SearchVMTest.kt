package com.sysaza.mobile.ui.search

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
class SearchVMTest {

    private fun search(key: String): List<Long> {
        val vm = SearchVM()
        vm.search(key)
        return awaitValue(vm.searchData).getOrThrow()!!.map { it.roomId }
    }

    @Test
    fun searchFindsARoomByItsTitleAndAUserByTheirName() {
        StandInServer.start()
        AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
        assertEquals(listOf(5002L), search("sings"))
        assertEquals(listOf(5001L), search("Alice"))
    }
}
