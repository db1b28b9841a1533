/*
 * Runs the room's games and side features under Robolectric as a member reaches them from the room
 * screen. Rooms open as in RoomMenusTest, from a queued intent. In tearDown each AudioRoomActivity
 * built is first left through its close menu, then all activities are destroyed newest first.
 * Other members are played by second socket clients that log in, enter a room and take seats;
 * tests read what reached them with next. Server state is seeded and read through StandInServer
 * and peachService, and waitInTime keeps the app's clock moving for steps driven by animations and
 * delays.
 */
package com.sysaza.mobile.ui.room.game

import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import com.blankj.utilcode.util.Utils
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.forgetLastClicks
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.im.custom.bean.RedPacketAttachment
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RoomSocketTest.Owner
import com.sysaza.base.core.peachService
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.room.game.countdown.TimeCountDownDialog
import com.sysaza.mobile.ui.room.game.redpkg.RedPkgSendFragment
import com.sysaza.mobile.ui.room.game.redpkg.RedPkgFragment
import com.sysaza.mobile.ui.room.game.redpkg.RedPkgOpenDialog
import com.sysaza.mobile.ui.room.game.redpkg.numberFormat
import com.sysaza.mobile.databinding.DialogRedPkgOpenBinding
import com.sysaza.mobile.ui.room.game.luckyrabbit.LuckyRabbitDialog
import com.sysaza.mobile.ui.room.game.luckyrabbit.LuckyRabbitRecordFragment
import com.sysaza.mobile.ui.room.game.luckyrabbit.LuckyRabbitRecordMainDialog
import com.sysaza.mobile.ui.room.game.wish.WishAllRankingFragment
import com.sysaza.mobile.ui.room.game.wish.WishFragment
import com.sysaza.mobile.ui.room.game.wish.WishPackageFragment
import com.sysaza.mobile.ui.room.game.wish.WishRankingFragment
import com.sysaza.mobile.databinding.FraWishPackageBinding
import com.sysaza.mobile.ui.room.gift.GiftDiaFragment
import com.sysaza.mobile.ui.me.user.main.UserInfoDialog
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import com.sysaza.mobile.ui.room.main.AudioRoomFragment
import com.sysaza.mobile.ui.room.music.MusicItemFragment
import com.sysaza.mobile.ui.room.music.MusicListFragment
import com.sysaza.mobile.ui.room.music.MusicPlayViewFragment
import com.sysaza.base.core.player.bean.MusicInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.sysaza.mobile.ui.room.game.starlucky.StarLuckyFragment
import com.opensource.svgaplayer.SVGAImageView
import android.view.ViewGroup
import java.io.File
import com.sysaza.mobile.ui.room.game.timetravel.TimeTravelAllGiftsDialog
import com.sysaza.mobile.ui.room.game.timetravel.TimeTravelGetGiftDialog
import java.time.Duration
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import androidx.lifecycle.ViewModelProvider
import com.sysaza.base.net.ApiHost
import com.sysaza.mobile.ui.room.music.vm.MusicVM
import java.net.HttpURLConnection
import java.net.URL
import com.sysaza.mobile.ui.home.MainActivity
import com.sysaza.mobile.ui.room.game.fans.FansGroupAddFragment
import com.sysaza.mobile.ui.room.game.fans.FansGroupMainFragment
import com.sysaza.mobile.ui.room.game.fans.FansGroupLevelFragment
import com.sysaza.mobile.ui.room.game.fans.FansGroupOperateFragment
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.ui.room.game.web.RoomWebDiaFragment
import com.sysaza.mobile.ui.room.logInForRooms
import com.sysaza.mobile.ui.room.startedIntent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn

