/*
 * Checks that each tag from HomeMainVm's head request lists its own rooms through HomeMainItemVm,
 * and that paging works. awaitValue takes a LiveData result, and getOrThrow makes a failed request
 * fail the test. The device id is initialised before any request is made.
 */
package com.sysaza.mobile.ui.home.vm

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
class HomeMainItemVmTest {

    @Test
    fun eachHomeTabListsTheRoomsOfItsTag() {
        StandInServer.start()
        AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
        val head = HomeMainVm()
        head.homeMain()
        val tags = awaitValue(head.homeMainLiveData).getOrThrow()!!.searchTags!!
        assertEquals(listOf("Chat", "Music"), tags.map { it.name })

        // A fresh HomeMainItemVm per tag, so each itemData holds only that tag's reply.
        val titles = tags.map { tag ->
            val vm = HomeMainItemVm()
            vm.requestHomeHot(hashMapOf("tagId" to tag.id.toString(), "roomType" to "3", "pageNum" to "1", "pageSize" to "20"))
            awaitValue(vm.itemData).getOrThrow()!!.map { it.title }
        }
        assertEquals(listOf(listOf("Alice's lounge"), listOf("Carol sings")), titles)
        // a page of one: the second room of all of them
        val paged = HomeMainItemVm().apply { requestHomeHot(hashMapOf("tagId" to "", "roomType" to "3", "pageNum" to "2", "pageSize" to "1")) }
        assertEquals(listOf("Carol sings"), awaitValue(paged.itemData).getOrThrow()!!.map { it.title })
    }
}
