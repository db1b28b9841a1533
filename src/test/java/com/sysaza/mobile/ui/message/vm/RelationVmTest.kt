package com.sysaza.mobile.ui.message.vm

import com.sysaza.base.CommonApplication
import com.sysaza.base.utils.net.AppDeviceIdUtils
import com.sysaza.mobile.ui.me.vm.UserInfoDiaVm
import com.sysaza.mobile.ui.me.vm.awaitValue
import com.sysaza.mobile.ui.me.vm.logInAs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.server.StandInServer

/** A follows B from B's card; A's following list then holds B. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class RelationVmTest {

    @Test
    fun followedUserShowsInTheFollowingList() {
        StandInServer.start()
        AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
        val b = logInAs("5556002")
        logInAs("5556001")
        awaitValue(UserInfoDiaVm().praise(b))

        val vm = RelationVm()
        vm.getAttentionList(1)
        val list = awaitValue(vm.attentionListLiveData).getOrNull()
        assertEquals(listOf(b), list?.map { it.uid })
    }
}
