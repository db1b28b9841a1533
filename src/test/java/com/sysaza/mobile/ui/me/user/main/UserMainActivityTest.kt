/*
 * Opens UserMainActivity for seeded users under separate accounts and checks what the page shows
 * and does. It checks drawn avatar and album pixels, opens a certification card, and follows and
 * then unfollows through chatButton and an OKCancelDialog confirmation. It also checks that a
 * follow delivers a SysMsgNewFansAttachment message only into the followed user's conversation
 * with the fan. Server state is read back through peachService, and IM history through
 * MsgService.queryMessageList.
 */
package com.sysaza.mobile.ui.me.user.main

import android.content.Intent
import android.os.Looper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.imLogin
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.im.custom.bean.CustomAttachParser
import com.sysaza.base.core.im.custom.bean.nim.SysMsgNewFansAttachment
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.peachService
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.utils.ext.currentUid
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class UserMainActivityTest {

    /**
     * True only when the server reports the current user follows uid; a null data counts as not
     * following.
     */
    private fun following(uid: Long) = runBlocking { peachService.isFollowed(uid.toString()).data == true }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aUsersPageShowsTheirAvatarTheirAboutMeAndTheirAlbumPictures() {
        StandInServer.start()
        logInThroughApp("5835201")
        val intent = Intent(RuntimeEnvironment.getApplication(), UserMainActivity::class.java).putExtra(UserMainActivity.KEY_USER_ID, 1001L)
        val activity = Robolectric.buildActivity(UserMainActivity::class.java, intent).setup().get()
        val about = { activity.findViewById<android.widget.TextView>(com.sysaza.mobile.R.id.ninth_text_view)?.text?.toString() }
        waitUntil { about() == "Hello from Alice" }
        // the seed's pictures as the stand-in serves them: Alice's avatar, then her album's first photo
        fun centre(view: android.view.View) = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
            .also { view.draw(android.graphics.Canvas(it)) }.getPixel(view.width / 2, view.height / 2)
        // Compares red, green and blue by shifting 16, 8 and 0 and masking each to a byte,
        // ignoring alpha. Each channel must differ by less than 8, so 0xE77AA0 is near 0xE978A0,
        // with differences of 2, 2 and 0.
        fun near(c: Int, rgb: Int) = listOf(16, 8, 0).all { kotlin.math.abs((c shr it and 255) - (rgb shr it and 255)) < 8 } // a 16-bit picture comes close
        waitUntil { near(centre(activity.binding.avatarImage), 0xE978A0) }
        val album = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(com.sysaza.mobile.R.id.first_recycler_view)!!
        // Both album rows must be attached before the first photo's colour is checked.
        waitUntil { album.childCount == 2 && near(centre(album.getChildAt(0).findViewById(com.sysaza.mobile.R.id.goddess_photo_img)), 0x78BEE6) }
    }

    @Test
    fun aCertificationOnAUsersPageOpensItsCard() {
        StandInServer.start()
        logInThroughApp("5715131")
        val intent = Intent(RuntimeEnvironment.getApplication(), UserMainActivity::class.java)
            .putExtra(UserMainActivity.KEY_USER_ID, 1003L)
        val activity = Robolectric.buildActivity(UserMainActivity::class.java, intent).setup().get()
        // Certification icons are added asynchronously. The clicked view is the first child of the
        // first icon group.
        waitUntil { activity.binding.certIcon.childCount > 0 }
        com.sysaza.base.core.auth.forgetLastClicks()
        (activity.binding.certIcon.getChildAt(0) as android.view.ViewGroup).getChildAt(0).performClick()
        // Runs the queued fragment transaction so the certification dialog is in the fragment list
        // for .single().
        shadowOf(Looper.getMainLooper()).idle()
        val card = activity.supportFragmentManager.fragments.filterIsInstance<com.sysaza.mobile.ui.me.dialog.UserInfoCertDialog>().single()
        assertEquals("Verified singer", card.binding.nameText.text.toString())
    }

    @Test
    fun anotherUsersPageShowsThemAndFollowsThenUnfollowsAfterTheConfirmation() {
        StandInServer.start()
        logInThroughApp("5715103")
        val intent = Intent(RuntimeEnvironment.getApplication(), UserMainActivity::class.java)
            .putExtra(UserMainActivity.KEY_USER_ID, 1002L)
        val activity = Robolectric.buildActivity(UserMainActivity::class.java, intent).setup().get()
        waitUntil { activity.binding.nickText.text.toString() == "Bob" }
        assertEquals("ID : 1002", activity.binding.signText.text.toString())

        assertEquals("Bosom friends", activity.binding.viewPager.adapter!!.getPageTitle(1))
        // chatButton is the follow control here. Its selected state and text track following, and
        // the server is checked as well.
        activity.binding.chatButton.performClick()
        waitUntil { activity.binding.chatButton.isSelected }
        assertTrue(following(1002))
        assertEquals("Following", activity.binding.chatButton.text.toString())

        // When already following, the click asks for confirmation instead of unfollowing.
        // secondText confirms, and selection then clears.
        activity.binding.chatButton.performClick()
        val confirm = { activity.supportFragmentManager.fragments.filterIsInstance<OKCancelDialog>().firstOrNull() }
        waitUntil { confirm()?.view != null }
        confirm()!!.binding.secondText.performClick()
        waitUntil { !activity.binding.chatButton.isSelected }
        assertFalse(following(1002))
    }

    @Test
    fun followingFromTheProfileSendsTheNewFansCardToTheFollowedUserAlone() {
        StandInServer.start()
        // Without this parser the attachment doesn't decode as SysMsgNewFansAttachment, and the
        // cast below fails.
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())
        // Logs in the followed account first only to learn its uid. The fan logs in last and stays
        // current for the follow.
        logInThroughApp("5830304")
        val followed = currentUid()
        logInThroughApp("5830303")
        val fan = currentUid()
        imLogin(fan)
        val intent = Intent(RuntimeEnvironment.getApplication(), UserMainActivity::class.java).putExtra(UserMainActivity.KEY_USER_ID, followed)
        val activity = Robolectric.buildActivity(UserMainActivity::class.java, intent).setup().get()
        waitUntil { activity.binding.nickText.text.isNotEmpty() }
        activity.binding.chatButton.performClick()
        waitUntil { activity.binding.chatButton.isSelected }
        // In the fan's own session, the conversation with the followed user stays empty.
        assertEquals(emptyList<IMMessage>(), history(followed))

        imLogin(followed)
        // In the followed user's session, the conversation with the fan holds exactly one message,
        // carrying the fan's uid.
        assertEquals(fan, (history(fan).single().attachment as SysMsgNewFansAttachment).uid)
    }

    /**
     * Asks for up to 50 P2P messages with peer, starting at offset 0. The callback stores them,
     * treating null as empty. Idling the main looper lets the callback run before returning, and
     * if it hasn't run, the empty default is returned.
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
}
