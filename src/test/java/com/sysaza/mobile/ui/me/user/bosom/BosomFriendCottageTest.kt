/*
 * Tests the bosom-friend cottage features under Robolectric against StandInServer and the NIM SDK.
 * It covers invites, check-ins, blessings, unbinding, the friend picker, pinning, flower
 * collection, paying for extra cottages, decorations, sharing, switching cottages, the profile
 * entry and the in-room Friendship ring. The cottage helper builds each pair: A invites B through
 * BosomFriendInviteDialogViewModel, B reads the invitation card from its IM history, and B accepts
 * it. The current user is whoever logged in last through logInAs, or whoever was set in TempBean
 * by hand, so the order of those calls decides whose view each request sees.
 */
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
import com.sysaza.base.core.auth.forgetLastClicks
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.net.bean.TempBean
import com.sysaza.mobile.utils.ext.currentUid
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
import org.robolectric.shadows.ShadowDisplayManager
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import org.robolectric.shadows.ShadowToast
import android.content.Intent
import android.view.Display
import stub.server.StandInServer
import stub.server.bosomRequest
import com.sysaza.mobile.ui.room.main.enterRoomThroughApp
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** The cottage of two bosom friends against the stand-in server and the IM stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class BosomFriendCottageTest {

    @Before
    fun setUp() {
        StandInServer.start()
        AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
        // The custom attachment parser is registered before any message is read, so history can
        // turn the invitation card into a BosomFriendRoomAttachment.
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())
    }


    /**
     * Returns up to 50 P2P messages with the peer from the current IM account. The main looper is
     * idled before returning so the callback can set result; a failed query leaves the list empty.
     */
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
    private fun cottage(phoneA: String, phoneB: String, asA: () -> Long = { logInAs(phoneA) }): Long {
        // B logs in first only to get its uid. A's login after it makes A the current user for the
        // invite.
        val b = logInAs(phoneB)
        val a = asA()
        // The invite is sent from A's IM account, so A's IM login comes before it.
        imLogin(a)
        var sent = false
        BosomFriendInviteDialogViewModel().cottageInvite(b) { sent = true }
        waitUntil { sent }
        // Switching IM to B lets history(a) read the conversation from B's side, where exactly one
        // card must be found, because single fails on none or on several.
        imLogin(b)
        val card = history(a).map { it.attachment }.filterIsInstance<BosomFriendRoomAttachment>().single()
        // The accept must be made as B, so the app login switches back to B. acceptInvite returns
        // the new cottage id.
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

    /**
     * Lays the list out at 1080×4000 so that every row fitting in that height gets a view, then
     * returns the attached child views in order.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return (0 until childCount).map { getChildAt(it) }
    }

    @Test
    fun invitationAcceptedMakesOneCottageOfBoth() {
        val cottageId = cottage("5731001", "5731002")
        // logInAs returns the uid, so the list requested belongs to A.
        val rooms = runBlocking { peachService.cottagesList(logInAs("5731001").toString()).data!! }
        assertEquals(listOf(cottageId), rooms.map { it.cottage?.id })
        // Each nickname is the default User plus uid, so the two nicknames must be exactly the two
        // friends'.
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
        waitUntil { list().adapter?.itemCount == 4 }
        // The first row is the check-in row and the second is a task row.
        val (row, task) = list().rows()
        val checkIn = row.findViewById<TextView>(R.id.tvBtn)
        assertEquals("Check in", checkIn.text.toString())
        assertEquals("7 days in a row earn the medal Soulmates", row.findViewById<TextView>(R.id.tvMedal).text.toString())
        // each row's views side by side or one under another, none over another
        val at = { r: View, id: Int -> r.findViewById<View>(id) }
        assertTrue(at(row, R.id.tvBtn).top >= at(row, R.id.llDays).bottom && at(row, R.id.tvMedal).right <= at(row, R.id.ivHelper).left)
        assertTrue(at(task, R.id.tvTaskName).top >= at(task, R.id.tvCheckedDay).bottom && at(task, R.id.tvCheckedDay).right <= at(task, R.id.tvBtn).left)
        checkIn.performClick()
        waitUntil { list().rows()[0].findViewById<TextView>(R.id.tvBtn).text == "Checked in" }

        // The late check-in for yesterday, confirmed in the dialog, adds a second signed date next
        // to today.
        val yesterday = LocalDate.now().minusDays(1).toString()
        val late = BosomFriendCheckLateDiaFragment.newInstance(true, cottageId, yesterday)
        show(late, activity)
        late.binding.tvConfirm.performClick()
        waitUntil { !late.isAdded }
        val record = runBlocking { peachService.cottageSingInfo(cottageId).data!! }
        assertEquals(setOf(LocalDate.now().toString(), yesterday), record.signList.map { it.date }.toSet())
        // With yesterday and today signed, the streak is 2.
        assertEquals(2, record.continueDay)
        assertEquals(2, record.complementNum)

        val records = BosomFriendTaskRecordDiaFragment.newInstance(cottageId)
        show(records, activity)
        // The record list puts the later action first, so the late check-in comes before the daily
        // one.
        waitUntil { records.binding.recyclerView.rows().mapNotNull { it.findViewById<TextView?>(R.id.tv_describes)?.text?.toString() } == listOf("Late check-in for $yesterday", "Daily check-in") }
    }

    @Test
    fun blessingSentShowsOnTheWallForTheFriend() {
        val cottageId = cottage("5731021", "5731022")
        val vm = BosomFriendBlessViewModel()
        var shown: BosomFriendBlessWall? = null
        // The blessing is sent as B, the last user cottage logged in.
        vm.sendBless(cottageId, "Happy days", UserInfo().apply { nick = "me" }) { shown = it }
        waitUntil { shown != null }

        // Read back as A, the wall holds just that blessing.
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
        // The unbind dialog is opened and confirmed as B; UnbindBosomRoomEvent then marks it as
        // done.
        show(dialog, host())
        dialog.binding.actionButton.performClick()
        waitUntil { unbound.event != null }
        EventBus.getDefault().unregister(unbound)
        val partner = logInAs("5731031")
        // A's cottage list is empty as well, so the unbind closed the cottage for both.
        assertTrue(runBlocking { peachService.cottagesList(partner.toString()).data!! }.isEmpty())
    }

    @Test
    fun friendPickerListsTheFriendsWhoFollowBack() {
        val b = logInAs("5828112")
        val a = logInAs("5828111")
        // Each user likes the other in turn, making the follow mutual, and the picker lists only
        // that friend.
        runBlocking { peachService.fansLike(hashMapOf("type" to "1", "likedUid" to b.toString())) }
        logInAs("5828112")
        runBlocking { peachService.fansLike(hashMapOf("type" to "1", "likedUid" to a.toString())) }
        logInAs("5828111")
        val picker = BosomFriendChooseFriendDiaFragment.newInstance(a, 1)
        show(picker, host())
        waitUntil { picker.binding.recyclerView.rows().mapNotNull { it.findViewById<TextView?>(R.id.name)?.text?.toString() } == listOf("User$b") }
    }

    @Test
    fun pinPutsTheCottageAtTheTopOfItsOwnersList() {
        // the owner logs in through the app, which then shows the pin on their own list
        logInThroughApp("5574011")
        val owner = currentUid()
        val ticket = TempBean.ticket
        // asOwner restores the owner's uid and ticket in TempBean instead of logging in again, so
        // cottage gets an empty phoneA that it never uses.
        val asOwner = { TempBean.uid = owner; TempBean.ticket = ticket; owner }
        cottage("", "5574012", asOwner)
        cottage("", "5574013", asOwner)
        asOwner()
        val list = BosomFriendRoomFragment.newInstance(owner)
        host().supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        val partner = { i: Int -> list.binding.recyclerView.rows()[i].findViewById<TextView>(R.id.tvInviteeName).text.toString() }
        waitUntil { list.binding.recyclerView.adapter?.itemCount == 3 }
        // The partner name of the second row identifies it; after the pin it must be first.
        val second = partner(1)
        val pin = list.binding.recyclerView.rows()[1].findViewById<View>(R.id.llTop)
        assertTrue(pin.isShown)
        forgetLastClicks()
        pin.performClick()
        waitUntil { partner(0) == second }
    }

    @Test
    fun collectedFlowersAddToTheWishValueAndStartANewCrop() {
        val cottageId = cottage("5574021", "5574022")
        logInAs("5574021")
        // two hours old: 20 flowers have grown, one each 6 minutes
        StandInServer.list("cottages").first { it.get("id").asLong == cottageId }.addProperty("createTime", System.currentTimeMillis() - 7_200_000)
        // The detail is read after the backdating, so it reflects the grown flowers.
        val before = runBlocking { peachService.cottageDetail(cottageId).data!!.flowerDTO!! }
        val activity = host()
        val flowers = BosomFriendRoomProductionView(activity)
        activity.setContentView(flowers)
        var collected = false
        flowers.cottageId = cottageId
        flowers.onClick = { collected = true }
        // The view starts from the current crop's flowerTime; collecting makes the server begin a
        // new crop with a later flowerTime.
        flowers.start(before.flowerTime)
        forgetLastClicks()
        flowers.findViewById<View>(R.id.animation_view).performClick()
        waitUntil { collected }
        val after = runBlocking { peachService.cottageDetail(cottageId).data!! }
        // Twenty collected flowers add 20 to the wish value.
        assertEquals(20L, after.cottage!!.wishValue)
        assertTrue(after.flowerDTO!!.flowerTime > before.flowerTime)
    }

    @Test
    fun aFirstCottageIsFreeAndAnotherCostsTheInviterGoldOrIsRefusedWhenShort() {
        logInAs("5574031")
        // With no cottage yet, the invite costs 0 gold.
        assertEquals(0L, awaitValue(BosomFriendInviteDialogViewModel().goldLiveData))
        cottage("5574031", "5574032")
        val c = logInAs("5574033")
        val a = logInAs("5574031")
        // Once A has one cottage, another invite costs 520 gold.
        assertEquals(520L, awaitValue(BosomFriendInviteDialogViewModel().goldLiveData))
        val purse = { runBlocking { peachService.wallet().data!!.goldNum } }
        val before = purse()
        var sent = false
        BosomFriendInviteDialogViewModel().cottageInvite(c) { sent = true }
        waitUntil { sent }
        assertEquals(before - 520, purse())
        // Setting goldNum to 100 on the stored user leaves too little for another 520 invite.
        StandInServer.user(a)!!.addProperty("goldNum", 100)
        BosomFriendInviteDialogViewModel().cottageInvite(c) { sent = false }
        waitUntil { ShadowToast.getTextOfLatestToast() == "Not enough coins" }
        // The refused invite never runs its callback, so sent stays true, and the purse is still
        // 100.
        assertTrue(sent && purse() == 100L)
    }

    @Test
    fun blessingsFromBothInTheCottageGiveARewardToClaimInItsTaskList() {
        val cottageId = cottage("5574041", "5574042")
        var blessed = false
        // The first blessing comes from B, the last user cottage logged in.
        BosomFriendBlessViewModel().sendBless(cottageId, "Hi", UserInfo()) { blessed = true }
        waitUntil { blessed }
        // the other friend blesses in the cottage screen
        logInAs("5574041")
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY, Display.Mode(1, 1080, 1920, 60f))
        val room = Robolectric.buildActivity(BosomFriendRoomActivity::class.java, Intent().putExtra(BosomFriendRoomActivity.DB_BOSOM_COTTAGE_UID, cottageId)).setup().get()
        val flying = mutableListOf<String>()
        // Records the text of every danmaku shown, so the wait can check that both blessings flew.
        room.binding.svgaImage.setCallback(object : DrawHandler.Callback {
            override fun prepared() {}
            override fun updateTimer(timer: DanmakuTimer) {}
            override fun danmakuShown(danmaku: BaseDanmaku) { flying += danmaku.text.toString() }
            override fun drawingFinished() {}
        })
        forgetLastClicks()
        room.binding.message.performClick()
        val bless = { room.supportFragmentManager.fragments.filterIsInstance<BosomFriendBlessDiaFragment>().singleOrNull() }
        waitUntil { bless()?.isResumed == true }
        bless()!!.binding.danEditText.setText("Hello")
        bless()!!.binding.addDan.performClick()
        // the wall's blessings fly over the cottage as it opens, the new one as it is sent
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); listOf("Hi", "Hello").all { b -> flying.any { b in it } } }
        val tasks = BosomFriendTaskDiaFragment.newInstance(cottageId)
        show(tasks, room)
        val claim = { tasks.binding.recyclerView.rows().getOrNull(2)?.findViewById<TextView>(R.id.tvBtn) }
        // The third row becomes To claim only after both friends have blessed. Claiming it leaves
        // the wish value at 30.
        waitUntil { claim()?.text == "To claim" }
        claim()!!.performClick()
        waitUntil { claim()?.text == "Done" }
        assertEquals(30L, runBlocking { peachService.cottageDetail(cottageId).data!!.cottage!!.wishValue })
    }

    @Test
    fun decorationsUnlockByWishValueAndTheOceanThemeOnceUsedDressesTheCottage() {
        val cottageId = cottage("5574051", "5574052")
        // 29000: all of the first theme's decorations and the ocean theme (28880) with its first one (Whale, 28880; Coral 38880)
        StandInServer.list("cottages").first { it.get("id").asLong == cottageId }.addProperty("wishValue", 29000)
        val room = openCottage(cottageId)
        forgetLastClicks()
        room.binding.vipBtn2.performClick()
        val dialog = { room.supportFragmentManager.fragments.filterIsInstance<BosomFriendDecorationDiaFragment>().single() }
        waitUntil { runCatching(dialog).isSuccess }
        val unlocked = { dialog().binding.recyclerView.rows().mapNotNull { it.findViewById<View?>(R.id.viewForeground) }.map { it.visibility == View.GONE } }
        // All six rows of the first theme show unlocked, with viewForeground gone.
        waitUntil { unlocked() == List(6) { true } }
        dialog().binding.drawQuestion.performClick()
        // drawQuestion switches to the ocean theme, where only Whale, the first of six, is
        // unlocked.
        waitUntil { unlocked() == listOf(true) + List(5) { false } }
        // Coral needs 38880 and the cottage holds 29000, so 38880 − 29000 = 9880 is still needed.
        assertEquals("Still needed: 9880 wish value", dialog().binding.timeText.text.toString())
        // The top button is driven by a raw ACTION_UP touch event at (1, 1) rather than by
        // performClick.
        dialog().binding.drawTopButton.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        waitUntil { room.supportFragmentManager.findFragmentById(R.id.fragment_container) is com.sysaza.mobile.ui.me.user.bosom.theme.BosomFriendOceanThemeFragment }
        // Using the theme stores Whale as the one decoration in use.
        assertEquals(listOf("Whale"), runBlocking { peachService.cottageDetail(cottageId).data!!.decorationUseList!!.map { it.decorationName } })
    }

    private fun openCottage(cottageId: Long): BosomFriendRoomActivity {
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY, Display.Mode(1, 1080, 1920, 60f))
        val room = Robolectric.buildActivity(BosomFriendRoomActivity::class.java, Intent().putExtra(BosomFriendRoomActivity.DB_BOSOM_COTTAGE_UID, cottageId)).setup().get()
        // The cottage name appearing shows the room data has loaded.
        waitUntil { room.binding.name.text == "Our cottage" }
        return room
    }

    @Test
    fun sharingTheCottageToARecentContactFromItsTaskListGivesTheShareReward() {
        val cottageId = cottage("5574061", "5574062")
        val room = openCottage(cottageId)
        val tasks = BosomFriendTaskDiaFragment.newInstance(cottageId)
        show(tasks, room)
        val share = { tasks.binding.recyclerView.rows().getOrNull(1)?.findViewById<TextView>(R.id.tvBtn) }
        // The second row is the share task.
        waitUntil { share()?.text == "Share" }
        forgetLastClicks()
        share()!!.performClick()
        val dialog = { room.supportFragmentManager.fragments.filterIsInstance<BosomRoomShareDiaFragment>().singleOrNull() }
        // the inviter, who sent the invitation card, is a recent contact
        waitUntil { dialog()?.mAdapter?.data?.size == 1 }
        dialog()!!.binding.recyclerView.rows()[0].performClick()
        waitUntil { share()?.text == "Shared" }
        // The share reward leaves the wish value at 20.
        assertEquals(20L, runBlocking { peachService.cottageDetail(cottageId).data!!.cottage!!.wishValue })
    }

    @Test
    fun theSwitcherListsTheOwnersOtherCottageAndOpensIt() {
        logInThroughApp("5574071")
        val owner = currentUid()
        val ticket = TempBean.ticket
        val asOwner = { TempBean.uid = owner; TempBean.ticket = ticket; owner }
        val first = cottage("", "5574072", asOwner)
        val second = cottage("", "5574073", asOwner)
        asOwner()
        // The room opens on the first cottage, so the switcher has only the second one to list.
        val room = openCottage(first)
        forgetLastClicks()
        room.binding.switchToPersonImg.performClick()
        val switcher = { room.supportFragmentManager.fragments.filterIsInstance<BosomFriendSwitchDiaFragment>().singleOrNull() }
        // one row: the other cottage (not the list's empty view)
        waitUntil { switcher()?.binding?.recyclerView?.rows()?.map { it.findViewById<View?>(R.id.name_tv) != null } == listOf(true) }
        forgetLastClicks()
        switcher()!!.binding.recyclerView.rows()[0].performClick()
        // Clicking the row loads the second cottage into the room's view model.
        waitUntil { room.viewModel.roomInfoLiveData.value?.cottage?.id == second }
    }

    @Test
    fun aBosomFriendOnceAgreedShowsOnTheProfileWithItsLevelAndTheDayItBegan() {
        val a = logInAs("5574081")
        val b = logInAs("5574082")
        // bosomRequest adds a Friendship ring request between a and b to gfRecords. The newest
        // record's id is agreed as b, the last user logged in.
        StandInServer.bosomRequest(a, b, "Friendship ring")
        runBlocking { peachService.agreeBosomFriend(StandInServer.list("gfRecords").last().get("recordId").asString) }
        val home = BosomFriendHomeFragment.newInstance(a)
        host().supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val text = { id: Int -> home.binding.bosomFriendRv.rows().firstOrNull()?.findViewById<TextView>(id)?.text?.toString() }
        waitUntil { text(R.id.bosomItemNickname) == "User$b" }
        // A friendship begun today shows level 1 and 0 days.
        assertEquals(listOf("Lv1 Bosom friends", "${LocalDate.now()} · 0 days"), listOf(text(R.id.bosomItemTitle), text(R.id.bosomItemLevel)))
    }

    @Test
    fun aFriendshipRingToAMemberInTheRoomAsksThemThereAndAgreeingOffersACottage() {
        enterRoomThroughApp("5574091", 1003)
        // enterRoomThroughApp leaves the app logged in as a. The ticket is kept so the test can
        // switch back to a after b has sent the gift.
        val a = currentUid()
        val ticket = TempBean.ticket
        val host = host()
        com.sysaza.mobile.ui.room.AudioRoomActivity.start(host, 1003, "1", "")
        // AudioRoomActivity.start only queues an intent on the host, so the room screen is built
        // from nextStartedActivity.
        val screen = Robolectric.buildActivity(com.sysaza.mobile.ui.room.AudioRoomActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitUntil { screen.roomFra?.isResumed == true }
        // another user gives them a Friendship ring in the room
        val b = logInAs("5574092")
        runBlocking { peachService.sendGiftV3(hashMapOf("giftId" to "14", "targetUid" to "$a", "giftNum" to "1", "roomUid" to "1003")) }
        // TempBean is reset to a without a new login, so the dialog raised by the gift is handled
        // as a.
        TempBean.uid = a; TempBean.ticket = ticket
        waitUntil { ShadowDialog.getLatestDialog() is com.sysaza.mobile.ui.room.game.bosom.BosomDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        waitUntil { screen.supportFragmentManager.fragments.any { it is BosomFriendInviteDialog } }
        // After the confirm, the record whose inviter is b has status 1.
        assertEquals(1L, StandInServer.list("gfRecords").single { it.get("inviteUid").asLong == b }.get("status").asLong)
    }
}
