/*
 * Carries one room notification: an integer code from the constants below picks its kind, and the
 * payload fields that kind needs are filled through setters that each return the same instance, so
 * a producer can build and fill an event in one chained expression. Nothing links a code to its
 * payload, so a consumer must know which fields the sender of each code sets. Unset reference
 * fields read null, numeric ones 0, and the mic position Integer.MIN_VALUE.
 */
package com.sysaza.base.core.manager;

import com.sysaza.base.core.bean.ChatRoomMessage;
import com.sysaza.base.core.bean.IMChatRoomMember;
import com.sysaza.base.core.bean.UserExperienceUpdateInfo;
import com.sysaza.base.core.im.custom.bean.GiftAttachment;
import com.sysaza.base.core.im.custom.bean.StarLuckyAttachment;
import com.sysaza.base.core.im.custom.bean.TimeMachineGiftListRespVOs;
import com.sysaza.base.core.im.custom.bean.VipAttachment;
import com.sysaza.base.core.room.bean.RoomHighQualityVOBean;
import com.sysaza.base.core.room.bean.RoomInfo;
import com.sysaza.base.core.room.fans.FansGroupStatus;
import com.sysaza.base.net.bean.InitUserBean;

import java.util.List;

public class RoomEvent {
    /**
     * NONE is 0 and is the base that the relative codes add to. It is also the default of the
     * event field, so an event that never gets a code reports 0.
     */
    public static final int NONE = 0;
    //进入房间
    public static final int ENTER_ROOM = NONE + 1;
    //踢出房间
    public static final int KICK_OUT_ROOM = NONE + 2;
    //接收到消息
    public static final int RECEIVE_MSG = NONE + 3;
    //踢下麦
    public static final int KICK_DOWN_MIC = NONE + 4;
    //下麦
    public static final int DOWN_MIC = NONE + 6;
    //队列状态改变
    public static final int MIC_QUEUE_STATE_CHANGE = NONE + 7;
    //加入黑名单
    public static final int ADD_BLACK_LIST = NONE + 8;
    //上麦
    public static final int UP_MIC = NONE + 9;
    //房间信息更新
    public static final int ROOM_INFO_UPDATE = NONE + 10;
    //管理员添加
    public static final int ROOM_MANAGER_ADD = NONE + 11;
    //管理员移除
    public static final int ROOM_MANAGER_REMOVE = NONE + 12;

    /**
     * SPEAK_STATE_CHANGE is 13, the last of the consecutive low codes; the codes after it jump to
     * the 20s and 30s.
     */
    public static final int SPEAK_STATE_CHANGE = NONE + 13;
    //成员进入房间
    public static final int ROOM_MEMBER_IN = NONE + 34;
    //成员退出房间
    public static final int ROOM_MEMBER_EXIT = NONE + 35;

    /**
     * Codes mix offsets from NONE with plain literals, for example NONE + 32 is 32. Every value in
     * this class is distinct, so they can serve as switch cases, but a new code must be checked
     * against both kinds to stay unique.
     */
    public static final int MIC_IN_LIST_UPDATE = NONE + 32;
    //进入房间失败
    public static final int ENTER_ROOM_FAIL = NONE + 21;
    /**
     * ROOM_EXIT is 20, one below ENTER_ROOM_FAIL at 21.
     */
    public static final int ROOM_EXIT = NONE + 20;
    //播放或者推流失败
    public static final int PLAY_OR_PUBLISH_NETWORK_ERROR = NONE + 23;
    //SDK报告上一次混音任务播放结束。
    public static final int METHOD_ON_AUDIO_MIXING_FINISHED = NONE + 40;

    /**
     * ROOM_RECONNECT is 41, directly after METHOD_ON_AUDIO_MIXING_FINISHED at 40.
     */
    public static final int ROOM_RECONNECT = NONE + 41;


