/*
 * Builds and reads the JSON envelope for custom messages: two integer codes, first and second,
 * plus an optional data object. The packData overloads produce the envelope, and parse reverses it
 * by mapping the code pair to a concrete IMCustomAttachment subclass and then handing the data
 * object to that instance's fromJson. A code pair with no mapping yields null rather than an
 * exception.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysaza.base.core.bean.attachmsg.RoomQueueMsgAttachment;
import com.sysaza.base.utils.JsonWrapper;
import com.sysaza.base.utils.log.AppLogger;

public class IMCustomAttachParser {

    private static final String TAG = "IMCustomAttachParser";

    /**
     * With a null data this gives a string such as {"first":5,"second":1}; the data key is left
     * out rather than written as null.
     */
    public static String packData(int first, int second, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put("first", first);
        object.put("second", second);
        if (data != null) {
            object.put("data", data);
        }
        return object.toJSONString();
    }

    /**
     * Same envelope as the string overload, but the JsonWrapper itself is returned instead of a
     * string.
     */
    public static JsonWrapper packData(int first, int second, JsonWrapper data) {
        JsonWrapper object = new JsonWrapper();
        object.put("first", first);
        object.put("second", second);
        if (data != null) {
            object.put("data", data);
        }
        return object;
    }

    public static IMCustomAttachment parse(String json) {
        // The raw input is logged before parsing, including input that later fails to parse.
        AppLogger.log(TAG, json);

        IMCustomAttachment imCustomAttachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // getInteger returns a boxed value, so a missing first or second throws on unboxing,
            // and the catch below then returns null.
            int first = object.getInteger("first");
            int second = object.getInteger("second");

            // first picks the class and, for some codes, second narrows it further; any pair not
            // matched leaves imCustomAttachment null, so data is never read.
            switch (first) {
                case 2:
                    if (second == 23) {
                        //推荐关注
                        imCustomAttachment = new TipMsgGoAttentionAttachment(first, second);
                    } else {
                        imCustomAttachment = new RoomTipAttachment(first, second);
                    }
                    break;
                case 3:
                case 12:
                case 13:
                case 14:
                case 16:
                case 39:
                case 40:
                case 41:
                case 43:
                    imCustomAttachment = new GiftAttachment(first, second);
                    break;
                case 8:
                    imCustomAttachment = new RoomQueueMsgAttachment(first, second);
                    break;
                case 9:
                    //表情
                    imCustomAttachment = new FaceAttachment(first, second);
                    break;
                case 15:
                    imCustomAttachment = new PublicChatRoomAttachment(first, second);
                    break;
                case 17:
                    imCustomAttachment = new MicInListAttachment(first, second);
                    break;
                case 33:
                    // Only second 1 is mapped; any other second under 33 returns null.
                    if (second == 1) {
                        imCustomAttachment = new RoomCharmAttachment(first, second);
                    }
                    break;
                case 44:
                    // The two checks are independent ifs, but second cannot equal both 441 and
                    // 731, so at most one of them assigns.
                    if (second == 441) {
                        imCustomAttachment = new LuckyRabbitAttachment(first, second);
                    }
                    if (second == 731) {
                        imCustomAttachment = new StarLuckyAttachment(first, second);
                    }
                    break;
                case 73:
                    // Code 73 accepts only 731 and gives the same class that 44 gives for 731.
                    if (second == 731) {
                        imCustomAttachment = new StarLuckyAttachment(first, second);
                    }
                    break;
                case 46:
                    imCustomAttachment = new DrawGiftAttachment(first, second);
                    break;
                case 53:
                case 10000:
                    imCustomAttachment = new RoomHtmlTextAttachment(first, second);
                    break;
                case 70:
                    imCustomAttachment = new MeDalAttachment(first, second);
                    break;
                case 71:
                    // Trace: first 71 with second 5 keeps this base attachment after falling into
                    // 72, while first 72 with second 5 returns null because nothing was assigned.
                    imCustomAttachment = new IMCustomAttachment(first, second);
                    // falls through: 721 is replaced by a travel attachment
                case 72:
                    if (second == 721) {
                        imCustomAttachment = new GlobalTravelAttachment(first, second);
                    }
                    break;
                case 74:
                    if (second == 741) {
                        imCustomAttachment = new WishAttachment(first, second);
                    }
                    break;
                case 75:
                    if (second == 751) {
                        imCustomAttachment = new InteractionAttachment(first, second);
                    }
                    break;
                case 76:
                    //粉丝团
                    if (second == 761) {
                        imCustomAttachment = new FansGroupAttachment(first, second);
                    }
                    break;
                case 80:
                    imCustomAttachment = new RoomNoticeAttachment(first, second);
                    break;
                case 90:
                    if (second == 903) {
                        imCustomAttachment = new TimeMachineGiftListRespVOs(first, second);
                    } else if (second == 908) {
                        imCustomAttachment = new MeDalAttachment(first, second);
                    } else {
                        // Every second other than 903 and 908 under code 90 becomes a
                        // GiftAttachment, unlike 107 or 108, where an unlisted second gives null.
                        imCustomAttachment = new GiftAttachment(first, second);
                    }
                    break;
                case 107:
                    //红包相关
                    if (second == 1071) {
                        imCustomAttachment = new RedPacketAttachment(first, second);
                    } else if (second == 1072) {
                        imCustomAttachment = new RedPacketChangeAttachment(first, second);
                    } else if (second == 1073) {
                        imCustomAttachment = new PublicChatRoomAttachment(first, second);
                    } else if (second == 1074 || second == 1075 || second == 1076) {
                        // Three seconds share one class, each instance receiving its own second
                        // value.
                        imCustomAttachment = new RedPacketDelayMsgAttachment(first, second);
                    }
                    break;
                case 108:
                    if (second == 1081 || second == 1082) {
                        imCustomAttachment = new VipAttachment(first, second);
                    } else if (second == 1083) {
                        // 1083 yields the base IMCustomAttachment itself, with no subclass.
                        imCustomAttachment = new IMCustomAttachment(first, second);
                    }
                    break;
                default:
                    break;
            }

            // data is read only after the class is chosen; fastjson's getJSONObject returns null
            // when the key is absent, and that null is passed to fromJson as is.
            JSONObject data = object.getJSONObject("data");
            if (imCustomAttachment != null) {
                imCustomAttachment.fromJson(data);
            }

        } catch (Exception e) {
            // Any exception ends parsing here; the result is null if it came before a class was
            // chosen, or the already created attachment if fromJson itself threw, possibly with
            // only part of its data applied.
            e.getMessage();
        }

        return imCustomAttachment;
    }
}
