/*
 * Checks the room face panel end to end, plus one edge case of face animation. The first test
 * writes a one-entry face zip and feeds FaceUtils a face list whose zipMd5 matches that file. It
 * then opens FaceDiaFragment over a MessageView in a plain activity and taps the first face. It
 * checks the FaceSendEvent, the chat row with its picture and the panel closing. The second test
 * gives FaceUtils a face that expects a result and asks AnimFaceFactory for an animation from a
 * received info that has none.
 */
package com.sysaza.mobile.ui.room.face

import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.eventbus.FaceSendEvent
import com.sysaza.base.core.im.custom.bean.FaceAttachment
import com.sysaza.base.core.room.face.FaceReceiveInfo
import com.sysaza.base.core.room.face.FaceUtils
import com.sysaza.base.net.bean.TempBean
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.face.anim.AnimFaceFactory
import com.sysaza.mobile.ui.room.main.enterRoomThroughApp
import com.sysaza.mobile.ui.room.main.widget.msg.MessageView
import md5.Md5Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the start's mode, in which a face row reads its pictures from their files
class FaceDiaFragmentTest {

    @Test
    fun tappingAFaceSendsItToTheRoomClosesThePanelAndTheFacePlaysInTheRoomChat() {
        // Enters room 1003 as a new user through the app's own steps; the returned view model is
        // used at the end to leave the room.
        val vm = enterRoomThroughApp("5559204", 1003)
        // A face pack as the app receives it: the list with the zip's MD5, and the zip on disk.
        FaceUtils.init()
        val zip = File(RuntimeEnvironment.getApplication().filesDir, "faces/face.zip")
        zip.parentFile!!.mkdirs()
        // One entry, the first frame of face 7, with one byte of content; use closes the stream
        // before the MD5 below is taken, so the hash covers the finished file.
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry("face/7/7_0.png")); it.write(byteArrayOf(1)); it.closeEntry()
        }
        // The MD5 goes in uppercase, and face 7 sits in a group of type 1.
        FaceUtils.onReceiveOnlineFaceJson("""{"version":1,"zipMd5":"${Md5Utils.fileMd5(zip)!!.uppercase()}",
            "faces":[{"type":1,"faceList":[{"id":7,"name":"wink","isDisplay":true,"animDuration":400,"animRepeatCount":1}]}]}""")
        waitUntil { FaceUtils.getFaceInfos() != null }
        // Set to the single group type used here, 1, to match the face list above.
        TempBean.typeList = listOf(1)
        val sent = mutableListOf<Int>()
        // Collects every face id from each FaceSendEvent; it is registered before the panel opens
        // so the tap's event is caught.
        val listener = object {
            @Subscribe
            fun onFace(event: FaceSendEvent) {
                sent += event.faceList.orEmpty().map { it.faceId }
            }
        }
        EventBus.getDefault().register(listener)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val chat = MessageView(activity)
        activity.setContentView(chat)
        val dialog = FaceDiaFragment.newInstance(0)
        dialog.show(activity.supportFragmentManager, null)
        // Adds the dialog at once, and idling runs what its views posted, before the pager's first
        // page is read.
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        val page = dialog.binding.vpGift.getChildAt(0) as RecyclerView
        // The page has no cells until it is laid out; at 320 by 240 its first cell is face 7.
        page.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY))
        page.layout(0, 0, 320, 240)
        page.getChildAt(0).performClick()
        waitUntil { sent.isNotEmpty() }
        assertEquals(listOf(7), sent)
        waitUntil { chat.mAdapter.data.any { it.attachment is FaceAttachment } }
        // Laid out so the face row binds; a non-null drawable shows the frame was read from its
        // file, which the native graphics mode allows.
        chat.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        chat.layout(0, 0, 1080, 1920)
        assertNotNull(chat.findViewById<ImageView>(R.id.iv_face)!!.drawable)
        // The panel closes itself after the send.
        waitUntil { !dialog.isAdded }
        EventBus.getDefault().unregister(listener)
        vm.exitRoom(null)
        AuthCoreImplKt.logout()
    }

    @Test
    fun aFaceWithAResultThatArrivesWithoutOneGivesNoAnimationInsteadOfCrashing() {
        FaceUtils.init()
        // resultCount 1 says this face plays a result.
        FaceUtils.onReceiveOnlineFaceJson("""{"version":2,"zipMd5":"","faces":[{"type":1,"faceList":[{"id":9,"name":"dice","resultCount":1,"displayType":0}]}]}""")
        // The received info carries an empty resultIndexes list, so there is no result to show for
        // it.
        val received = FaceReceiveInfo().apply { faceId = 9; resultIndexes = emptyList() }
        // The factory must hand back null rather than throw.
        assertNull(AnimFaceFactory.get(received, RuntimeEnvironment.getApplication(), 80, 80))
    }
}