    /**
     * CODE_FIRST_FRAME is 66 and anchors the next code: CODE_DISCONNECT_TIME_OUT is 66 + 3 = 69,
     * so changing this value also moves that code.
     */
    public static final int CODE_FIRST_FRAME = NONE + 66;
    // 掉线
    public static final int CODE_DISCONNECT_TIME_OUT = CODE_FIRST_FRAME + 3;


    //房间魅力值更新
    public static final int ROOM_CHARM = 83;

    //公屏开关
    public static final int ROOM_PUB_DEL = 87;

    /*全局通知*/
    public static final int ROOM_HIGHQUALITY_MSG = 113;//优质房间
    public static final int ROOM_HOT_MSG = 114;//热门房间
    public static final int ROOM_TIMETRAVEL_PROGREES = 115;//时光机进度
    public static final int ROOM_TIMETRAVEL_SETTLEMENT = 116;//时光机结算
    public static final int ROOM_STARTMETEORSHOWER_MSG = 117;//流星雨开始
    public static final int ROOM_TIMETRAVEL_HOUR_MSG = 118;//时光机滚动小时排行榜
    public static final int ROOM_IN_ROOM_MSG = 119;//房间内
    public static final int ROOM_GLOBAL_TRAVEL_MSG = 128;//全民时光机
    public static final int ROOM_STAR_LUCKY_MSG = 129;//全民幸运星
    public static final int ROOM_WISH_LUCKY_MSG = 130;//微信抽奖弹窗

    /**
     * A literal 82 placed among the global notification codes; it still must not clash with the
     * NONE-based codes, which go up to 41.
     */
    public static final int CODE_USER_EXP_UPDATE = 82;

    // 粉丝团
    public static final int ROOM_FANS_GROUP_MSG = 132;

    //游戏互动
    public static final int ROOM_INTERACTION_MSG = 131;
    //盲选CP
    public static final int ROOM_BOSOM_FRIEND = 104;
    //盲选匹配可以上麦
    public static final int ROOM_BOSOM_FRIEND_UPPERMIC = 112;
    //盲选CP上麦心跳
    public static final int ROOM_BOSOM_FRIEND_HEARTBEAT = 105;
    //IM 重连成功之后的登录回调
    public static final int SOCKET_IM_RECONNECT_LOGIN_SUCCESS = 48;

    /**
     * These two fill 38 and 39, between DOWN_CROWDED_MIC at 37 and METHOD_ON_AUDIO_MIXING_FINISHED
     * at 40.
     */
    public static final int RTC_ENGINE_NETWORK_BAD= 38;
    public static final int RTC_ENGINE_NETWORK_CLOSE= 39;

    //下队列状态通知
    public static final int DOWN_CROWDED_MIC= 37;

    //贵族通知
    public static final int ROOM_VIP_UPGRADE_MSG= 144;
    //特别关心
    public static final int ROOM_VIP_SPECIAL_CARE_MSG= 137;
    //弹幕
    public static final int ROOM_VIP_DANMAKU_MSG= 136;

    /**
     * Together with the neighbouring codes these cover 131 to 137, and ROOM_VIP_UPGRADE_MSG stands
     * apart at 144.
     */
    public static final int ROOM_VOICE_GIFT_MSG= 135;
    public static final int ROOM_SURPRISE_GIFT_MSG= 134;

    //红包
    public static final int ROOM_RED_PACKET_MSG= 133;



    /**
     * Every payload field from here on is null or 0 until its setter is called.
     */
    private InitUserBean.Interaction interaction;

    private String recordId;
    private RoomHighQualityVOBean roomHighQualityVOBean;
    private GiftAttachment giftAttachment;
    private TimeMachineGiftListRespVOs timeMachineGiftListRespVOs;
    private StarLuckyAttachment starLuckyAttachment;
    private String sendGiftName;
    private String sendNick;
    private int timeMachineStatus;
    /**
     * sendUid is a long, while operatorUid is a String, so the two identifiers cannot be compared
     * without converting one of them.
     */
    private long sendUid;
    /**
     * The setter stores the list reference as passed, so later changes the caller makes to that
     * list show through getMicPositionList.
     */
    private List<Integer> micPositionList;
    private String account;
    private String reason_msg;
    /**
     * code and reason_no are plain ints that default to 0, so an unset value cannot be told apart
     * from a real 0.
     */
    private int code;
    private int reason_no;
    private FansGroupStatus fansGroupStatus;


