/*
 * Packs and unpacks custom message payloads as a JSON object with an integer first type, an
 * integer second type and an optional data object. packData builds that text, and parse,
 * implementing the NIM SDK's MsgAttachmentParser, reads first and second, picks a CustomAttachment
 * subclass for the pair and lets it fill itself from data through fromJson. Unknown types and
 * parse failures yield null rather than an exception.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.sysaza.base.core.im.custom.bean.nim.BosomFriendLockAttachment;
import com.sysaza.base.core.im.custom.bean.nim.BosomFriendRoomAttachment;
import com.sysaza.base.core.im.custom.bean.nim.SysMsgNewFansAttachment;
import com.sysaza.base.utils.log.AppLogger;

/**
 * <p>消息解析器</p>
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String TAG = "CustomAttachParser";
    // first 消息的首类型
    private static final String KEY_FIRST = "first";
    // second 次类型
    private static final String KEY_SECOND = "second";
    // data 数据
    private static final String KEY_DATA = "data";

    /**
     * Omits the data key when data is null: packData(10, 1, null) gives an object with first 10
     * and second 1 only, which parse later maps to NoticeAttachment.
     */
    public static String packData(int first, int second, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_FIRST, first);
        object.put(KEY_SECOND, second);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }

    @Override
    public MsgAttachment parse(String json) {
        AppLogger.log(TAG, json);
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // getInteger returns null for a missing key, and unboxing it into int throws, so the
            // catch below makes parse return null.
            int first = object.getInteger(KEY_FIRST);
            int second = object.getInteger(KEY_SECOND);
            switch (first) {
                case 10:
                    attachment = new NoticeAttachment(first, second);
                    break;
                case 6:
                    attachment = new OpenRoomNotiAttachment(first, second);
                    break;
                case 42:
                    // only the "new fans" sub type is handled
                    if (second == 1) {
                        attachment = new SysMsgNewFansAttachment(first, second);
                    }

                    break;
                case 10001:
                    attachment = new PeachEmojiAttachment(first, second);

                    break;
                case 90:
                    attachment = new TimeTravelGiftEffectAttachment(first, second);
                    break;

                case 70:
                    attachment = new BosomFriendAttachment(first, second);
                    break;
                case 80:
                    attachment = new BosomFriendRoomAttachment(first, second);
                    break;

                case 801:
                    attachment = new BosomFriendLockAttachment(first, second);

                    break;
                case 20:
                    attachment = new ShareFansAttachment(first, second);

                    break;

                case 71:
                    attachment = new DynamicShareAttachment(first, second);

                    break;
                default:
                    break;
            }
            // Read even when no subclass matched, though it is used only when one did; a missing
            // data key passes null to fromJson.
            JSONObject data = object.getJSONObject(KEY_DATA);
            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attachment;
    }
}
