package com.sysaza.mobile.ui.me.user.bosom

import com.sysaza.base.core.auth.imLogin
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.bosom.BosomFriendBlessWall
import com.sysaza.base.core.eventbus.UnbindBosomRoomEvent
import com.sysaza.base.core.im.custom.bean.CustomAttachParser
import com.sysaza.base.core.im.custom.bean.nim.BosomFriendRoomAttachment
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.utils.net.AppDeviceIdUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.me.user.bosom.viewmodel.BosomFriendBlessViewModel
import com.sysaza.mobile.ui.me.vm.awaitValue
import com.sysaza.mobile.ui.me.vm.logInAs
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StandInServer
import java.time.LocalDate

/** The cottage of two bosom friends against the stand-in server and the IM stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class BosomFriendCottageTest {

    @Before
    fun setUp() {
        StandInServer.start()
        AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())
    }


    private fun history(peer: Long): List<IMMessage> {
        var result: List<IMMessage> = emptyList()
        NIMClient.getService(MsgService::class.java).queryMessageList(peer.toString(), SessionTypeEnum.P2P, 0, 50)
            .setCallback(object : RequestCallbackWrapper<List<IMMessage>>() {
                override fun onResult(code: Int, r: List<IMMessage>?, e: Throwable?) {
                    result = r.orEmpty()
                }
            })
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    /** A invites B through the app; the card B receives carries the invitation that B accepts. */
    private fun cottage(phoneA: String, phoneB: String): Long {
        val b = logInAs(phoneB)
        val a = logInAs(phoneA)
        imLogin(a)
        var sent = false
        BosomFriendInviteDialogViewModel().cottageInvite(b) { sent = true }
        waitUntil { sent }
        imLogin(b)
        val card = history(a).map { it.attachment }.filterIsInstance<BosomFriendRoomAttachment>().single()
        logInAs(phoneB)
        return runBlocking { peachService.acceptInvite(card.invitationId).data!! }
    }

    private fun host(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** Shows [dialog] past the 500 ms throttle that all dialogs share. */
    private fun show(dialog: com.sysaza.mobile.base.BaseDiaFragment<*>, activity: FragmentActivity) {
        Thread.sleep(600)
        dialog.show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return (0 until childCount).map { getChildAt(it) }
    }

    @Test
    fun invitationAcceptedMakesOneCottageOfBoth() {
        val cottageId = cottage("5731001", "5731002")
        val rooms = runBlocking { peachService.cottagesList(logInAs("5731001").toString()).data!! }
        assertEquals(listOf(cottageId), rooms.map { it.cottage?.id })
        assertEquals(setOf("User${rooms[0].inviterUser?.uid}", "User${rooms[0].inviteeUser?.uid}"),
            setOf(rooms[0].inviterUser?.nick, rooms[0].inviteeUser?.nick))
    }

    @Test
    fun dailyCheckInFromTheTaskListThenALateCheckInSpendsACard() {
        val cottageId = cottage("5731011", "5731012")
        val activity = host()
        val tasks = BosomFriendTaskDiaFragment.newInstance(cottageId)
        show(tasks, activity)
        val list = { tasks.binding.recyclerView }
        waitUntil { list().adapter?.itemCount == 3 }
        val checkIn = list().rows()[0].findViewById<TextView>(R.id.tvBtn)
        assertEquals(activity.getString(R.string.bosom_friend_btn_receive), checkIn.text.toString())
        checkIn.performClick()
        waitUntil { list().rows()[0].findViewById<TextView>(R.id.tvBtn).text == activity.getString(R.string.bosom_friend_btn_check) }

        val yesterday = LocalDate.now().minusDays(1).toString()
        val late = BosomFriendCheckLateDiaFragment.newInstance(true, cottageId, yesterday)
        show(late, activity)
        late.binding.tvConfirm.performClick()
        waitUntil { !late.isAdded }
        val record = runBlocking { peachService.cottageSingInfo(cottageId).data!! }
        assertEquals(setOf(LocalDate.now().toString(), yesterday), record.signList.map { it.date }.toSet())
        assertEquals(2, record.continueDay)
        assertEquals(2, record.complementNum)
    }

    @Test
    fun blessingSentShowsOnTheWallForTheFriend() {
        val cottageId = cottage("5731021", "5731022")
        val vm = BosomFriendBlessViewModel()
        var shown: BosomFriendBlessWall? = null
        vm.sendBless(cottageId, "Happy days", UserInfo().apply { nick = "me" }) { shown = it }
        waitUntil { shown != null }

        logInAs("5731021")
        val wall = BosomFriendBlessViewModel()
        wall.requestBlessWall(cottageId, 1)
        assertEquals(listOf("Happy days"), awaitValue(wall.blessWallLiveData).getOrThrow().map { it.blessingContent })
    }

    @Test
    fun unbindClosesTheCottageForBoth() {
        val cottageId = cottage("5731031", "5731032")
        val unbound = object {
            var event: UnbindBosomRoomEvent? = null

            @Subscribe
            fun on(e: UnbindBosomRoomEvent) {
                event = e
            }
        }
        EventBus.getDefault().register(unbound)
        val dialog = BosomFriendUnbindDiaFragment.newInstance(cottageId, "friend")
        show(dialog, host())
        dialog.binding.actionButton.performClick()
        waitUntil { unbound.event != null }
        EventBus.getDefault().unregister(unbound)
        val partner = logInAs("5731031")
        assertTrue(runBlocking { peachService.cottagesList(partner.toString()).data!! }.isEmpty())
    }

    @Test
    fun friendPickerListsTheFriendsWhoFollowBack() {
        val b = logInAs("5828112")
        val a = logInAs("5828111")
        runBlocking { peachService.fansLike(hashMapOf("type" to "1", "likedUid" to b.toString())) }
        logInAs("5828112")
        runBlocking { peachService.fansLike(hashMapOf("type" to "1", "likedUid" to a.toString())) }
        logInAs("5828111")
        val picker = BosomFriendChooseFriendDiaFragment.newInstance(a, 1)
        show(picker, host())
        waitUntil { picker.binding.recyclerView.rows().mapNotNull { it.findViewById<TextView?>(R.id.name)?.text?.toString() } == listOf("User$b") }
    }
}