    /**
     * Holds one of the codes above and decides which payload fields a consumer should read.
     */
    private int event = NONE;

    private ChatRoomMessage mChatRoomMessage;
    //房间内人数变化时，发送该TYPE
    private IMChatRoomMember chatRoomMember;

    //当前进入0位置，DOWN_DIC 进入-1位置
    private int micPosition = Integer.MIN_VALUE;

    //换聊相关的
    private int progress ;

    /**
     * Both strings are declared on one line and are null until their setters run.
     */
    private String content, operatorUid;

    //房间信息，房间成员更新时，才会往下传递
    private RoomInfo roomInfo;

    //房间号，进房相关操作，会传递该参数
    private String roomId;
    private VipAttachment vipAttachment;

    // 公屏开关
    private int publicChatSwitch;


    private UserExperienceUpdateInfo userExperienceUpdateInfo;

    /**
     * Getters return the stored reference directly, with no copy and no null check.
     */
    public GiftAttachment getGiftAttachment() {
        return giftAttachment;
    }

    /**
     * Returning this allows chaining, for example new
     * RoomEvent().setEvent(ENTER_ROOM).setRoomId(id).
     */
    public RoomEvent setGiftAttachment(GiftAttachment giftAttachment) {
        this.giftAttachment = giftAttachment;
        return this;
    }

    public TimeMachineGiftListRespVOs getTimeMachineGiftListRespVOs() {
        return timeMachineGiftListRespVOs;
    }

    public RoomEvent setTimeMachineGiftListRespVO(TimeMachineGiftListRespVOs timeMachineGiftListRespVOs) {
        this.timeMachineGiftListRespVOs = timeMachineGiftListRespVOs;
        return this;
    }

    public StarLuckyAttachment getStarLuckyAttachment() {
        return starLuckyAttachment;
    }

    public RoomEvent setStarLuckyAttachment(StarLuckyAttachment starLuckyAttachment) {
        this.starLuckyAttachment = starLuckyAttachment;
        return this;
    }

    public RoomHighQualityVOBean getRoomHighQualityVOBean() {
        return roomHighQualityVOBean;
    }

    public RoomEvent setRoomHighQualityVOBean(RoomHighQualityVOBean roomHighQualityVOBean) {
        this.roomHighQualityVOBean = roomHighQualityVOBean;
        return this;
    }

    public String getRecordId() {
        return recordId;
    }

    public RoomEvent setRecordId(String recordId) {
        this.recordId = recordId;
        return this;
    }
    public UserExperienceUpdateInfo getUserExperienceUpdateInfo() {
        return userExperienceUpdateInfo;
    }

    public RoomEvent setUserExperienceUpdateInfo(UserExperienceUpdateInfo userExperienceUpdateInfo) {
        this.userExperienceUpdateInfo = userExperienceUpdateInfo;
        return this;
    }

    public int getPublicChatSwitch() {
        return publicChatSwitch;
    }

    public RoomEvent setPublicChatSwitch(int publicChatSwitch) {
        this.publicChatSwitch = publicChatSwitch;
        return this;
    }

    /**
     * The constructor sets nothing, so the code must be supplied through setEvent.
     */
    public RoomEvent() {
    }

    /**
     * Stored in the m-prefixed field that getChatRoomMessage reads.
     */
    public RoomEvent setChatRoomMessage(ChatRoomMessage chatRoomMessage) {
        mChatRoomMessage = chatRoomMessage;
        return this;
    }

    /**
     * Changing the code does not clear any payload field, so an instance reused for another code
     * keeps the payloads it already had.
     */
    public RoomEvent setEvent(int event) {
        this.event = event;
        return this;
    }


