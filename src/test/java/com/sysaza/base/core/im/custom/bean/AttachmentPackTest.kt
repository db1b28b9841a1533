/*
 * Round-trips custom IM attachments. Each test builds an attachment from its two type codes, packs
 * it with toJson(true) and parses the text back. Room kinds go through the IMCustomAttachParser
 * object and private kinds through a new CustomAttachParser. The parser chooses the class from the
 * packed codes, so the cast after each parse checks that choice, and the asserts check that the
 * fields survived packing.
 */
package com.sysaza.base.core.im.custom.bean

import android.app.Application
import com.sysaza.base.core.bean.RoomNoticeInfo
import com.sysaza.base.core.room.face.FaceReceiveInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A room or private message's custom content is packed as sent and parsed back by the app's parsers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttachmentPackTest {

    @Test
    fun roomAttachmentsPackAndParseBack() {
        // The two constructor arguments are the first and second type codes; back.first below
        // reads the first one back as 15.
        val sent = PublicChatRoomAttachment(15, 15).apply {
            uid = 1001L; nick = "ann"; msg = "hello"; top = true; server_msg_id = 77L; charmLevel = 3
        }
        // The cast throws ClassCastException if codes 15/15 map to another class, so the cast is
        // part of the check.
        val back = IMCustomAttachParser.parse(sent.toJson(true)) as PublicChatRoomAttachment
        assertEquals(15, back.first)
        assertEquals(1001L, back.uid)
        assertEquals("hello", back.msg)
        assertTrue(back.top)
        assertEquals(77L, back.server_msg_id)
        assertEquals(3, back.charmLevel)

        val face = FaceAttachment(9, 91).apply {
            uid = 5L
            // A nested list of FaceReceiveInfo, each with its own int list, must survive packing
            // as well.
            faceReceiveInfos = mutableListOf(FaceReceiveInfo().apply { faceId = 12; resultIndexes = listOf(2, 4) })
        }
        val faceBack = IMCustomAttachParser.parse(face.toJson(true)) as FaceAttachment
        assertEquals(12, faceBack.faceReceiveInfos!![0].faceId)
        assertEquals(listOf(2, 4), faceBack.faceReceiveInfos!![0].resultIndexes)
    }

    @Test
    fun luckyRabbitAndStarLuckyCardsParseBackAsPacked() {
        val rabbit = LuckyRabbitAttachment(44, 441).apply { uid = 7; nick = "ann"; giftNum = 3; goldPrice = 20; picUrl = "carrot.png" }
        val rabbitBack = IMCustomAttachParser.parse(rabbit.toJson(true)) as LuckyRabbitAttachment
        assertEquals(3, rabbitBack.giftNum)
        assertEquals("carrot.png", rabbitBack.picUrl)

        val star = StarLuckyAttachment(73, 731).apply { uid = 7L; nick = "ann"; giftId = 12; giftName = "star"; count = 2; goldPrice = 99L }
        val starBack = IMCustomAttachParser.parse(star.toJson(true)) as StarLuckyAttachment
        assertEquals("ann", starBack.nick)
        assertEquals(12, starBack.giftId)
        assertEquals(2, starBack.count)
        assertEquals(99L, starBack.goldPrice)
    }

    @Test
    fun timeMachineSettlementTextParsesBackAsPacked() {
        val sent = TimeMachineGiftListRespVOs(90, 903).apply {
            // The settlement text sits in a nested object, so the parse must rebuild that object
            // and not only the top-level fields.
            timeTravelSettlementInfo = TimeTravelSettlementInfo().apply { comtext = "round over"; type = 1 }
        }
        val back = IMCustomAttachParser.parse(sent.toJson(true)) as TimeMachineGiftListRespVOs
        assertEquals("round over", back.timeTravelSettlementInfo.comtext)
    }

    @Test
    fun roomNoticeParsesBackAsPacked() {
        val sent = RoomNoticeAttachment(80, 801).apply {
            // A URL with its slashes and colon must come back unchanged inside the nested notice
            // object.
            roomAllNotice = RoomNoticeInfo().apply { content = "party tonight"; createTime = 5L; type = 2; url = "https://n.example" }
        }
        val back = IMCustomAttachParser.parse(sent.toJson(true)) as RoomNoticeAttachment
        assertEquals("party tonight", back.roomAllNotice.content)
        assertEquals(5L, back.roomAllNotice.createTime)
        assertEquals("https://n.example", back.roomAllNotice.url)
    }

    @Test
    fun privateAttachmentsPackAndParseBack() {
        val sent = NoticeAttachment(10, 1).apply { title = "t"; webUrl = "42"; skipType = 3 }
        // Private-message kinds are parsed by a CustomAttachParser instance rather than by the
        // IMCustomAttachParser object.
        val back = CustomAttachParser().parse(sent.toJson(true)) as NoticeAttachment
        assertEquals("t", back.title)
        assertEquals("42", back.webUrl)
        assertEquals(3, back.skipType)
    }

    @Test
    fun unknownKindsAndBrokenJsonGiveNull() {
        // A well-formed payload whose first code, 999, belongs to no known kind yields null rather
        // than an exception.
        assertNull(IMCustomAttachParser.parse("{\"first\":999,\"second\":1}"))
        // Text that is not JSON at all also yields null.
        assertNull(IMCustomAttachParser.parse("not json"))
        // So does a payload that has no first code.
        assertNull(CustomAttachParser().parse("{\"second\":1}"))
    }
}
