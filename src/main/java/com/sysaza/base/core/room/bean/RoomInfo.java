/*
 * Serializable snapshot of one room's state: ids, owner, display text and images, switches stored
 * as int codes, counts, and lists of allowed types and game configs. Every accessor stores or
 * returns its field directly, with no derivation, validation or copying, so a returned list is the
 * same object held here. The nested GameBean carries one game's id and open state, plus constants
 * for comparing them.
 */
package com.sysaza.base.core.room.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 房间属性类
 */
public class RoomInfo implements Serializable {
    /**
     * Named constants for two of the codes listed on the type field, 3 and 6, so getType() can be
     * compared by name instead of literal; the other listed codes have no constant here.
     */
    public static final int ROOMTYPE_HOME_PARTY = 3; // 电台房
    public static final int ROOMTYPE_VIDEO_LIVE = 6; // 视频直播

    private String avatar;

    private String backPic; //背景。

    /**
     * backPic and backPicUrl are separate fields with their own accessors; nothing here derives
     * one from the other.
     */
    private String backPicUrl;

    /**
     * Kept as a raw int; nothing restricts it to the listed codes 0 to 3, so any other value set
     * is returned unchanged.
     */
    private int charmEnable; //魅力值功能是否开启(0:功能关闭，1:功能开启,2:排名开启-可查看排行 3,失效道具),


    /**
     * 超级管理员为1
     */
    private int officeUser;

    /**
     * A long here, while RoomBostRankParentInfo holds its erbanNo as an int, so moving a value
     * from this class to that one needs a narrowing cast.
     */
    private long erbanNo; //用户号

    /**
     * The field named isFans is exposed through isFans() and setFans(boolean), so property-style
     * access by accessor name sees fans rather than isFans.
     */
    private boolean isFans; //是否关注这位用户

    /**
     * 房间广播 0,关闭 1,开启
     */
    private int giftEffectSwitch;

    private int giftDrawEnable; //room抽奖开关

    /**
     * 头条需要的爱心值
     */
    private long headlineStarDistance;

    /**
     * 是否屏蔽礼物消息
     */
    private int isBlockGiftMsg;

    /**
     * An int code rather than a boolean; only 1 and 0 are described, and any other value is stored
     * as is.
     */
    private int isCanConnectMic; //是否可以连麦 1 允许 0拒绝

    /**
     * 公屏开启状态
     */
    private int publicChatSwitch;

    /**
     * roomPwd, tagPict and tagId are public as well as having accessors, so they can be changed
     * directly without going through the setters.
     */
    public String roomPwd;

    public String tagPict;

    /**
     * roomTimer and timerOpenOn are independent ints; setting one leaves the other unchanged.
     */
    private int roomTimer;

    private String key;

    /**
     * uid, roomUid and roomId are three separate ids, each with its own accessor; nothing here
     * keeps them consistent with one another.
     */
    private long uid;  //房主uid


    /**
     * 房间类型 (1：聊天房，2：K歌房，3：电台房, 4: 相亲房,5:密聊房，6:视频直播)
     */
    private int type;


    private long roomUid;

    /**
     * The sense is inverted against most switches here: 0 means audio is received and 1 means it
     * is not, so a nonzero value reads as not receiving.
     */
    private int audioChannel; //是否接收语音 0 接收 1不接收

    private int roomUserOnLiveClient; //线下人数

    /**
     * The pig game's state can come both from this flag and from a roomGameConfig entry whose id
     * is GAME_TYPE_PIG; the two are set separately, and nothing here ties one to the other.
     */
    private int openPigFight; //猪猪大作战开启状态 1：开启 0：关闭

    private int timerOpenOn;

    private String roomNotice; //房间的通知，

    private String nick; //房间名字

    public int tagId;
    /**
     * 最高座位在线等级
     */
    private int degree;

    private String title;

    /**
     * 座位音量大小
     */
    private int audioLevel;
    /**
     * 在线人数
     */
    private int onlineNum;

    private long roomId;

    /**
     * An int despite the is prefix, reached through getIsPermitRoom and setIsPermitRoom; values
     * other than yes or no are not checked.
     */
    private int isPermitRoom; // 是否允许开启房间

    private boolean redFlag;//红包

    /**
     * 房间tag，用于个人信息展示
     */
    private String roomTag;

    /**
     * 房间tag url
     */
    private String roomTagUrl;

    /**
     * hideFace and typeList are stored and returned as the same List reference with no copy and no
     * null handling, so callers must null-check before iterating.
     */
    private List<Integer> hideFace; // 不允许的贴图类型

    private String playInfo; // 电台说明语

    private String roomDesc; // 房间公告的说明语

    /**
     * 礼物当前收到总数
     */
    private Long receiveSum;

    private long pullTime;

    private List<Integer> typeList;

    /**
     * 房间游戏配置
     */
    private List<GameBean> roomGameConfig;


    public int getAudioChannel() {
        return audioChannel;
    }