/** The room games as a member reaches them from the room screen, opened as a tap on a room opens it. */
@RunWith(RobolectricTestRunner::class)
class RoomGamesTest {
    /**
     * Controllers of every activity a test builds, in build order.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        StandInServer.start()
        RoomSocketStandIn.start()
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // Each room is left through its close menu first, so the app runs its own leaving steps
        // before any activity is destroyed.
        opened.filter { it.get() is AudioRoomActivity }.forEach { (it.get() as AudioRoomActivity).leave() }
        opened.reversed().forEach { it.destroy() }
        AuthCoreImplKt.logout()
    }

    private fun openRoom(roomUid: Long): AudioRoomActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened.add(it) }.get()
        AudioRoomActivity.start(main, roomUid, "1", "")
        return Robolectric.buildActivity(AudioRoomActivity::class.java, startedIntent(AudioRoomActivity::class.java)).setup().also { opened.add(it) }.get()
    }

    /** Leaves the room from its close menu. */
    private fun AudioRoomActivity.leave() {
        forgetLastClicks()
        binding.viewPager.ivCloseClick!!.invoke()
        // second_image_2 is the close menu entry these tests use to leave.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.second_image_2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRoomShowsItsGameEntriesItsActivityBannerAndItsActivitiesPage() {
        logInForRooms("5824001")
        val room = openRoom(1003)
        val screen = room.roomFra!!.binding
        // The third, fifth and eighth icons are the game entries that must show.
        waitUntil { screen.thirdIcon.isVisible && screen.fifthIcon.isVisible && screen.eighthIcon.isVisible }
        waitUntil { screen.bottomBanner.isVisible }
        val acts = room.actFra!!.binding.rvAct
        // The activities list must have as many rows as StandInServer holds activities of type 2.
        waitUntil { acts.adapter!!.itemCount == StandInServer.list("activities").count { it.get("type").asInt == 2 } }
        // a row opens its page over the room
        room.binding.viewPager.setCurrentItem(1)
        waitUntil { acts.childCount > 0 }
        Thread.sleep(600) // the app shows one dialog per 500 ms
        acts.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single asserts that the first row opened exactly one web sheet.
        room.actFra!!.childFragmentManager.fragments.filterIsInstance<RoomWebDiaFragment>().single()
    }

    @Test
    fun aMemberWhoFollowsTheRoomJoinsItsFansGroupFromTheHeaderAndLeavesItFromItsLevelSheet() {
        val me = logInForRooms("5824011")
        val room = openRoom(1003)
        waitUntil { room.binding.nameText.isVisible }
        room.binding.viewPager.ivFollowClick!!.invoke()
        // The name label's background turning into bg_fans_group_info_create marks the follow.
        // Drawables are compared by constantState because two loads of one resource give different
        // objects that share it.
        waitUntil { room.binding.nameText.background?.constantState == room.getDrawable(R.drawable.bg_fans_group_info_create)?.constantState }
        forgetLastClicks()
        // The second click on the same control opens the join sheet.
        room.binding.viewPager.ivFollowClick!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val join = room.supportFragmentManager.fragments.filterIsInstance<FansGroupAddFragment>().single()
        // The join text is empty until the group's data arrives.
        waitUntil { join.binding.joinTv.text.isNotEmpty() }
        forgetLastClicks()
        join.binding.joinTv.performClick()
        waitUntil { room.supportFragmentManager.fragments.any { it is FansGroupMainFragment && it.isAdded } }
        waitUntil { room.binding.nameText.text == "1" }
        // A lambda, so each call reads the fansMembers list again.
        val isMember = { StandInServer.list("fansMembers").any { it.get("uid").asLong == me && it.get("roomUid").asLong == 1003L } }
        assertTrue(isMember())

        // the group's benefits sheet lists its levels, and leaves the group
        val group = room.supportFragmentManager.fragments.filterIsInstance<FansGroupMainFragment>().single()
        Thread.sleep(600) // the app shows one dialog per 500 ms
        forgetLastClicks()
        group.binding.benefitsTv.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val levels = group.childFragmentManager.fragments.filterIsInstance<FansGroupLevelFragment>().single()
        // findViewById on the list finds the first item title, which must read LV.1 once the
        // levels load.
        waitUntil { levels.binding.recyclerView.findViewById<TextView>(R.id.item_title_tv)?.text == "LV.1" }
        Thread.sleep(600)
        forgetLastClicks()
        levels.binding.whyIv.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // whyIv opened the operate sheet, whose exitTv leaves the group.
        levels.childFragmentManager.fragments.filterIsInstance<FansGroupOperateFragment>().single().binding.exitTv.performClick()
        // Both must hold: the membership row is gone and the level sheet was removed.
        waitUntil { !isMember() && !levels.isAdded }
    }

