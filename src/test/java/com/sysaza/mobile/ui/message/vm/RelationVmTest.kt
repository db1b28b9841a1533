/*
 * Checks RelationVm against StandInServer. Each test starts the server, sets up the device id,
 * logs in user b only to get its uid, then logs in as the follower and calls
 * UserInfoDiaVm.praise(b) before reading RelationVm's LiveData through awaitValue. The second test
 * also marks b as special care, logs the same seeded user in again and checks that the flag comes
 * back in the following list.
 */
package com.sysaza.mobile.ui.message.vm

import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.UserInitImpl
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.utils.net.AppDeviceIdUtils
import com.sysaza.mobile.ui.me.vm.UserInfoDiaVm
import com.sysaza.mobile.ui.me.vm.awaitValue
import com.sysaza.mobile.ui.me.vm.logInAs
import com.sysaza.mobile.ui.room.main.logInSeededUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.server.StandInServer

/** A follows B from B's card; A's following list then holds B, and B stays A's special care at A's next login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class RelationVmTest {

    @Test
    fun followedUserShowsInTheFollowingList() {
        StandInServer.start()
        AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
        // b's login only yields its uid; the later login leaves the follower as the current user.
        val b = logInAs("5556002")
        logInAs("5556001")
        awaitValue(UserInfoDiaVm().praise(b))

        val vm = RelationVm()
        // Page 1 of the following list; with a single follow it must hold exactly b.
        vm.getAttentionList(1)
        val list = awaitValue(vm.attentionListLiveData).getOrNull()
        assertEquals(listOf(b), list?.map { it.uid })
    }

    @Test
    fun aSpecialCareIsKeptForTheNextLogin() {
        StandInServer.start()
        AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
        val b = logInAs("5571006")
        logInSeededUser("5571001") // Ivy
        awaitValue(UserInfoDiaVm().praise(b))
        val vm = RelationVm()
        vm.attentionSpecial(0, b, 1)
        awaitValue(vm.attentionSpecialLiveData)

        logInSeededUser("5571001")
        // The test waits for UserInitImpl.isSpecialCare(b) so that the list request runs after the
        // new login has loaded its state.
        waitUntil { UserInitImpl.isSpecialCare(b) }
        val list = RelationVm().apply { getAttentionList(1) }
        // first throws if b is missing from the list, and !! fails if the request result is a
        // failure.
        assertTrue(awaitValue(list.attentionListLiveData).getOrNull()!!.first { it.uid == b }.specialCare)
    }
}
