/*
 * Turns what the room socket pushes into room state and events, and sends the user's text and tips
 * to the room. onEnterRoom fills AvRoomDataManager and empties the message lists. After that,
 * onNotice routes each notice by its route name and drops any whose room_id is not the current
 * room's, except public-square notices. Seat lists are compared with the previous seats to emit
 * up, down, state-change and kick events on chatRoomEventObservable. Every message that is kept
 * goes through addMessages, which files it under its tab lists and then emits it on
 * chatRoomMsgFlowable.
 */
package com.sysaza.base.core.manager;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysaza.base.core.auth.AuthCoreImplKt;
import com.sysaza.base.core.bean.ChatRoomMessage;
import com.sysaza.base.core.bean.IMChatRoomMember;
import com.sysaza.base.core.bean.RoomMemberComeInfo;
import com.sysaza.base.core.bean.RoomMicInfo;
import com.sysaza.base.core.bean.RoomQueueInfo;
import com.sysaza.base.core.eventbus.RoomGiftEvent;
import com.sysaza.base.core.eventbus.RoomTimeCountDownEvent;
import com.sysaza.base.core.im.custom.bean.GiftAttachment;
import com.sysaza.base.core.im.custom.bean.IMCustomAttachParser;
import com.sysaza.base.core.im.custom.bean.MeDalAttachment;
import com.sysaza.base.core.im.custom.bean.RedPacketChangeAttachment;
import com.sysaza.base.core.im.custom.bean.RoomCharmAttachment;
import com.sysaza.base.core.im.custom.bean.StarLuckyAttachment;
import com.sysaza.base.core.im.custom.bean.RoomTipAttachment;
import com.sysaza.base.core.im.custom.bean.TimeMachineGiftListRespVOs;
import com.sysaza.base.core.im.custom.bean.VipAttachment;
import com.sysaza.base.core.room.RoomTimeInfo;
import com.sysaza.base.core.room.bean.RoomHighQualityVOBean;
import com.sysaza.base.core.room.bean.RoomInfo;
import com.sysaza.base.im.IMKey;
import com.sysaza.base.im.IMProCallBack;
import com.sysaza.base.im.IMReportBean;
import com.sysaza.base.im.listener.CallBack;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.processors.PublishProcessor;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * The room's messages and events: what the room socket brings (room messages, seat changes,
 * members in and out) becomes RoomEvents on chatRoomEventObservable, messages on
 * chatRoomMsgFlowable and in the message lists the public screen's tabs show; sending text and
 * tips to the room goes out through ReUsedSocketManager.
 */
public class IMNetEaseManager {

    /**
     * One Gson instance shared by every parsing step here (room info, members, seat state, timers,
     * high-quality data); it is package-visible, so package code can reuse it.
     */
    static final Gson GSON = new Gson();

    /** publicContentType of a message: the tabs of the public screen. */
    private static final int TYPE_INTERACTION = 1;
    private static final int TYPE_OTHER = 2;
    /**
     * A chat message is filed under both the chat tab and the interaction tab (see addMessages).
     */
    private static final int TYPE_CHAT = 4;

    /**
     * Eager singleton; the private constructor keeps it the only instance.
     */
    private static final IMNetEaseManager INSTANCE = new IMNetEaseManager();

    public static IMNetEaseManager get() {
        return INSTANCE;
    }

    /**
     * A PublishSubject delivers only what is emitted after subscribing, so a screen that
     * subscribes late misses ENTER_ROOM and earlier seat events.
     */
    private final PublishSubject<RoomEvent> chatRoomEventObservable = PublishSubject.create();
    /**
     * Emits a one-element list per message; earlier messages can only be read back through the
     * list getters.
     */
    private final PublishProcessor<List<ChatRoomMessage>> chatRoomMsgFlowable = PublishProcessor.create();
    /**
     * Every kept message in arrival order; the three lists below are filtered copies filled
     * alongside it, and onEnterRoom clears all four together.
     */
    private final List<ChatRoomMessage> messagesAll = new ArrayList<>();
    private final List<ChatRoomMessage> messagesChat = new ArrayList<>();
    private final List<ChatRoomMessage> messagesOther = new ArrayList<>();
    private final List<ChatRoomMessage> messagesInteraction = new ArrayList<>();
    /**
     * Parsed from the member field of the enter-room answer and cleared in onExitRoom; it becomes
     * the sender of the user's own text and tip messages, and may be null if that field was
     * missing.
     */
    private IMChatRoomMember currentChatMember;
    /**
     * Reset to false by both onEnterRoom and onExitRoom; only joinAvRoom sets it.
     */
    private boolean imRoomConnection;