    public RoomEvent setChatRoomMember(IMChatRoomMember chatRoomMember) {
        this.chatRoomMember = chatRoomMember;
        return this;
    }

    /**
     * Passing Integer.MIN_VALUE makes a set position look the same as one that was never set.
     */
    public RoomEvent setMicPosition(int micPosition) {
        this.micPosition = micPosition;
        return this;
    }

    /**
     * progress is stored as given, with no range check.
     */
    public RoomEvent setProgress(int p) {
        this.progress = p;
        return this;
    }

    public RoomEvent setOperatorUid(String operatorUid) {
        this.operatorUid = operatorUid;
        return this;
    }

    public RoomEvent setContent(String content) {
        this.content = content;
        return this;
    }
    public RoomEvent setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        return this;
    }

    /**
     * Nothing here validates the room id, so null or empty values pass through unchanged.
     */
    public RoomEvent setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public RoomEvent setInteraction(InitUserBean.Interaction interaction) {
        this.interaction = interaction;
        return this;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getEvent() {
        return event;
    }

    public ChatRoomMessage getChatRoomMessage() {
        return mChatRoomMessage;
    }

    public IMChatRoomMember getChatRoomMember() {
        return chatRoomMember;
    }

    /**
     * Returns Integer.MIN_VALUE when setMicPosition was never called, so callers should check for
     * that before using the value as a seat index.
     */
    public int getMicPosition() {
        return micPosition;
    }

    public int getProgress() {
        return progress;
    }

    public String getContent() {
        return content;
    }

    public String getOperatorUid() {
        return operatorUid;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }
    public InitUserBean.Interaction getInteraction() {
        return interaction;
    }

    public String getSendGiftName() {
        return sendGiftName;
    }

    public RoomEvent setSendGiftName(String sendGiftName) {
        this.sendGiftName = sendGiftName;
        return this;
    }
    public String getSendNick() {
        return sendNick;
    }

    public RoomEvent setSendNick(String sendNick) {
        this.sendNick = sendNick;
        return this;
    }

    public int getTimeMachineStatus() {
        return timeMachineStatus;
    }

    public RoomEvent setTimeMachineStatus(int timeMachineStatus) {
        this.timeMachineStatus = timeMachineStatus;
        return this;
    }

    public long getSendUid() {
        return sendUid;
    }

    public RoomEvent setSendUid(long sendUid) {
        this.sendUid = sendUid;
        return this;
    }

    public String getAccount() {
        return account;
    }

    public RoomEvent setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getReason_msg() {
        return reason_msg;
    }

    public RoomEvent setReason_msg(String reason_msg) {
        this.reason_msg = reason_msg;
        return this;
    }

    public int getCode() {
        return code;
    }

    /**
     * Each call overwrites the earlier value; the last setter call wins.
     */
    public RoomEvent setCode(int code) {
        this.code = code;
        return this;
    }

    public int getReason_no() {
        return reason_no;
    }

    public RoomEvent setReason_no(int reason_no) {
        this.reason_no = reason_no;
        return this;
    }

    /**
     * Returns null when no list was set, not an empty list.
     */
    public List<Integer> getMicPositionList() {
        return micPositionList;
    }

    public RoomEvent setMicPositionList(List<Integer> micPositionList) {
        this.micPositionList = micPositionList;
        return this;
    }


    public VipAttachment getVipAttachment() {
        return vipAttachment;
    }

    public RoomEvent setVipAttachment(VipAttachment vipAttachment) {
        this.vipAttachment = vipAttachment;
        return this;
    }

    public FansGroupStatus getFansGroupStatus() {
        return fansGroupStatus;
    }

    /**
     * Like the other setters, it accepts null, which makes getFansGroupStatus return null.
     */
    public RoomEvent setFansGroupStatus(FansGroupStatus fansGroupStatus) {
        this.fansGroupStatus = fansGroupStatus;
        return this;
    }
}
