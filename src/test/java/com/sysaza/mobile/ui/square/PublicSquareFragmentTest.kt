/*
 * Robolectric tests that drive the public square screen against StandInServer and
 * RoomSocketStandIn. openSquare starts both servers, logs a phone number in and builds
 * PublicSquareActivity. It returns only once the SquareVm of its single PublicSquareFragment
 * reports a successful enterSquareData. say types into input_content and clicks input_send. lines
 * reads back the msg of every PublicChatRoomAttachment in the ll_banner PublicMsgView. In the chat
 * test a second socket client, RoomSocketTest.Owner, logs in as uid 1003 and enters room 4. It
 * checks the notice the square sends and pushes a line of its own in.
 */
package com.sysaza.mobile.ui.square

import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.Utils
import com.sysaza.base.core.auth.forgetLastClicks
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.home.PublicTopResultInfo
import com.sysaza.base.core.im.custom.bean.PublicChatRoomAttachment
import com.sysaza.base.core.manager.RoomSocketTest
import com.sysaza.base.utils.AppInitializer
import com.sysaza.base.utils.GsonUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.logInForRooms
import com.sysaza.mobile.view.PublicMsgView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn

@RunWith(RobolectricTestRunner::class)
class PublicSquareFragmentTest {

    /**
     * Every step runs before the activity is built. The servers are up before logging in, and the
     * caller gets the activity only after room entry has succeeded, so say can send at once.
     */
    private fun openSquare(phone: String): PublicSquareActivity {
        StandInServer.start()
        RoomSocketStandIn.start()
        Utils.init(RuntimeEnvironment.getApplication())
        forgetLastClicks()
        // a line may follow the last one only after 10 s; the last one's time outlives each test in this JVM
        AppInitializer.putLong("cacheNameKey", 0)
        logInForRooms(phone)
        val square = Robolectric.buildActivity(PublicSquareActivity::class.java).setup().get()
        // the square's view model has entered the square's room (its member is what a line is sent as)
        val vm = ViewModelProvider(square.supportFragmentManager.fragments.filterIsInstance<PublicSquareFragment>().single())[SquareVm::class.java]
        // A null value or a failed result keeps the wait going, so this waits until entry
        // succeeds.
        waitUntil { vm.enterSquareData.value?.isSuccess == true }
        return square
    }

    /**
     * This reads the adapter's data, not its child views, so lines that are not laid out yet still
     * count. A message whose attachment is not a PublicChatRoomAttachment makes the as cast throw
     * ClassCastException.
     */
    private val PublicSquareActivity.lines
        get() = findViewById<PublicMsgView>(R.id.ll_banner)!!.mAdapter.data.map { (it.attachment as PublicChatRoomAttachment).msg }

    /**
     * The !! makes this throw at once if either view is missing from the activity's layout.
     */
    private fun PublicSquareActivity.say(text: String) {
        findViewById<EditText>(R.id.input_content)!!.setText(text)
        findViewById<View>(R.id.input_send)!!.performClick()
    }

    @Test
    fun aLineSaidInTheSquareShowsToItsSenderAndToTheOthersThere() {
        // The other client connects before the square opens. It logs in and enters room 4 so that
        // notices sent to that room reach it.
        val other = RoomSocketTest.Owner(RoomSocketStandIn.start()).apply { connectBlocking() }
        val square = openSquare("5825101")
        other.request("login", JSONObject().put("uid", 1003))
        other.request("enterPublicRoom", JSONObject().put("room_id", 4))

        square.say("hello square from 5825101")
        waitUntil { square.lines.lastOrNull() == "hello square from 5825101" }
        // next picks the message whose route is sendPublicMsgNotice. Its whole JSON text must
        // contain the sentence the square sent.
        assertEquals(true, other.next { it.optString("route") == "sendPublicMsgNotice" }.toString().contains("hello square from 5825101"))

        // The custom payload goes in as a JSON string. Its data.msg is the text the square must
        // show as its newest line.
        val custom = JSONObject().put("first", 15).put("second", 15).put("data", JSONObject().put("msg", "welcome, 5825101").put("uid", 1003))
        other.request("sendPublicMsg", JSONObject().put("room_id", "4").put("custom", custom.toString()))
        waitUntil { square.lines.lastOrNull() == "welcome, 5825101" }
        other.close()
    }

    @Test
    fun aHeadlineCostsItsPriceAndStandsAtopTheSquare() {
        val square = openSquare("5825102")
        val fragment = square.supportFragmentManager.fragments.filterIsInstance<PublicSquareFragment>().single()
        // The price comes from the "homeSquare" cache entry parsed as PublicTopResultInfo. A
        // missing entry or a missing goldCost gives 0, so the wait below lasts until the square
        // has stored a positive price.
        val price = { GsonUtils.fromJson(AppInitializer.getString("homeSquare"), PublicTopResultInfo::class.java)?.goldCost ?: 0 }
        waitUntil { price() > 0 }
        val cost = price()

        // This tap must open SquareTopicDiaFragment as a child fragment before the dialog's
        // bindings are used.
        fragment.binding.ivShangtoutiao.performClick()
        waitUntil { fragment.childFragmentManager.fragments.any { it is SquareTopicDiaFragment } }
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<SquareTopicDiaFragment>().single()
        dialog.binding.inputEdit.setText("headline of 5825102")
        dialog.binding.countText.performClick()

        // The headline must appear both in msgContnet and as the newest line in the list.
        waitUntil { fragment.binding.msgContnet.text.toString() == "headline of 5825102" }
        waitUntil { square.lines.lastOrNull() == "headline of 5825102" }
        // the lines start below the standing headline
        org.junit.Assert.assertTrue(fragment.binding.llBanner.top >= fragment.binding.msgContnet.bottom)
        // A new SquareVm fetches the wallet. The check holds only if the account began with 10000
        // gold: a cost of 300 leaves 9700. getOrThrow rethrows a failed fetch.
        val wallet = SquareVm().apply { wallet() }
        waitUntil { wallet.walletData.value != null }
        assertEquals(10000L - cost, wallet.walletData.value!!.getOrThrow()!!.goldNum)
    }
}