    private IMNetEaseManager() {
    }

    public PublishSubject<RoomEvent> getChatRoomEventObservable() {
        return chatRoomEventObservable;
    }

    public PublishProcessor<List<ChatRoomMessage>> getChatRoomMsgFlowable() {
        return chatRoomMsgFlowable;
    }

    /**
     * Returns the live list, not a copy: addMessages appends to it and onEnterRoom empties it
     * under the reader.
     */
    public List<ChatRoomMessage> getMessagesAll() {
        return messagesAll;
    }

    public List<ChatRoomMessage> getMessagesChat() {
        return messagesChat;
    }

    public List<ChatRoomMessage> getMessagesOther() {
        return messagesOther;
    }

    public List<ChatRoomMessage> getMessagesInteraction() {
        return messagesInteraction;
    }

    /** The user as a member of the room they are in. */
    public IMChatRoomMember getCurrentChatMember() {
        return currentChatMember;
    }

    /** True once the voice channel of the entered room is joined. */
    public boolean isImRoomConnection() {
        return imRoomConnection;
    }

    public void joinAvRoom() {
        // The flag follows only whether a RoomInfo is loaded, so this must run after onEnterRoom
        // has set the room; called before that, it leaves the flag false.
        imRoomConnection = AvRoomDataManager.get().getRoomInfo() != null;
    }

    /** Adds a message to the lists of its tabs and hands it to the public screen. */
    public void addMessages(ChatRoomMessage message) {
        messagesAll.add(message);
        // Example: publicContentType 4 goes into all, chat and interaction; 2 into all and other;
        // 1 into all and interaction; any other value only into all.
        if (message.publicContentType == TYPE_CHAT) {
            messagesChat.add(message);
        }
        if (message.publicContentType == TYPE_OTHER) {
            messagesOther.add(message);
        }
        if (message.publicContentType == TYPE_INTERACTION || message.publicContentType == TYPE_CHAT) {
            messagesInteraction.add(message);
        }
        // Emitted after the lists already hold the message, so a subscriber that reads a getter
        // sees it too.
        chatRoomMsgFlowable.onNext(Collections.singletonList(message));
    }

    /**
     * Sends the text; only when the report's errno is CODE_NO_ERROR is it echoed locally as a chat
     * message and onSuccess called with the sent text. A nonzero errno or a transport error goes
     * to onFail with its code and message.
     */
    public void sendTextMsg(long roomId, String content, CallBack<String> callBack) {
        ReUsedSocketManager.get().sendText(roomId, content, new IMProCallBack() {
            @Override
            public void onSuccessPro(IMReportBean report) {
                IMReportBean.ReportData data = report.getReportData();
                if (data.errno != IMReportBean.CODE_NO_ERROR) {
                    callBack.onFail(data.errno, data.errmsg);
                    return;
                }
                // The local echo is built here from the sent content rather than from the report,
                // with currentChatMember as its sender.
                ChatRoomMessage message = new ChatRoomMessage();
                message.route = "sendTextReport";
                message.room_id = String.valueOf(roomId);
                message.content = content;
                message.imChatRoomMember = currentChatMember;
                message.publicContentType = TYPE_CHAT;
                addMessages(message);
                callBack.onSuccess(content);
            }

            @Override
            public void onError(int code, String msg) {
                callBack.onFail(code, msg);
            }
        });
    }

