/*
 * One Robolectric test registers itself on the default EventBus to collect LoginFailEvent. It sets
 * WeChatUtil's login type, creates WXEntryActivity and passes onResp a SendAuth response with
 * ERR_USER_CANCEL. It then expects exactly one failure event, with type 4 and the response's
 * errStr as info, and the activity to be finishing.
 */
package com.sysaza.mobile.wxapi

import com.sysaza.base.CommonApplication
import com.sysaza.base.core.eventbus.LoginFailEvent
import com.sysaza.base.core.utils.WeChatUtil
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class WXEntryActivityTest {

    private val failures = mutableListOf<LoginFailEvent>()

    @Subscribe
    fun onLoginFail(event: LoginFailEvent) {
        failures.add(event)
    }

    @Test
    fun aRefusedWeChatLoginEndsInTheLoginFailure() {
        // Registration comes before onResp so that any event it posts reaches this object. It is
        // undone right after the call.
        EventBus.getDefault().register(this)
        WeChatUtil.mWxLoginType = WeChatUtil.WECHAT_LOGIN_TYPE
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL; errStr = "cancelled" })
        EventBus.getDefault().unregister(this)

        // single() fails the test if there are no events or more than one.
        assertEquals(4, failures.single().type)
        assertEquals("cancelled", failures.single().info)
        assertTrue(entry.isFinishing)
    }
}
