/*
 * Checks what HomeMainVm fetches from StandInServer. One test checks the head request's banners
 * and hot rooms, read through awaitValue. The other checks that the sensitive-word list, stored in
 * TempBean, masks text.
 */
package com.sysaza.mobile.ui.home.vm

import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.user.SensitiveWordCoreImplKt
import com.sysaza.base.net.bean.TempBean
import com.sysaza.base.utils.net.AppDeviceIdUtils
import com.sysaza.mobile.ui.me.vm.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class HomeMainVmTest {

    @Test
    fun theHomeHeadBringsTheServersBannersAndHotRooms() {
        StandInServer.start()
        AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
        val vm = HomeMainVm()
        vm.homeMain()
        val head = awaitValue(vm.homeMainLiveData).getOrThrow()!!
        assertEquals(listOf("Welcome", "Top rooms"), head.banners!!.map { it.bannerName })
        // containsAll only requires both seeded rooms among the hot rooms, not their order or that
        // nothing else is listed.
        assertTrue(head.homeHotRoom!!.map { it.title }.containsAll(listOf("Alice's lounge", "Carol sings")))
    }

    @Test
    fun theServersSensitiveWordsAreMaskedInWhatIsSent() {
        StandInServer.start()
        // Cleared so the wait below only succeeds once this fetch has stored a list.
        TempBean.sensitiveWordData = null
        HomeMainVm().sensitiveWord()
        waitUntil { !TempBean.sensitiveWordData.isNullOrEmpty() }
        // The five characters "SCAM!" come out as five asterisks, and the rest of the sentence
        // passes through unchanged.
        assertEquals("Beware, a ***** Hello", SensitiveWordCoreImplKt.checkAndReplaceSensitiveWord("Beware, a SCAM! Hello"))
    }
}