    public int getAudioLevel() {
        return audioLevel;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBackPic() {
        return backPic;
    }

    public int getCharmEnable() {
        return charmEnable;
    }

    public int getDegree() {
        return degree;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public int getGiftDrawEnable() {
        return giftDrawEnable;
    }

    public int getGiftEffectSwitch() {
        return giftEffectSwitch;
    }

    public long getHeadlineStarDistance() {
        return headlineStarDistance;
    }

    public int getIsBlockGiftMsg() {
        return isBlockGiftMsg;
    }

    public int getIsCanConnectMic() {
        return isCanConnectMic;
    }

    public int getIsPermitRoom() {
        return isPermitRoom;
    }

    public String getKey() {
        return key;
    }

    public String getNick() {
        return nick;
    }

    public int getOfficeUser() {
        return officeUser;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public int getOpenPigFight() {
        return openPigFight;
    }

    public int getPublicChatSwitch() {
        return publicChatSwitch;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public String getRoomPwd() {
        return roomPwd;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public String getRoomTagUrl() {
        return roomTagUrl;
    }

    public int getRoomTimer() {
        return roomTimer;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public int getRoomUserOnLiveClient() {
        return roomUserOnLiveClient;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagPict() {
        return tagPict;
    }

    public int getTimerOpenOn() {
        return timerOpenOn;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public boolean isFans() {
        return isFans;
    }

    public boolean isRedFlag() {
        return redFlag;
    }

    public void setAudioChannel(int audioChannel) {
        this.audioChannel = audioChannel;
    }

    public void setAudioLevel(int audioLevel) {
        this.audioLevel = audioLevel;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public void setCharmEnable(int charmEnable) {
        this.charmEnable = charmEnable;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setFans(boolean fans) {
        isFans = fans;
    }

    public void setGiftDrawEnable(int giftDrawEnable) {
        this.giftDrawEnable = giftDrawEnable;
    }

    public void setGiftEffectSwitch(int giftEffectSwitch) {
        this.giftEffectSwitch = giftEffectSwitch;
    }

    public void setHeadlineStarDistance(long headlineStarDistance) {
        this.headlineStarDistance = headlineStarDistance;
    }

    public void setIsBlockGiftMsg(int isBlockGiftMsg) {
        this.isBlockGiftMsg = isBlockGiftMsg;
    }

    public void setIsCanConnectMic(int isCanConnectMic) {
        this.isCanConnectMic = isCanConnectMic;
    }

    public void setIsPermitRoom(int isPermitRoom) {
        this.isPermitRoom = isPermitRoom;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOfficeUser(int officeUser) {
        this.officeUser = officeUser;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public void setOpenPigFight(int openPigFight) {
        this.openPigFight = openPigFight;
    }

    public void setPublicChatSwitch(int publicChatSwitch) {
        this.publicChatSwitch = publicChatSwitch;
    }

    public void setRedFlag(boolean redFlag) {
        this.redFlag = redFlag;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public void setRoomTagUrl(String roomTagUrl) {
        this.roomTagUrl = roomTagUrl;
    }

    public void setRoomTimer(int roomTimer) {
        this.roomTimer = roomTimer;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setRoomUserOnLiveClient(int roomUserOnLiveClient) {
        this.roomUserOnLiveClient = roomUserOnLiveClient;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagPict(String tagPict) {
        this.tagPict = tagPict;
    }

    public void setTimerOpenOn(int timerOpenOn) {
        this.timerOpenOn = timerOpenOn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public List<Integer> getHideFace() {
        return hideFace;
    }

    public void setHideFace(List<Integer> hideFace) {
        this.hideFace = hideFace;
    }

    public String getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(String playInfo) {
        this.playInfo = playInfo;
    }

    public String getBackPicUrl() {
        return backPicUrl;
    }

    public void setBackPicUrl(String backPicUrl) {
        this.backPicUrl = backPicUrl;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    /**
     * Returns a boxed Long that is null until set, so unboxing it into a long throws
     * NullPointerException; the primitive fields here default to 0 instead.
     */
    public Long getReceiveSum() {
        return receiveSum;
    }

    public void setReceiveSum(Long receiveSum) {
        this.receiveSum = receiveSum;
    }

    public long getPullTime() {
        return pullTime;
    }

    public void setPullTime(long pullTime) {
        this.pullTime = pullTime;
    }

    public List<Integer> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<Integer> typeList) {
        this.typeList = typeList;
    }

    /**
     * Returns the stored list itself. RoomInfo.GameBean is the same nested type declared at the
     * end of this class.
     */
    public List<RoomInfo.GameBean> getRoomGameConfig() {
        return roomGameConfig;
    }

    public void setRoomGameConfig(List<RoomInfo.GameBean> roomGameConfig) {
        this.roomGameConfig = roomGameConfig;
    }

    /**
     * 房间id
     */
    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * The valid and lock fields are declared after their accessors, which Java allows; both
     * default to false until set.
     */
    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * 房间是否有效
     */
    private boolean valid;

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    /**
     * 是否是加锁房间
     */
    private boolean lock;

    /**
     * A static nested class, so it can be created and serialized without an enclosing RoomInfo,
     * unlike the inner MeInfo in RoomBostRankParentInfo.
     */
    public static class GameBean implements Serializable {
        /**
         * Constants for comparing getId() with game ids and getIsOpen() with GAME_GAME_ON or
         * GAME_GAME_OFF; only ids 1 and 2 are named here.
         */
        public static final int GAME_TYPE_DS = 1;
        public static final int GAME_TYPE_PIG = 2;//猪猪大作战
        public static final int GAME_GAME_ON = 1;//游戏开启
        public static final int GAME_GAME_OFF = 0;

        private int id;//游戏id
        /**
         * An int, so a check such as getIsOpen() == GAME_GAME_ON treats any value other than 1 as
         * closed, not only 0.
         */
        private int isOpen; //游戏状态 0-关闭 1-开启

        public int getId() {
            return id;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }
    }
}