    /** Tells the room the user did something to targetUid (second 21: shared, 22: followed). */
    public void sendTipMsg(long targetUid, int second) {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        // Outside a room the tip is dropped without any callback.
        if (roomInfo == null) {
            return;
        }
        RoomTipAttachment attachment = new RoomTipAttachment(2, second);
        attachment.setUid(AuthCoreImplKt.INSTANCE.getCurrentUid());
        attachment.setTargetUid(targetUid);
        if (currentChatMember != null) {
            attachment.setNick(currentChatMember.nick);
        }
        // The target nick is always the room owner's nick, read from RoomInfo.
        attachment.setTargetNick(roomInfo.getNick());
        ChatRoomMessage message = new ChatRoomMessage();
        message.room_id = String.valueOf(roomInfo.getRoomId());
        message.attachment = attachment;
        message.imChatRoomMember = currentChatMember;
        message.publicContentType = TYPE_OTHER;
        // The message is shown locally only when the send report has no error; transport errors
        // are ignored.
        ReUsedSocketManager.get().sendCustomMessage(message.room_id, message, new IMProCallBack() {
            @Override
            public void onSuccessPro(IMReportBean report) {
                if (report.getReportData().errno == IMReportBean.CODE_NO_ERROR) {
                    message.route = "sendMessageReport";
                    addMessages(message);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /** An owner or admin puts the member account on the seat micPosition. */
    public void inviteMicroPhoneBySdk(long account, int micPosition, long operatorUid) {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // This only asks for the seat change; the local seats change only when a queue list
        // reaches updateQueue.
        ReUsedSocketManager.get().updateQueue(String.valueOf(roomInfo.getRoomId()), micPosition, account, operatorUid, null);
    }

    /** Tells the room a setting of the user changed (code 155/156: gift effects off/on). */
    public void systemNotificationBySdk(long uid, int code, int micPosition) {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        // Sent only while a room is loaded; otherwise the call does nothing.
        if (roomInfo != null) {
            ReUsedSocketManager.get().sendSystemNotification(roomInfo.getRoomId(), uid, code, micPosition);
        }
    }

    /** Fills AvRoomDataManager from the answer to entering a room. */
    void onEnterRoom(String json) {
        // A malformed answer parses to an empty object, so optString gives an empty string, Gson
        // turns it into a null RoomInfo, and the room stays unloaded instead of throwing.
        JSONObject data = parse(json);
        AvRoomDataManager manager = AvRoomDataManager.get();
        // release() runs first so nothing from a previous room survives. Because the seats are now
        // empty, updateQueue below sees no old seats and reports every occupied seat as UP_MIC.
        manager.release();
        manager.setRoomInfo(GSON.fromJson(data.optString("roomInfo"), RoomInfo.class));
        String managers = data.optString("managers");
        // Without a managers field, the admin list stays the empty list that release() left.
        if (!managers.isEmpty()) {
            manager.mRoomManagerList = GSON.fromJson(managers, new TypeToken<List<IMChatRoomMember>>() {}.getType());
        }
        currentChatMember = member(data.optString(IMKey.member));
        // isRoomOwner reads the roomInfo set just above, so this check must follow setRoomInfo.
        if (manager.isRoomOwner()) {
            manager.setmOwnerMember(currentChatMember);
        }
        // An operatorUid of 0 means the initial seats can never produce KICK_DOWN_MIC.
        updateQueue(data.optJSONArray("queue"), 0);
        // The public screen is cleared here rather than in release(), so leaving a room alone
        // keeps the old messages until the next room is entered.
        messagesAll.clear();
        messagesChat.clear();
        messagesOther.clear();
        messagesInteraction.clear();
        imRoomConnection = false;
        // ENTER_ROOM goes out last, once room info, admins, member and seats are all in place.
        chatRoomEventObservable.onNext(new RoomEvent().setEvent(RoomEvent.ENTER_ROOM).setRoomInfo(manager.getRoomInfo()));
    }

    void onExitRoom() {
        imRoomConnection = false;
        // AvRoomDataManager is not released here; its room info stays until release() or the next
        // onEnterRoom.
        currentChatMember = null;
    }

    /** A notice the room socket pushed. */
    void onNotice(String route, JSONObject data) {
        // Public-square notices skip the room check below, so they arrive even when the user is in
        // no room.
        if (route.equals("sendPublicMsgNotice")) {
            onPublicNotice(data);
            return;
        }
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        // A notice for another room, or any notice while no room is loaded, is ignored; a missing
        // room_id reads as 0.
        if (roomInfo == null || data.optLong(IMKey.room_id) != roomInfo.getRoomId()) {
            return;
        }
        switch (route) {
            case "queueNotice":
                // Passing operatorUid lets updateQueue tell being taken off a seat apart from
                // stepping down.
                updateQueue(data.optJSONArray("queue"), data.optLong("operatorUid"));
                break;
            case "memberInNotice":
            case "memberExitNotice":
                IMChatRoomMember member = member(data.optString(IMKey.member));
                // The online count is written into the shared RoomInfo before the event, so
                // subscribers already read the new count.
                roomInfo.setOnlineNum(data.optInt("onlineNum"));
                ChatRoomMessage message = new ChatRoomMessage();
                message.imChatRoomMember = member;
                boolean in = route.equals("memberInNotice");
                // Only an arrival with a parsed member queues an entry effect; departures queue
                // nothing.
                if (in && member != null) {
                    AvRoomDataManager.get().addMemberComeInfo(comeInfo(member));
                }
                chatRoomEventObservable.onNext(new RoomEvent()
                        .setEvent(in ? RoomEvent.ROOM_MEMBER_IN : RoomEvent.ROOM_MEMBER_EXIT)
                        .setChatRoomMember(member).setChatRoomMessage(message)
                        .setAccount(member == null ? null : member.getAccount()));
                // Departures raise an event but are not shown on the public screen.
                if (in) {
                    // the public screen tells who came in
                    message.route = "chatRoomMemberIn";
                    addMessages(message);
                }
                break;
            case "roomInfoNotice":
                // The new RoomInfo travels only inside the event; AvRoomDataManager keeps the old
                // one until it is set elsewhere.
                chatRoomEventObservable.onNext(new RoomEvent().setEvent(RoomEvent.ROOM_INFO_UPDATE)
                        .setRoomInfo(GSON.fromJson(data.optString("roomInfo"), RoomInfo.class)));
                break;
            case "systemNotice":
                // Admin changes reach the local admin list before the event goes out, so
                // isRoomAdmin already reflects them when subscribers react.
                if (data.optInt("code") == RoomEvent.ROOM_MANAGER_ADD || data.optInt("code") == RoomEvent.ROOM_MANAGER_REMOVE) {
                    updateManagers(data.optLong(IMKey.uid), data.optInt("code") == RoomEvent.ROOM_MANAGER_ADD);
                }
                // The custom payload is parsed once and used both as the VIP attachment and for
                // the game fields in gameNotice.
                Object vip = data.has(IMKey.custom) ? IMCustomAttachParser.parse(data.optString(IMKey.custom)) : null;
                // The notice's code becomes the event id itself, so every code, known or not,
                // reaches subscribers.
                chatRoomEventObservable.onNext(gameNotice(new RoomEvent().setEvent(data.optInt("code"))
                        .setAccount(data.optString(IMKey.uid)).setMicPosition(data.optInt(IMKey.position))
                        .setReason_no(data.optInt("reason_no")).setReason_msg(data.optString("reason_msg", null))
                        .setRoomHighQualityVOBean(data.has("highQuality") ? GSON.fromJson(data.optString("highQuality"), RoomHighQualityVOBean.class) : null)
                        .setVipAttachment(vip instanceof VipAttachment ? (VipAttachment) vip : null), vip, data));
                break;
            case "sendTextReport":
            case "sendMessageReport":
                ChatRoomMessage received = new ChatRoomMessage();
                received.route = route;
                received.room_id = String.valueOf(roomInfo.getRoomId());
                received.content = data.optString(IMKey.content, null);
                received.imChatRoomMember = member(data.optString(IMKey.member));
                // An explicit publicContentType wins; otherwise sendTextReport counts as chat (4)
                // and sendMessageReport as other (2).
                received.publicContentType = data.optInt(IMKey.publicContentType, route.equals("sendTextReport") ? TYPE_CHAT : TYPE_OTHER);
                String custom = data.optString(IMKey.custom);
                if (!custom.isEmpty()) {
                    received.attachment = IMCustomAttachParser.parse(custom);
                }
                // Timer handling does not stop a timer message from also being filed and shown
                // below.
                roomTimer(received, data);
                // Charm updates only change seat values and never reach the message lists.
                if (received.attachment instanceof RoomCharmAttachment) {
                    roomCharm((RoomCharmAttachment) received.attachment);
                    break;
                }
                addMessages(received);
                if (received.attachment instanceof GiftAttachment) {
                    // A gift message with first 12 is reported as a multi-gift; every other gift
                    // kind is reported as a single gift.
                    EventBus.getDefault().post(new RoomGiftEvent(received.attachment.first == 12
                            ? RoomGiftEvent.DB_MULTI_GIFT_TYPE : RoomGiftEvent.DB_SAMPLE_GIFT_TYPE, ((GiftAttachment) received.attachment).getGiftRecieveInfo()));
                }
                break;
            default:
                break;
        }
    }

    /** A line of the public square (the user's own too), whether or not the user is in a room: for the square's list. */
    private void onPublicNotice(JSONObject data) {
        // This message is not filed in any tab list, so it cannot be read back through the getters
        // once emitted.
        ChatRoomMessage message = new ChatRoomMessage();
        message.route = "sendPublicMsgNotice";
        message.room_id = data.optString(IMKey.room_id);
        message.imChatRoomMember = member(data.optString(IMKey.member));
        String custom = data.optString(IMKey.custom);
        if (!custom.isEmpty()) {
            message.attachment = IMCustomAttachParser.parse(custom);
        }
        chatRoomMsgFlowable.onNext(Collections.singletonList(message));
    }

    /**
     * A room timer message (46/461 started, 46/462 stopped) carries the timer's time and text (timeInfo): the room's
     * countdown is told to start (RoomTimeCountDownEvent 1) or close (0).
     */
    private static void roomTimer(ChatRoomMessage message, JSONObject data) {
        // Only kind 46 with a timeInfo field counts; any second other than 461 is taken as a stop
        // (0).
        if (message.attachment == null || message.attachment.first != 46 || !data.has("timeInfo")) {
            return;
        }
        message.timeInfo = GSON.fromJson(data.optString("timeInfo"), RoomTimeInfo.class);
        EventBus.getDefault().post(new RoomTimeCountDownEvent(message.attachment.second == 461 ? 1 : 0, message.timeInfo));
    }

    /**
     * The seats' charm (33/1, in a charm room): values newer than the last seen (timestamps) go into the room's charm,
     * and the seats are told to show them (ROOM_CHARM); an older message is dropped.
     */
    private void roomCharm(RoomCharmAttachment charm) {
        AvRoomDataManager manager = AvRoomDataManager.get();
        // An equal timestamp is accepted. Example: with 100 stored, a message stamped 99 is
        // dropped and one stamped 100 is applied again.
        if (charm.getLatestCharm() == null || charm.getTimestamps() < manager.getTimestamp()) {
            return;
        }
        manager.setTimestamp(charm.getTimestamps());
        // putAll merges, so seats missing from this update keep their earlier charm.
        manager.getMicCharmInfo().putAll(charm.getLatestCharm());
        chatRoomEventObservable.onNext(new RoomEvent().setEvent(RoomEvent.ROOM_CHARM));
    }

    /**
     * What a room game's system notice carries beside its code: a red packet's state (133) goes into the room's
     * info, which the room reads when it is told; the time machine's progress (115), settlement (116) and
     * opening state (118); a lucky star's winner and prize (129); bosom friends on mic together (112), queued for
     * the room's effect; a bosom-friend request to this member (104): its record, sender and gift.
     */
    private static RoomEvent gameNotice(RoomEvent event, Object attachment, JSONObject data) {
        // progress and timeMachineStatus are set on every system notice and read as 0 when absent.
        event.setProgress(data.optInt("progress")).setTimeMachineStatus(data.optInt("timeMachineStatus"));
        if (attachment instanceof TimeMachineGiftListRespVOs) {
            event.setTimeMachineGiftListRespVO((TimeMachineGiftListRespVOs) attachment);
        }
        if (attachment instanceof StarLuckyAttachment) {
            event.setStarLuckyAttachment((StarLuckyAttachment) attachment);
        }
        if (event.getEvent() == RoomEvent.ROOM_BOSOM_FRIEND) {
            event.setRecordId(data.optString("recordId", null)).setSendUid(data.optLong("sendUid"))
                    .setSendNick(data.optString("sendNick", null)).setSendGiftName(data.optString("sendGiftName", null));
        }
        // The effect is queued only when the event is the bosom-friends-on-mic one and the payload
        // is a MeDalAttachment.
        if (attachment instanceof MeDalAttachment && event.getEvent() == RoomEvent.ROOM_BOSOM_FRIEND_UPPERMIC) {
            AvRoomDataManager.get().addArbitrarilyInfo(((MeDalAttachment) attachment).getArbitrarilyInfo());
        }
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (attachment instanceof RedPacketChangeAttachment && roomInfo != null) {
            // A redStatus of 0 sets redFlag to true; any other value clears it.
            roomInfo.setRedFlag(((RedPacketChangeAttachment) attachment).getRedStatus() == 0);
            roomInfo.setPullTime(((RedPacketChangeAttachment) attachment).getPullTime());
        }
        // Returns the same event so the caller can emit it directly.
        return event;
    }

    /**
     * Replaces the seats with the server's list and tells the room which seats a member went up
     * to (UP_MIC) or left (DOWN_MIC), which were locked, muted or freed again
     * (MIC_QUEUE_STATE_CHANGE), and the user when someone else (operatorUid) took them off their
     * seat (KICK_DOWN_MIC).
     */
    private void updateQueue(JSONArray queue, long operatorUid) {
        // A notice without a queue array leaves the seats unchanged and emits no events.
        if (queue == null) {
            return;
        }
        long me = AuthCoreImplKt.INSTANCE.getCurrentUid();
        // Read before the seats are replaced, so it can be compared with the user's seat
        // afterwards.
        boolean seatedBefore = AvRoomDataManager.get().isOnMic(me);
        SparseArray<RoomQueueInfo> seats = AvRoomDataManager.get().mMicQueueMemberMap;
        // A shallow copy keeps the old RoomQueueInfo objects to compare against; every seat below
        // gets a new RoomQueueInfo.
        SparseArray<RoomQueueInfo> old = seats.clone();
        seats.clear();
        for (int i = 0; i < queue.length(); i++) {
            JSONObject seat = queue.optJSONObject(i);
            // The position comes from each entry, not its index; a missing position reads as 0,
            // and a later entry with the same position overwrites an earlier one.
            int position = seat.optInt(IMKey.position);
            RoomMicInfo micInfo = GSON.fromJson(seat.optString("mic"), RoomMicInfo.class);
            seats.put(position, new RoomQueueInfo(micInfo, member(seat.optString(IMKey.member)), 0));
        }
        // the user's own seat gives their voice role before the room hears of it: they speak on an open seat, else listen
        RoomQueueInfo mine = AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
        // The role is set only when the user was or is seated, so a listener who never sat is left
        // alone. Example: leaving a seat sets 2, and sitting on an unmuted seat sets 1.
        if (seatedBefore || mine != null) {
            RtcEngineManager.get().setRole(0, mine != null && mine.mRoomMicInfo != null && !mine.mRoomMicInfo.isMicMute() ? 1 : 2);
        }
        // Only positions in the new list are visited, so a seat dropped from the list raises no
        // event.
        for (int i = 0; i < seats.size(); i++) {
            int position = seats.keyAt(i);
            IMChatRoomMember now = seats.valueAt(i).mChatRoomMember;
            RoomQueueInfo before = old.get(position);
            IMChatRoomMember was = before == null ? null : before.mChatRoomMember;
            // Members are compared by account. A member moving between two listed seats gets
            // DOWN_MIC on the old seat and UP_MIC on the new one.
            if (was != null && (now == null || now.account != was.account)) {
                chatRoomEventObservable.onNext(new RoomEvent().setEvent(RoomEvent.DOWN_MIC)
                        .setMicPosition(position).setAccount(was.getAccount()));
            }
            RoomMicInfo mic = seats.valueAt(i).mRoomMicInfo;
            // A seat with no old entry never raises MIC_QUEUE_STATE_CHANGE; equality is the data
            // class's, comparing position, lock and mute.
            if (before != null && mic != null && !mic.equals(before.mRoomMicInfo)) {
                chatRoomEventObservable.onNext(new RoomEvent().setEvent(RoomEvent.MIC_QUEUE_STATE_CHANGE).setMicPosition(position));
            }
            // At the same position, DOWN_MIC for the previous occupant goes out before UP_MIC for
            // the new one.
            if (now != null && (was == null || now.account != was.account)) {
                chatRoomEventObservable.onNext(new RoomEvent().setEvent(RoomEvent.UP_MIC)
                        .setMicPosition(position).setAccount(now.getAccount()).setChatRoomMember(now));
            }
        }
        // Example: if an admin clears the user's seat, KICK_DOWN_MIC is sent. If the user steps
        // down themselves (operator equals me) or the list came from entering (operator 0),
        // nothing is sent.
        if (seatedBefore && operatorUid != 0 && operatorUid != me && !AvRoomDataManager.get().isOnMic(me)) {
            chatRoomEventObservable.onNext(new RoomEvent().setEvent(RoomEvent.KICK_DOWN_MIC).setAccount(String.valueOf(me)));
        }
    }

    /** The room's admins gain (or lose) uid, as the room told (room event 11/12), so the user's own rights follow. */
    private void updateManagers(long uid, boolean added) {
        // Works on a copy and swaps the field in at the end, so anyone holding the old list sees
        // it unchanged.
        List<IMChatRoomMember> managers = new ArrayList<>(AvRoomDataManager.get().mRoomManagerList);
        // Removing first means a repeated add still leaves a single entry for uid.
        managers.removeIf(m -> m.account == uid);
        if (added) {
            // The added admin carries only its account, with no nick or avatar.
            IMChatRoomMember member = new IMChatRoomMember();
            member.account = uid;
            managers.add(member);
        }
        AvRoomDataManager.get().mRoomManagerList = managers;
    }

    /** What the room's entry banner and car show of a member who came in. */
    private static RoomMemberComeInfo comeInfo(IMChatRoomMember member) {
        RoomMemberComeInfo come = new RoomMemberComeInfo();
        // The member's nick fills both the nick and the in-room nick.
        come.setNickName(member.nick);
        come.setInRoomNick(member.nick);
        come.setInRoomAvatar(member.avatar);
        come.setExperLevel(member.getExper_level());
        come.setExperLevelPic(member.exper_level_pic);
        come.setCarName(member.car_name);
        come.setCarImgUrl(member.car_url);
        come.setCarMp4Url(member.car_mp4_url);
        come.setCarFloatVggUrl(member.car_float_vgg_url);
        come.setCarFloatMp4Url(member.car_float_mp4_url);
        come.setSonicVggUrl(member.sonic_vgg_url);
        come.setVipUser(member.vipUser);
        return come;
    }

    private static IMChatRoomMember member(String json) {
        // A missing field (an empty string from optString) or the literal "null" gives no member
        // instead of a Gson result.
        return json == null || json.isEmpty() || json.equals("null") ? null : GSON.fromJson(json, IMChatRoomMember.class);
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (org.json.JSONException e) {
            // Bad JSON yields an empty object, so every opt lookup on it returns its default.
            return new JSONObject();
        }
    }
}
