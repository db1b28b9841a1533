/*
 * Tests the room owner's and members' controls in AudioRoomActivity against StandInServer and
 * RoomSocketStandIn. Each test logs in, opens a room from MainActivity with openRoom, and plays
 * other members either as Owner socket clients made by member() or as HTTP calls made by api()
 * straight to the server. The helpers act as taps do (tapSeat, choose, confirm, leave, settings),
 * and the tests then wait on AvRoomDataManager, on views or on the notices an Owner received.
 * tearDown closes every member, destroys screens newest first, exits the room and logs out, so
 * each test begins with no room and no login.
 */
package com.sysaza.mobile.ui.room

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import com.sysaza.base.net.ApiHost
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.room.main.setting.RoomBlackListActivity
import com.sysaza.mobile.ui.room.main.input.RoomEditDiaFragment
import com.sysaza.mobile.ui.room.main.medal.FansMedalItemFragment
import com.sysaza.mobile.ui.room.main.medal.RoomMedalFragment
import com.sysaza.mobile.ui.room.main.setting.RoomOperationLogsActivity
import com.sysaza.mobile.ui.room.main.setting.RoomPlayTipActivity
import com.sysaza.mobile.ui.room.main.setting.RoomSelectBgActivity
import com.sysaza.mobile.ui.room.main.setting.RoomSetActivity
import com.sysaza.mobile.ui.room.main.setting.recommend.HighQualityListActivity
import com.sysaza.base.core.room.bean.ChatSelectBgBean
import com.chad.library.adapter.base.BaseQuickAdapter
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import com.opensource.svgaplayer.SVGAImageView
import com.sysaza.base.core.peachService
import kotlinx.coroutines.runBlocking
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.forgetLastClicks
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.core.room.face.FaceUtils
import com.sysaza.mobile.ui.room.face.FaceDiaFragment
import com.sysaza.mobile.ui.room.main.logInSeededUser
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.RoomSocketTest.Owner
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.cacheSVGAEntityMap
import com.sysaza.mobile.ui.home.MainActivity
import com.sysaza.mobile.ui.room.main.AudioRoomFragment
import com.sysaza.mobile.ui.room.main.online.OnlineUserDiaFragment
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn

/** Running a room from the start: its count and notice, seats, members, admins and the pages of its settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1100dp") // a tall screen: the room's message list has room below the seats
class RoomManageTest {
    /**
     * Destroyed in reverse order in tearDown, so a screen goes before the one that started it.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * Socket members made by member(); tearDown closes all of them before the screens are
     * destroyed.
     */
    private val others = mutableListOf<Owner>()

    @Before
    fun setUp() {
        StandInServer.start()
        RoomSocketStandIn.start()
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        others.forEach { it.closeBlocking() }
        opened.reversed().forEach { it.destroy() }
        // Runs even when the test already left, so no test inherits a room.
        com.sysaza.mobile.ui.room.main.helper.ext.exitRoom()
        AuthCoreImplKt.logout()
    }

    /** Opens the room of [roomUid] from the home screen, as a tap on a room does. */
    private fun openRoom(roomUid: Long): AudioRoomActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened.add(it) }
        AudioRoomActivity.start(main.get(), roomUid, "1", "")
        // The room screen is built from the recorded intent; openRoom returns only once roomInfo
        // carries the requested uid, meaning the entry has completed.
        val room = Robolectric.buildActivity(AudioRoomActivity::class.java, startedIntent(AudioRoomActivity::class.java)).setup()
        opened.add(room)
        waitUntil { AvRoomDataManager.get().roomInfo?.uid == roomUid }
        return room.get()
    }

    /** Shows the next screen the app started, which is to be a [screen]. */
    private fun <T : Activity> next(screen: Class<T>) = Robolectric.buildActivity(screen, startedIntent(screen)).setup().also { opened.add(it) }.get()

    /** The owner's settings page of the room, as its settings icon opens it. */
    private fun AudioRoomActivity.settings(): RoomSetActivity {
        RoomSetActivity.start(this, AvRoomDataManager.get().roomInfo, 2)
        return next(RoomSetActivity::class.java)
    }

    /** [v] and every view inside it. */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())

    /** The data of the last notice [route] that [member] got. */
    private fun Owner.last(route: String) = notices.last { it.optString("route") == route }.getJSONObject("res_data").getJSONObject("data")

    /** Leaves the room through its close menu. */
    private fun AudioRoomActivity.leave() {
        binding.viewPager.ivCloseClick!!.invoke()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.second_image_2).performClick()
        // Waiting for roomInfo to clear makes the next openRoom start from outside any room.
        waitUntil { AvRoomDataManager.get().roomInfo == null }
    }

    /** Taps the view [id] of the seat [micPosition]. */
    private fun AudioRoomActivity.tapSeat(micPosition: Int, id: Int) =
        findViewById<RecyclerView>(R.id.seat_rv).getChildAt(AvRoomDataManager.getMicroViewPositionByMicPosition(micPosition)).findViewById<View>(id).performClick()

    /** What a member does on another device through the API: [path] with [params], as the seeded user [uid]. */
    private fun api(uid: Long, path: String, params: String) = (URL(System.getProperty(ApiHost.PROPERTY) + path).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"; doOutput = true
        setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        outputStream.use { it.write("uid=$uid&$params".toByteArray()) }
        inputStream.use { it.readBytes() }
    }

    /** The room's own screen (its fragment). */
    private fun AudioRoomActivity.screen() = supportFragmentManager.fragments.filterIsInstance<AudioRoomFragment>().first()

    /** Confirms the dialog [screen] asks with; returns what it asked. */
    private fun confirm(screen: FragmentManager): String {
        var ask: OKCancelDialog? = null
        // Takes the newest shown OKCancelDialog; the test confirms with secondText and reads the
        // question from fourthText.
        waitUntil { screen.fragments.filterIsInstance<OKCancelDialog>().lastOrNull { it.isAdded }.also { ask = it } != null }
        ask!!.binding.secondText.performClick()
        return ask!!.binding.fourthText.text.toString()
    }

    /** Chooses [item] in the menu the room shows. */
    private fun AudioRoomActivity.choose(item: String) {
        val room = screen()
        var menu: CommonPopupDiaFragment? = null
        waitUntil {
            menu = room.childFragmentManager.fragments.filterIsInstance<CommonPopupDiaFragment>().lastOrNull { it.isAdded }
            menu != null
        }
        // forgetLastClicks runs before and after the tap, as it does around the other taps here,
        // so taps in quick succession all count.
        forgetLastClicks()
        // The item is matched by its text; first throws if the menu has no such item.
        menu!!.binding.bodyLayout.children.first { (it as? TextView)?.text == item }.performClick()
        // The menu must close before the next step, so a following choose cannot pick up this same
        // menu.
        waitUntil { !menu!!.isAdded }
        forgetLastClicks()
    }

    /** A seeded user ([uid]) in the room of [roomUid] on another device. */
    private fun member(uid: Long, roomUid: Long) = Owner(RoomSocketStandIn.start()).apply {
        // The client connects before it is recorded, then logs in as [uid] and enters the room of
        // [roomUid] with type 3, as the tests' own entries do.
        connectBlocking()
        others.add(this)
        request("login", JSONObject().put("uid", uid))
        request("enterWithOpenChatRoom", JSONObject().put("roomUid", roomUid).put("type", 3))
    }

    @Test
    fun aMemberComingAndGoingChangesTheOwnersCountAndASeededRoomShowsItsNotice() {
        val me = logInForRooms("5823001")
        val room = openRoom(me)
        // actionButton shows the member count: the owner alone gives "1", a member joining gives
        // "2", and closing that member's socket brings it back to "1".
        waitUntil { room.binding.actionButton.text.toString() == "1" }
        val bob = member(1002, me)
        waitUntil { room.binding.actionButton.text.toString() == "2" }
        bob.closeBlocking()
        waitUntil { room.binding.actionButton.text.toString() == "1" }
        room.leave()

        val carols = openRoom(1003)
        waitUntil { carols.findViewById<TextView>(R.id.room_notice)?.text.toString() == "Song requests go in the chat" }
    }

    @Test
    fun theFacePanelShowsThePackHandedOutAtLoginAndATappedFaceGoesToTheRoom() {
        logInSeededUser("5550001")
        ReUsedSocketManager.get().initIM()
        val room = openRoom(1001)
        val bob = member(1002, 1001)
        val screen = room.screen()
        // The panel is opened only once FaceUtils holds face data, so it has faces to show.
        waitUntil { FaceUtils.getFaceInfos() != null }
        forgetLastClicks()
        screen.binding.bottomView.findViewById<View>(R.id.iv_open_face).performClick()
        var panel: FaceDiaFragment? = null
        waitUntil { screen.childFragmentManager.fragments.filterIsInstance<FaceDiaFragment>().firstOrNull()?.also { panel = it } != null }
        // Read again on each call, since the pager creates its first page only after layout.
        val faces = { panel!!.binding.vpGift.getChildAt(0) as? RecyclerView }
        waitUntil { faces()?.childCount == 3 }
        assertEquals("Heart", faces()!!.getChildAt(1).findViewById<TextView>(R.id.tvFaceName).text.toString())
        faces()!!.getChildAt(1).performClick()
        waitUntil { bob.notices.any { it.optString("route") == "sendMessageReport" } }
        val sent = bob.next { it.optString("route") == "sendMessageReport" }.getJSONObject("res_data").getJSONObject("data")
        // The report's custom JSON nests data.faceReceiveInfos; the second face tapped must come
        // through as faceId 2.
        assertEquals(2, JSONObject(sent.getString("custom")).getJSONObject("data").getJSONArray("faceReceiveInfos").getJSONObject(0).getInt("faceId"))
    }

    @Test
    fun aMemberComingInGetsTheEntryBannerAndARocketFliesToItsReceiverAndPlaysItsEffect() {
        val me = logInForRooms("5823006")
        val room = openRoom(me)
        val screen = room.screen()
        member(1002, me)
        waitUntil { screen.binding.comeMsgView.findViewById<TextView>(R.id.message_text).text.toString() == "Welcome Bob" }

        val flights = mutableListOf<View>()
        // Records every view added to smallGiftView, since a gift's flight view may be removed
        // again before the test looks.
        screen.binding.smallGiftView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View) { flights += child }
            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })
        // Emptied so that a rocket entity cached by an earlier test cannot satisfy the check
        // below.
        cacheSVGAEntityMap.clear()
        // the request the gift panel sends (GiftSendHelper.sendGiftByNet): a Rocket, which has a full-screen effect, to Bob
        runBlocking { peachService.sendGiftV3(hashMapOf("giftId" to "3", "roomUid" to "$me", "giftNum" to "1", "roomType" to "3",
            "consumeType" to "1", "targetUid" to "1002", "type" to "1")) }
        val effect = screen.binding.fullScreenGiftView.findViewById<SVGAImageView>(R.id.svga_image)
        var played = false
        // a short effect may start and end within one pass of the looper: the player's entity, kept once it starts, shows it played too
        waitUntil { played = played || effect.isAnimating || cacheSVGAEntityMap.keys.any { it.endsWith("/effects/rocket.svga") }; flights.isNotEmpty() && played }
    }

    @Test
    fun theOwnerLocksASeatAndMutesAMembersSeatFromTheSeatMenusAndTheMemberGetsBoth() {
        val me = logInForRooms("5823002")
        val room = openRoom(me)
        val bob = member(1002, me)
        // uid 1002 takes seat 0 itself, so the owner has both an empty seat (1) and a taken one
        // (0) to act on.
        bob.request("updateQueue", JSONObject().put("room_id", AvRoomDataManager.get().roomInfo.roomId).put("position", 0).put("uid", 1002))
        waitUntil { AvRoomDataManager.get().isOnMic(1002) }

        room.tapSeat(1, R.id.micro_background)
        room.choose(room.getString(R.string.string_under_micro_lock_mic))
        room.tapSeat(0, R.id.avatar)
        // room_lock_mic on the taken seat ends up as isMicMute on seat 0, according to the
        // assertion below.
        room.choose(room.getString(R.string.room_lock_mic))
        val seat = { position: Int -> room.findViewById<RecyclerView>(R.id.seat_rv).getChildAt(AvRoomDataManager.getMicroViewPositionByMicPosition(position)) }
        waitUntil { seat(1).findViewById<View>(R.id.micro_state).isShown && seat(0).findViewById<View>(R.id.icon_triangle_background).isShown }
        // The queueNotice that uid 1002 received is mapped from seat position to its mic data.
        val queue = bob.next { it.optString("route") == "queueNotice" && it.toString().contains("\"isMicMute\":true") }
            .getJSONObject("res_data").getJSONObject("data").getJSONArray("queue")
        val mics = (0 until queue.length()).associate { queue.getJSONObject(it).getInt("position") to queue.getJSONObject(it).getJSONObject("mic") }
        assertTrue(mics[1]!!.getBoolean("isMicLock") && mics[0]!!.getBoolean("isMicMute"))
        // uid 1002 then tries to move to the locked seat 1 and must be refused with errno 100211.
        assertEquals(100211, bob.request("updateQueue", JSONObject().put("room_id", AvRoomDataManager.get().roomInfo.roomId).put("position", 1).put("uid", 1002))
            .getJSONObject("res_data").getInt("errno"))
    }

    @Test
    fun aMemberTheOwnerMakesAnAdminGetsTheAdminsSeatMenuUntilTheOwnerTakesItBack() {
        // The owner of room 1003 is already in the room, so its admin calls go through an open
        // session.
        member(1003, 1003)
        val me = logInForRooms("5823007")
        val room = openRoom(1003)
        // Made as uid 1003 over HTTP; is_add=1 adds this user as admin and is_add=0 later removes
        // them.
        api(1003, "/imroom/v1/markChatRoomManager", "room_id=5002&account=$me&is_add=1")
        waitUntil { ShadowToast.getTextOfLatestToast() == room.getString(R.string.room_admin_added) }
        room.tapSeat(3, R.id.micro_background)
        room.choose(room.getString(R.string.string_under_micro_lock_mic))
        // The queue entry for seat 3 is read again on each poll; !! fails if the seat has no mic
        // info.
        val seat = { AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(3).mRoomMicInfo!! }
        waitUntil { seat().isMicLock }
        room.tapSeat(3, R.id.micro_state)
        room.choose(room.getString(R.string.string_under_micro_unlock_mic))
        waitUntil { !seat().isMicLock }

        api(1003, "/imroom/v1/markChatRoomManager", "room_id=5002&account=$me&is_add=0")
        waitUntil { ShadowToast.getTextOfLatestToast() == room.getString(R.string.room_admin_removed) && !AvRoomDataManager.get().isRoomAdmin }
    }

    @Test
    fun theOwnerPutsOneMemberOutAndBlacklistsAnotherFromTheSeatMenusAndTheBlacklistPageLetsThemBack() {
        val me = logInForRooms("5823008")
        val room = openRoom(me)
        val roomId = AvRoomDataManager.get().roomInfo.roomId
        val bob = member(1002, me)
        val erin = member(1005, me)
        bob.request("updateQueue", JSONObject().put("room_id", roomId).put("position", 0).put("uid", 1002))
        erin.request("updateQueue", JSONObject().put("room_id", roomId).put("position", 1).put("uid", 1005))
        // A count of "3" is the owner and both members, and uid 1005 being on a seat confirms both
        // updateQueue calls went through.
        waitUntil { room.binding.actionButton.text.toString() == "3" && AvRoomDataManager.get().isOnMic(1005) }
        // putOut checks whether that member received a systemNotice whose data code is 2.
        val putOut = { who: Owner -> who.notices.any { it.optString("route") == "systemNotice" && it.getJSONObject("res_data").getJSONObject("data").optInt("code") == 2 } }

        room.tapSeat(0, R.id.avatar)
        room.choose(room.getString(R.string.room_kick_out_room))
        assertEquals("Remove Bob from the room?", confirm(room.screen().childFragmentManager))
        waitUntil { putOut(bob) && room.binding.actionButton.text.toString() == "2" }

        room.tapSeat(1, R.id.avatar)
        room.choose(room.getString(R.string.room_add_blacklist))
        confirm(room.screen().childFragmentManager)
        waitUntil { putOut(erin) && room.binding.actionButton.text.toString() == "1" }
        // Tries the member's entry again and returns its errno: 100206 while on the blacklist, 0
        // once removed from it.
        val enter = { erin.request("enterWithOpenChatRoom", JSONObject().put("roomUid", me).put("type", 3)).getJSONObject("res_data").getInt("errno") }
        assertEquals(100206, enter())

        RoomBlackListActivity.start(room)
        val page = Robolectric.buildActivity(RoomBlackListActivity::class.java, startedIntent(RoomBlackListActivity::class.java)).setup().also { opened.add(it) }.get()
        val rows = page.binding.recyclerView
        waitUntil { rows.childCount == 1 && rows.getChildAt(0).findViewById<TextView>(R.id.nick_txt)?.text.toString() == "Erin" }
        forgetLastClicks()
        rows.getChildAt(0).findViewById<View>(R.id.remove_manager_img).performClick()
        confirm(page.supportFragmentManager)
        // Waits until no row has a nickname view, leaving at most the list's empty view.
        waitUntil { page.binding.recyclerView.children.none { it.findViewById<TextView>(R.id.nick_txt) != null } }
        assertEquals(0, enter())
    }

    @Test
    fun theOwnersSettingsKeepThePlayRulesRecommendAMemberAndLogWhatWasDone() {
        val me = logInForRooms("5823009")
        val room = openRoom(me)
        val bob = member(1002, me)
        val settings = room.settings()

        settings.findViewById<View>(R.id.title_text).performClick()
        val rules = next(RoomPlayTipActivity::class.java)
        rules.binding.tipEditText.setText("Sing one song each")
        rules.binding.toolBar.tvRight.performClick()
        // The saved rules must reach the member as a roomInfoNotice whose playInfo holds the new
        // text.
        waitUntil { rules.isFinishing && bob.notices.any { it.optString("route") == "roomInfoNotice" } }
        assertEquals("Sing one song each", bob.last("roomInfoNotice").getJSONObject("roomInfo").getString("playInfo"))

        settings.findViewById<View>(R.id.ll_contribute).performClick()
        val candidates = next(HighQualityListActivity::class.java).also { forgetLastClicks() }
        waitUntil { candidates.binding.recyclerView.children.any { it.findViewById<TextView>(R.id.name)?.text == "Bob" } }
        candidates.binding.recyclerView.children.first { it.findViewById<TextView>(R.id.name)?.text == "Bob" }.performClick()
        confirm(candidates.supportFragmentManager)
        // The recommended member's nickname appears in the room's nickText, and that member gets a
        // notice containing code 113.
        waitUntil { room.screen().binding.nickText.text.toString() == "Bob" && bob.notices.any { it.toString().contains("\"code\":113") } }

        settings.findViewById<View>(R.id.id_room_log).performClick()
        val log = next(RoomOperationLogsActivity::class.java)
        waitUntil { log.binding.recyclerView.getChildAt(0)?.findViewById<View>(R.id.tvTime) != null } // the day row, not the empty view shown before the log arrives
        forgetLastClicks()
        // Tapping the day row opens its entries; lines then gathers the text of every TextView
        // under the list.
        log.binding.recyclerView.getChildAt(0).performClick()
        val lines = { views(log.binding.recyclerView).filterIsInstance<TextView>().map { it.text.toString() } }
        waitUntil { "User$me recommended Bob" in lines() }
    }

    @Test
    fun theOwnerUploadsTheRoomsOwnBackgroundAndChoosesASeededOne() {
        val me = logInForRooms("5823010")
        val room = openRoom(me)
        val bob = member(1002, me)
        val settings = room.settings()
        settings.findViewById<View>(R.id.avatar_layout).performClick()
        // The request the settings screen started is kept, so its result can be handed back to it
        // later.
        val choice = shadowOf(settings).nextStartedActivityForResult
        val backgrounds = Robolectric.buildActivity(RoomSelectBgActivity::class.java, choice.intent).setup().also { opened.add(it) }.get()
        val names = { backgrounds.binding.listView.children.map { it.findViewById<TextView>(R.id.tvNum).text.toString() }.toList() }
        // Four seeded rows followed by "Mine", the row for the room's own upload.
        waitUntil { names() == listOf("No picture", "Night", "Forest", "Ember", "Mine") }

        backgrounds.binding.listView.getChildAt(4).performClick()
        // The picked image is copied into the cache dir, so it has a file Uri the screen can read.
        val picked = File(backgrounds.cacheDir, "picked.png").apply { File("stubs/server/backgrounds/2.png").copyTo(this, true) }
        var pick: Intent? = null
        // nextStartedActivityForResult removes each recorded start, so the first GET_CONTENT
        // intent found is kept across polls.
        waitUntil { pick = pick ?: shadowOf(backgrounds).nextStartedActivityForResult?.intent?.takeIf { it.action == Intent.ACTION_GET_CONTENT }; pick != null }
        shadowOf(backgrounds).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        @Suppress("UNCHECKED_CAST")
        val mine = { (backgrounds.binding.listView.adapter as BaseQuickAdapter<ChatSelectBgBean, *>).data.last() }
        // The last adapter item is the uploaded one; a picUrl starting with http shows the upload
        // finished.
        waitUntil { mine().picUrl.orEmpty().startsWith("http") }

        backgrounds.binding.listView.getChildAt(1).performClick()
        // Hands the background screen's result code and intent to the settings screen, as the
        // system would when it returns.
        shadowOf(settings).receiveResult(choice.intent, shadowOf(backgrounds).resultCode, shadowOf(backgrounds).resultIntent)
        settings.binding.toolBar.tvRight.performClick()
        waitUntil { bob.notices.any { it.optString("route") == "roomInfoNotice" } }
        // Row 1 is the first seeded background, so the saved room reaches the member with a
        // backPicUrl ending in /backgrounds/1.png.
        assertTrue(bob.last("roomInfoNotice").getJSONObject("roomInfo").getString("backPicUrl").endsWith("/backgrounds/1.png"))
    }

    @Test
    fun theOwnerSavingTheSettingsOfARoomWithABackgroundUnchangedIsToldSavedAndStaysOnThem() {
        val me = logInForRooms("5823013")
        val room = openRoom(me)
        api(me, "/room/update", "backPic=1&roomPwd=") // the owner chose a background on another device
        waitUntil { AvRoomDataManager.get().roomInfo.backPic == "1" }
        val settings = room.settings()
        settings.binding.toolBar.tvRight.performClick()
        // Saving with the background as it was must still give the success toast and leave the
        // settings screen open.
        assertEquals(settings.getString(R.string.modify_succ), ShadowToast.getTextOfLatestToast())
        assertTrue(!settings.isFinishing)
    }

    @Test
    fun aFansGroupMemberWearsItsFansMedalFromTheChatInputAndTheInputShowsIt() {
        logInForRooms("5823011")
        val room = openRoom(1003)
        runBlocking { peachService.fansGroupJoin(1003) } // as the fans group dialog joins
        forgetLastClicks()
        room.findViewById<View>(R.id.ll_sendMsg_label).performClick()
        var input: RoomEditDiaFragment? = null
        waitUntil { room.screen().childFragmentManager.fragments.filterIsInstance<RoomEditDiaFragment>().firstOrNull().also { input = it } != null }
        forgetLastClicks()
        input!!.binding.medalCl.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the input hides the keyboard first
        var medals: RoomMedalFragment? = null
        waitUntil { input!!.childFragmentManager.fragments.filterIsInstance<RoomMedalFragment>().firstOrNull().also { medals = it } != null }
        // single() fails unless exactly one medal list page is attached.
        val list = { medals!!.childFragmentManager.fragments.filterIsInstance<FansMedalItemFragment>().single().binding.recyclerView }
        val carols = { list().children.firstOrNull { it.findViewById<TextView?>(R.id.tvUserName)?.text == "Carol" } }
        waitUntil { carols() != null }
        carols()!!.performClick()
        medals!!.binding.nextBtn.performClick()
        // Once the medal is worn, the chat input's sendText shows its label.
        waitUntil { input!!.binding.sendText.text.toString() == "Carol's fans" }
    }

    @Test
    fun aMemberFollowsTheRoomFromItsHeaderAndFindsItFollowedOnTheirNextVisit() {
        logInForRooms("5823012")
        var room = openRoom(1003)
        // Reads the resource id the name badge's background was created from, through
        // Robolectric's drawable shadow.
        val badge = { room.binding.nameText.background?.let { shadowOf(it).createdFromResId } }
        waitUntil { badge() == R.drawable.follow_icon_add }
        room.binding.viewPager.ivFollowClick!!.invoke()
        // followed, the badge offers the room's fans group, which the member has not joined
        waitUntil { badge() == R.drawable.bg_fans_group_info_create }
        // The room's message list must also show a line ending in " followed the room".
        waitUntil { views(room.screen().requireView()).any { (it as? TextView)?.text.toString().endsWith(" followed the room") } }
        room.leave()
        room = openRoom(1003)
        // On a fresh visit the badge must already show the followed state, so the follow was kept
        // on the server.
        waitUntil { badge() == R.drawable.bg_fans_group_info_create }
        room.mViewModel.attentions(AvRoomDataManager.get().roomInfo.roomId, false) // as the badge does for a followed room
        waitUntil { badge() == R.drawable.follow_icon_add }
        room.leave()
    }

    @Test
    fun aMembersOnlineListHoldsEveryoneTheCountCounts() {
        member(1003, 1003)
        val me = logInForRooms("5823003")
        val room = openRoom(1003)
        waitUntil { room.binding.actionButton.text.toString() == "2" }
        room.binding.viewPager.viewRankClick!!.invoke()
        // The adapter data is read from the online list dialog; its accounts must be exactly the
        // owner's and this user's, matching the count of 2.
        val list = { room.supportFragmentManager.fragments.filterIsInstance<OnlineUserDiaFragment>().firstOrNull()?.mOnlineUserAdapter?.data.orEmpty() }
        waitUntil { list().map { it.account }.toSet() == setOf(1003L, me) }
    }
}
