/*
 * Checks paging on a profile's posts tab through BaseDynamicVm.getUidZoneList. One account posts
 * 21 times and another posts once. Page 1 must hold posts 21 down to 2 and page 2 only post 1,
 * with the other account's post on neither page.
 */
package com.sysaza.mobile.ui.me.user.main

import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.peachService
import com.sysaza.mobile.ui.dynamic.vm.BaseDynamicVm
import com.sysaza.mobile.utils.ext.currentUid
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer

/** A profile's posts tab pages through that user's own posts (20 a page), newest first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class UserPostsTest {

    /**
     * A new view model each call keeps listData null until this page's response arrives.
     * getOrThrow turns a failed load into a test error.
     */
    private fun page(num: Int, uid: Long): List<String?> {
        val vm = BaseDynamicVm()
        vm.getUidZoneList(num, uid)
        waitUntil { vm.listData.value != null }
        return vm.listData.value!!.getOrThrow().map { it.content }
    }

    @Test
    fun theSecondPageHoldsOnlyWhatTheFirstDoesNot() {
        StandInServer.start()
        logInThroughApp("5828151")
        val uid = currentUid()
        // Posts are created in order 1 to 21, so post 21 is the newest and leads page 1.
        runBlocking { (1..21).forEach { peachService.releaseDynamics(hashMapOf("content" to "post $it")) } }
        logInThroughApp("5828152")
        runBlocking { peachService.releaseDynamics(hashMapOf("content" to "someone else's")) }
        // 21 downTo 2 gives 20 entries, a full page. The one left, post 1, is all page 2 may hold.
        assertEquals((21 downTo 2).map { "post $it" }, page(1, uid))
        assertEquals(listOf("post 1"), page(2, uid))
    }
}