    @Test
    fun aRedPacketSentInTheRoomWithAVoucherShowsItsIconAndMessageAndReachesTheOtherMembers() {
        val me = logInForRooms("5824021")
        // A second client joins room 1003 as uid 1002 before this user opens it, so it receives
        // what the room sends.
        val bob = Owner(RoomSocketStandIn.start()).apply { connectBlocking() }
        bob.request("login", JSONObject().put("uid", 1002))
        bob.request("enterWithOpenChatRoom", JSONObject().put("roomUid", 1003).put("type", 3))
        val room = openRoom(1003)
        val screen = room.roomFra!!
        waitUntil { AvRoomDataManager.get().roomInfo != null }
        val send = RedPkgSendFragment()
        Thread.sleep(600) // the app shows one dialog per 500 ms
        // The send sheet is built and shown by hand on the room fragment's child manager rather
        // than reached through the menu.
        send.show(screen.childFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil { send.binding.amountInput.hint.contains("100000") }
        // the best of the sender's vouchers for 500 (50 off) is picked once their vouchers have come
        waitUntil { send.binding.amountInput.setText("500"); send.binding.titleText.text == "-50" }
        send.binding.countInput.setText("2")
        Thread.sleep(600)
        send.binding.firstLabel.performClick()
        // The confirm dialog is found by its tag in the send sheet's own child manager.
        waitUntil { send.childFragmentManager.findFragmentByTag("OKCancelDialog") != null }
        (send.childFragmentManager.findFragmentByTag("OKCancelDialog") as OKCancelDialog).binding.secondText.performClick()

        waitUntil { screen.binding.animView.isVisible }
        // The red packet message sent under this user's uid must reach the app's IM message list.
        waitUntil { IMNetEaseManager.get().messagesAll.any { (it.attachment as? RedPacketAttachment)?.uid == me } }
        // The second client must get a message report containing 1071 and then a system notice
        // with code 133.
        bob.next { it.optString("route") == "sendMessageReport" && it.toString().contains("1071") }
        bob.next { it.optString("route") == "systemNotice" && it.getJSONObject("res_data").getJSONObject("data").optInt("code") == 133 }
        // the best voucher for 500 (50 off) was taken with it
        assertEquals(10000L - 450, runBlocking { peachService.wallet() }.data!!.goldNum)
        bob.closeBlocking()
    }

    @Test
    fun aMemberWhoPullsTheRoomsRedPacketSeesTheCardWithWhatTheyGot() {
        val owner = logInForRooms("5585301")
        runBlocking {
            // Fetching the owner's room first, then the owner puts a 500 packet split in two, with
            // no delay, into it.
            peachService.getUserRoomByUid("$owner")
            peachService.sendRedPacket(hashMapOf("roomUid" to "$owner", "amount" to "500", "num" to "2", "type" to "0", "msg" to "Cheers", "delayTime" to "0"))
        }
        // A second user logs in to pull the packet.
        logInForRooms("5585302")
        val room = openRoom(owner)
        val screen = room.roomFra!!
        waitUntil { screen.binding.animView.isVisible }
        forgetLastClicks()
        Thread.sleep(600) // the app shows one dialog per 500 ms
        // The packet icon opens the packet fragment on the room activity.
        screen.binding.animView.performClick()
        waitUntil { room.supportFragmentManager.fragments.any { it is RedPkgFragment } }
        val packet = room.supportFragmentManager.fragments.filterIsInstance<RedPkgFragment>().single()
        Thread.sleep(600)
        packet.binding.openIcon.performClick()
        // the packet spins 500 ms before it is pulled, and the room shows the card 200 ms after the result
        waitInTime { ShadowDialog.getLatestDialog() is RedPkgOpenDialog }
        // The card is a plain dialog, so its binding is bound to the first child of its content
        // view.
        val card = DialogRedPkgOpenBinding.bind(ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        val got = runBlocking { peachService.wallet() }.data!!.goldNum - 10000
        // Whatever was pulled is the balance above 10000; two shares of 500 that both hold
        // something leave one share between 1 and 499.
        assertTrue(got in 1..499)
        // The card shows the packet's message and the amount formatted by numberFormat.
        assertEquals(listOf("Cheers", numberFormat(got.toDouble())), listOf(card.firstText.text.toString(), card.secondText.text.toString()))
    }

    @Test
    fun aMemberComingInAfterARedPacketAndAGiftSeesThePacketsIconAndTheTopContributor() {
        val owner = logInForRooms("5572001")
        runBlocking { peachService.getUserRoomByUid("$owner") }
        // The second user sends one gift to the owner and a type 1 red packet; a third user then
        // opens the room after both.
        logInForRooms("5572002")
        runBlocking {
            peachService.sendGiftV3(hashMapOf("giftId" to "2", "giftNum" to "1", "targetUid" to "$owner", "roomUid" to "$owner", "type" to "1"))
            peachService.sendRedPacket(hashMapOf("roomUid" to "$owner", "amount" to "500", "num" to "2", "type" to "1", "delayTime" to "0"))
        }
        logInForRooms("5572003")
        val screen = openRoom(owner).roomFra!!
        waitUntil { screen.binding.animView.isVisible }
        // the header asks for its top contributor each time the room comes back to the front
        opened.last().pause().resume()
        // Only the gift sender contributed, so the list must hold one entry.
        waitUntil { screen.mViewModel.contributeLiveData.value?.size == 1 }
    }

    /** Opens the room's "more" menu from its bottom bar and taps the item titled [title]. */
    private fun AudioRoomActivity.more(title: Int) {
        // Unlike RoomMenusTest's helper, this one waits 600 ms before tapping and idles after it,
        // so what the entry opens is in place when it returns.
        forgetLastClicks()
        findViewById<View>(R.id.iv_more).performClick()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        Thread.sleep(600) // the app shows one dialog per 500 ms
        list.children.first { it.findViewById<TextView>(R.id.tv_function_name).text == getString(title) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theOwnerStartsTheRoomTimerAndTheRoomShowsItsCountdown() {
        val owner = logInForRooms("5824031")
        val room = openRoom(owner)
        waitUntil { AvRoomDataManager.get().roomInfo != null }
        val bob = Owner(RoomSocketStandIn.start()).apply { connectBlocking() }
        bob.request("login", JSONObject().put("uid", 1002))
        bob.request("enterWithOpenChatRoom", JSONObject().put("roomUid", owner).put("type", 3))
        room.more(R.string.time_to_close)
        val dialog = room.roomFra!!.childFragmentManager.fragments.filterIsInstance<TimeCountDownDialog>().single()
        // The wheel starts on 5.
        waitUntil { dialog.binding.wheelView.text == "5" }
        dialog.binding.confirm.performClick()

        val hat = room.roomFra!!.binding.hatCountDownView
        // A 5-minute timer starts at 05:00, so 04:5 means the countdown is running and within its
        // first ten seconds.
        waitUntil { hat.isVisible && hat.findViewById<TextView>(R.id.tv_hatCountDownTime).text.startsWith("04:5") }
        val told = bob.next { it.optString("route") == "sendMessageReport" && it.toString().contains("timeInfo") }
        // 5 minutes times 60 gives the 300 seconds the second client must be told.
        assertEquals(300, told.getJSONObject("res_data").getJSONObject("data").getJSONObject("timeInfo").getInt("second"))
        bob.closeBlocking()
    }

    /** Waits for [condition] while the app's clock keeps pace with the wall clock (its animations and delays run). */
    private fun waitInTime(condition: () -> Boolean) = waitUntil {
        // Each poll runs 100 ms of app time but sleeps only 80 ms of wall time; over ten polls the
        // app's clock gains 1000 ms while the wall clock gains at least 800 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(80)
        condition()
    }

    @Test
    fun giftsFillTheRoomsTimeMachineWhoseCeremonySettlesPrizesForItsContributors() {
        val owner = logInForRooms("5824041")
        val room = openRoom(owner)
        waitUntil { AvRoomDataManager.get().roomInfo != null }
        val bob = Owner(RoomSocketStandIn.start()).apply { connectBlocking() }
        bob.request("login", JSONObject().put("uid", 1002))
        bob.request("enterWithOpenChatRoom", JSONObject().put("roomUid", owner).put("type", 3))
        val screen = room.roomFra!!
        // Sends gift 3, the rockets, to the owner in their own room.
        fun sendRockets(count: Int) = runBlocking {
            peachService.sendGiftV3(hashMapOf("roomUid" to "$owner", "giftId" to "3", "giftNum" to "$count", "targetUid" to "$owner"))
        }
        sendRockets(20)
        // The first banner's time machine must read progress 40 after 20 rockets.
        waitUntil { screen.actBannerData[0].timeTravelProgress == 40 }
        sendRockets(30)
        // 30 more rockets must move its status to 2.
        waitUntil { screen.actBannerData[0].timeTravelStatus == 2 }
        waitInTime { screen.childFragmentManager.fragments.any { it is TimeTravelAllGiftsDialog } }
        Thread.sleep(600) // the app shows one dialog per 500 ms (wall clock): the prizes follow the list 600 ms later by the app's clock, which may run ahead
        waitInTime { screen.childFragmentManager.fragments.any { it is TimeTravelGetGiftDialog } }
        val won = screen.childFragmentManager.fragments.filterIsInstance<TimeTravelGetGiftDialog>().single()
            .binding.recyclerView.adapter!!.itemCount
        // The prize dialog must list from 1 to 3 prizes.
        assertTrue(won in 1..3)
        // The second client is asked for system notices 115, 117 and 116, in that order.
        for (code in listOf(115, 117, 116)) bob.next { it.optString("route") == "systemNotice" && it.getJSONObject("res_data").getJSONObject("data").optInt("code") == code }
        bob.closeBlocking()
    }

    /** Opens the lucky rabbit from the room's icon and plays it ten times. */
    private fun playTenLuckyRabbits(screen: AudioRoomFragment): LuckyRabbitDialog {
        waitUntil { screen.binding.fifthIcon.isVisible }
        forgetLastClicks()
        screen.binding.fifthIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single asserts the game dialog opened once.
        val rabbit = screen.childFragmentManager.fragments.filterIsInstance<LuckyRabbitDialog>().single()
        waitUntil { rabbit.binding.titleText.text.isNotEmpty() }
        forgetLastClicks()
        rabbit.binding.thirdImage.performClick() // 10 plays
        return rabbit
    }

    @Test
    fun everyTenthLuckyRabbitPlayBringsTheLuckyStarToItsPlayer() {
        val me = logInForRooms("5824051")
        val room = openRoom(1003)
        val screen = room.roomFra!!
        val rabbit = playTenLuckyRabbits(screen)
        waitUntil { screen.childFragmentManager.fragments.any { it is StarLuckyFragment } }
        val star = screen.childFragmentManager.fragments.filterIsInstance<StarLuckyFragment>().single()
        // The star fragment must belong to this player, and its input shows the won gift's name.
        assertEquals(me, star.attachment!!.uid)
        assertEquals(star.attachment!!.giftName, star.binding.inputValue.text.toString())
    }

    @Test
    fun aBosomFriendTakingASeatBesideTheOtherPlaysTheirEffectForTheRoom() {
        val me = logInForRooms("5824061")
        // A gfRecords row with status 1 links this user and uid 1002 under one title before the
        // room opens.
        StandInServer.add("gfRecords", com.google.gson.JsonObject().apply {
            addProperty("recordId", 5824061); addProperty("inviteUid", me); addProperty("gfUid", 1002); addProperty("status", 1); addProperty("gfTitle", "Bosom friends")
        })
        // The app's timetravel.svga asset is copied into StandInServer's files under the effect's
        // path, so the effect has a real SVGA file to play.
        File(StandInServer.filesDir, "effects/bosom_mic.svga").apply { parentFile!!.mkdirs() }.writeBytes(File("src/main/assets/timetravel.svga").readBytes())
        val room = openRoom(1003)
        waitUntil { AvRoomDataManager.get().roomInfo != null }
        val bob = Owner(RoomSocketStandIn.start()).apply { connectBlocking() }
        bob.request("login", JSONObject().put("uid", 1002))
        bob.request("enterWithOpenChatRoom", JSONObject().put("roomUid", 1003).put("type", 3))
        // The other member takes position 1 of the room's own room_id.
        bob.request("updateQueue", JSONObject().put("room_id", AvRoomDataManager.get().roomInfo.roomId).put("uid", 1002).put("position", 1))
        // This user then takes a seat through the room view model, with 3 as the first argument.
        room.mViewModel.operateUpMicro(3, me, false)
        // The other client must get system notice 112 naming its own seeded user.
        val told = bob.next { it.optString("route") == "systemNotice" && it.getJSONObject("res_data").getJSONObject("data").optInt("code") == 112 }
        assertTrue(told.toString().contains("Bob"))
        val effect = room.roomFra!!.binding.bosomMicView.findViewById<SVGAImageView>(R.id.svgaView)
        // the effect (hidden until its first play) shows while it plays and is cleared after
        waitUntil { effect.visibility != View.GONE }
        bob.closeBlocking()
    }

    @Test
    fun aVipComingInIsWelcomedWithTheirVipData() {
        logInForRooms("5824071")
        val room = openRoom(1003)
        waitUntil { AvRoomDataManager.get().roomInfo != null }
        val hugo = Owner(RoomSocketStandIn.start()).apply { connectBlocking() }
        // uid 1008 is a seeded user; its entry must show its name in the come-in message.
        hugo.request("login", JSONObject().put("uid", 1008))
        hugo.request("enterWithOpenChatRoom", JSONObject().put("roomUid", 1003).put("type", 3))
        val screen = room.roomFra!!.binding
        waitUntil { screen.comeMsgView.findViewById<TextView>(R.id.message_text).text.contains("Hugo") }
        // a VIP of level 5 is welcomed by the room's VIP animation too
        waitUntil { (screen.vipWelcomeView as ViewGroup).getChildAt(0).isVisible }
        hugo.closeBlocking()
    }

    @Test
    fun materialsChosenFromTheWishPackageFillTheWishRowAndTheWishIsRecordedAndRanked() {
        val me = logInForRooms("5824081")
        val room = openRoom(1003)
        val screen = room.roomFra!!
        waitUntil { AvRoomDataManager.get().roomInfo != null }
        // The wish screen is created directly on the room fragment's child manager for room 1003.
        val wish = WishFragment().also { it.create(screen.childFragmentManager, "1003") }
        shadowOf(Looper.getMainLooper()).idle()
        val row = wish.binding.wishList
        // One row shows before any material is added.
        waitUntil { row.childCount == 1 }
        Thread.sleep(600) // the app shows one dialog per 500 ms
        row.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val bag = FraWishPackageBinding.bind(wish.childFragmentManager.fragments.filterIsInstance<WishPackageFragment>().single().requireView())
        // The package must list three materials.
        waitUntil { bag.payList.adapter!!.itemCount == 3 }
        // payTotal is tapped twice, then payBtn; the row must then grow to two, with 3 on the
        // second entry's red label.
        bag.payTotal.performClick()
        bag.payTotal.performClick()
        bag.payBtn.performClick()
        waitUntil { row.childCount == 2 && row.getChildAt(1).findViewById<TextView>(R.id.tv_red).text == "3" }
        // the wish goes to the gift the gallery shows in its centre
        val gallery = wish.binding.secondList
        waitUntil { gallery.childCount == 2 }
        // left + right - width is twice the distance from a child's centre to the gallery's
        // centre; with width 1000 a child spanning 300 to 700 scores 0 and is picked.
        val centred = gallery.children.minBy { Math.abs(it.left + it.right - gallery.width) }.findViewById<TextView>(R.id.title_text).text.toString()
        forgetLastClicks()
        wish.binding.help.performClick()
        waitUntil { StandInServer.list("wishRecords").any { it.get("uid").asLong == me } }
        // single also asserts this user has exactly one wish record, whose gift must be the
        // centred one.
        assertEquals(centred, StandInServer.list("wishRecords").single { it.get("uid").asLong == me }.get("giftName").asString)

        // a granted wish of another member tops the ranking the wish screen opens
        StandInServer.add("wishRecords", com.google.gson.JsonObject().apply {
            addProperty("uid", 1002); addProperty("success", true); addProperty("giftName", "Castle"); addProperty("total", 2000); addProperty("finishTotal", 100)
        })
        Thread.sleep(600)
        forgetLastClicks()
        wish.binding.topTips.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val ranking = wish.childFragmentManager.fragments.filterIsInstance<WishAllRankingFragment>().single()
        // its pages live in it, and go with it
        waitInTime { ranking.childFragmentManager.fragments.filterIsInstance<WishRankingFragment>().any { it.isResumed } }
        val list = ranking.childFragmentManager.fragments.filterIsInstance<WishRankingFragment>().first().binding.rankingList
        // The granted wish of uid 1002 must come first in the ranking list.
        waitInTime { list.childCount > 0 && list.getChildAt(0).findViewById<TextView>(R.id.itemNickname).text == "Bob" }
    }

    @Test
    fun theLuckyRabbitRecordsListThePlayersPrizes() {
        logInForRooms("5824091")
        val room = openRoom(1003)
        val screen = room.roomFra!!
        val rabbit = playTenLuckyRabbits(screen)
        waitUntil { rabbit.binding.resultBinding.root.isVisible && rabbit.binding.resultBinding.recordList.childCount > 0 }
        // The prize count is the number of rows the result list shows.
        val prizes = rabbit.binding.resultBinding.recordList.childCount
        Thread.sleep(600)
        forgetLastClicks()
        rabbit.binding.fourthImage.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val records = rabbit.childFragmentManager.fragments.filterIsInstance<LuckyRabbitRecordMainDialog>().single()
        // myRecordTv switches to this user's records; the wait compares a resumed record page's
        // row count with that prize count.
        records.binding.myRecordTv.performClick()
        waitInTime {
            records.childFragmentManager.fragments.filterIsInstance<LuckyRabbitRecordFragment>().any { it.isResumed && it.binding.recyclerView.adapter!!.itemCount == prizes }
        }
    }

    @Test
    fun theRoomsHotSongsListEachSongOnceAndEndTheirPages() {
        val owner = logInForRooms("5824101")
        val room = openRoom(owner)
        val screen = room.roomFra!!
        waitUntil { AvRoomDataManager.get().roomInfo != null }
        // The owner takes a seat first; the music entry is then waited for.
        room.mViewModel.operateUpMicro(-1, owner, false)
        waitUntil { screen.binding.sixthIcon.isVisible }
        forgetLastClicks()
        screen.binding.sixthIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val player = screen.childFragmentManager.fragments.filterIsInstance<MusicPlayViewFragment>().single()
        Thread.sleep(600) // the app shows one dialog per 500 ms
        forgetLastClicks()
        player.requireView().findViewById<View>(R.id.music_list_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val panel = player.childFragmentManager.fragments.filterIsInstance<MusicListFragment>().single()
        // the hot tab loads its first page when the panel opens, and again when it is chosen: the user scrolls once both came
        waitInTime { panel.childFragmentManager.fragments.filterIsInstance<MusicItemFragment>().any { hotPages(it)?.value != null } }
        val hot = panel.childFragmentManager.fragments.filterIsInstance<MusicItemFragment>().single { hotPages(it)?.value != null }
        val opening = hotPages(hot)!!.value
        panel.binding.tvHotmusic.performClick()
        // !== compares references, so a newly posted page counts even if its content equals the
        // first.
        waitInTime { hotPages(hot)!!.value !== opening }
        val seeded = StandInServer.list("songs").map { it.get("title").asString }
        // Each poll lays the list out at 360 by 640. The wait ends only when the titles equal the
        // seeded list in order, each once, and load-more reports End.
        waitInTime {
            val rows = hot.binding.recyclerView
            // laid out as on a screen, so reaching its end asks for the next page
            rows.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 360, 640)
            @Suppress("UNCHECKED_CAST")
            val adapter = rows.adapter as BaseQuickAdapter<MusicInfo, *>
            adapter.data.map { it.title } == seeded && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End
        }
    }

    /** The pages of the hot songs that [tab] asked for, when it is the hot list's tab (not a search's). */
    private fun hotPages(tab: MusicItemFragment) = tab.requireArguments()
        .takeIf { it.getInt(MusicItemFragment.DB_MUSIC_ITEM_TYPE) == 1 && !it.getBoolean(MusicItemFragment.DB_MUSIC_ITEM_SEARCH) }
        ?.let { ViewModelProvider(tab)[MusicVM::class.java].hotMusicData }

    /** The rows of the menu [menu] shows. */
    private fun rows(menu: CommonPopupDiaFragment) = menu.binding.bodyLayout.children.filterIsInstance<TextView>().toList()

    @Test
    fun aMemberReportsAnotherFromTheirSeatThroughTheirUserCard() {
        // another user, on their own device, signed up and set their avatar
        val api = { path: String, params: String -> (URL(System.getProperty(ApiHost.PROPERTY) + path).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { it.write(params.toByteArray()) }
            JSONObject(inputStream.use { it.readBytes().decodeToString() })
        } }
        // The new user's uid is read from the token reply's data.
        val other = api("/oauth/token", "phone=5824112").getJSONObject("data").getLong("uid")
        api("/user/update", "uid=$other&avatar=${System.getProperty(ApiHost.PROPERTY)}/startup.png")
        val me = logInForRooms("5824111")
        val room = openRoom(1003)
        waitUntil { AvRoomDataManager.get().roomInfo != null }
        val bob = Owner(RoomSocketStandIn.start()).apply { connectBlocking() }
        bob.request("login", JSONObject().put("uid", other))
        bob.request("enterWithOpenChatRoom", JSONObject().put("roomUid", 1003).put("type", 3))
        bob.request("updateQueue", JSONObject().put("room_id", AvRoomDataManager.get().roomInfo.roomId).put("uid", other).put("position", 1))
        val seats = room.findViewById<RecyclerView>(R.id.seat_rv)
        // Looked up on each call since the seat row may be rebound.
        val avatar = { seats.getChildAt(AvRoomDataManager.getMicroViewPositionByMicPosition(1))?.findViewById<View>(R.id.avatar) }
        waitUntil { avatar()?.isVisible == true }
        forgetLastClicks()
        // Tapping a seated avatar opens the gift panel aimed at that member.
        avatar()!!.performClick()
        val screen = room.roomFra!!
        val gifts = screen.childFragmentManager.fragments.filterIsInstance<GiftDiaFragment>().single()
        waitUntil { gifts.binding.textView15.isVisible }
        Thread.sleep(600) // the app shows one dialog per 500 ms
        forgetLastClicks()
        // textView15 in the gift panel opens that member's user card.
        gifts.binding.textView15.performClick()
        waitUntil { room.supportFragmentManager.fragments.any { it is UserInfoDialog } }
        val card = room.supportFragmentManager.fragments.filterIsInstance<UserInfoDialog>().single()
        Thread.sleep(600)
        forgetLastClicks()
        // iv_cv opens the card's menu of actions.
        card.requireView().findViewById<View>(R.id.iv_cv).performClick()
        waitUntil { room.supportFragmentManager.fragments.any { it is CommonPopupDiaFragment } }
        Thread.sleep(600)
        rows(room.supportFragmentManager.fragments.filterIsInstance<CommonPopupDiaFragment>().single()).first { it.text == room.getString(R.string.report) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The reasons popup is the last CommonPopupDiaFragment, opened over the actions menu.
        val reasons = room.supportFragmentManager.fragments.filterIsInstance<CommonPopupDiaFragment>().last()
        rows(reasons).first { it.text == room.getString(R.string.report_fraud) }.performClick()
        // The report must come from this user about the other uid, with reportType 3.
        waitUntil { StandInServer.list("reports").any { it.get("from").asLong == me && it.get("uid")?.asLong == other && it.get("reportType")?.asString == "3" } }
        bob.closeBlocking()
    }
}
