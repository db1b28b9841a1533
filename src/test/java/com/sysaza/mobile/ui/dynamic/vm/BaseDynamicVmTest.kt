package com.sysaza.mobile.ui.dynamic.vm

import android.os.Looper
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.eventbus.CompleteUserEvent
import com.sysaza.base.core.find.ZoneInfo
import com.sysaza.base.utils.net.AppDeviceIdUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class BaseDynamicVmTest {

    class Registered {
        var done = false

        @Subscribe
        fun onCompleteUser(event: CompleteUserEvent) {
            done = true
        }
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** Logs in [phone], publishes a post with [content] and returns the feed's first page. */
    private fun publishAndList(phone: String, content: String): List<ZoneInfo> {
        StandInServer.start()
        AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
        val registered = Registered()
        EventBus.getDefault().register(registered)
        AuthCoreImplKt.login(phone, "pw", null, null)
        waitUntil { registered.done }
        EventBus.getDefault().unregister(registered)
        val post = DynamicPostVm()
        post.releaseDynamics(hashMapOf("content" to content, "topicId" to "1"))
        waitUntil { post.releaseDynamicsLiveData.value != null }
        return feed()
    }

    private fun feed(): List<ZoneInfo> {
        val vm = BaseDynamicVm()
        vm.dynamicListRequest(1, 0)
        waitUntil { vm.dynamicListData.value != null }
        return vm.dynamicListData.value!!.getOrThrow().moments!!
    }

    @Test
    fun aPublishedPostShowsAtTheTopOfTheFeed() {
        assertEquals("first post of the day", publishAndList("5559171", "first post of the day").first().content)
    }

    @Test
    fun praiseCountGoesUpByOne() {
        val post = publishAndList("5559172", "praise me").first()
        val vm = BaseDynamicVm()
        vm.praiseOrCancel(post.id!!, 0)
        waitUntil { vm.praiseData.value == 0 }
        assertEquals(post.likes + 1, feed().first { it.id == post.id }.likes)
    }
}
