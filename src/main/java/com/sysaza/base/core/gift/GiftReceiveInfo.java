/*
 * Carries one gift event: the GiftInfo sent, the sending UserInfo, the target users, room fields
 * and several attachment objects. Most accessors are plain field access, but a few derive values.
 * Sender avatar, nick, number and uid are read through sendUser, the gift id through gift, and
 * target avatar, nick, uid and uid list through targetUsers, with defaults when that list is null
 * or empty. Some accessor pairs share one field, and getUid and getTimeTravelUid read different
 * sources. Because it is Serializable, every nested object it holds must also be serializable for
 * Java serialization to succeed.
 */
package com.sysaza.base.core.gift;

import com.sysaza.base.core.bean.SurpriseBoxGift;
import com.sysaza.base.core.gift.scrawl.DoodleGiftNumList;
import com.sysaza.base.core.gift.scrawl.DoodlePlayInfo;
import com.sysaza.base.core.im.custom.bean.VipAttachment;
import com.sysaza.base.core.im.custom.bean.WishAttachment;
import com.sysaza.base.core.user.bean.UserInfo;
import com.sysaza.base.core.user.bean.VipUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GiftReceiveInfo implements Serializable {
    private String boxGiftName;
    private String context;
    private DoodlePlayInfo doodleInfo;
    private String expressMessage;
    private GiftInfo gift;
    private List<DoodleGiftNumList> giftList;
    private String giftName;
    private int giftNum;
    private String giftUrl;
    private int goldPrice;
    /**
     * Explicit zero, which equals the int default.
     */
    private int infoType = 0;
    private int isVoiceGift;
    private int isWholeMic;
    private int moonBoxType;
    private String nick;
    private int noticeType;
    private int progress;
    private String receiverUid;
    private String roomId;
    private String roomName;
    private int roomType;
    private long roomUid;
    private boolean sendAll;
    private long sendTimestamps;
    /**
     * getUid returns 0 when this is null. getAvatar, getSendNick and getUserNo call through it
     * directly, so they throw NullPointerException if no sender has been set.
     */
    private UserInfo sendUser;
    private long startTime;
    private SurpriseBoxGift surpriseBox;
    private List<UserInfo> targetUsers;
    private String timeMachineAvatar;
    private int timeMachineStatus;
    private String typeName;
    /**
     * Only getTimeTravelUid returns this value; getUid ignores it and reports the sender's uid
     * instead.
     */
    private long uid;
    private VipAttachment vipUpgradeAttach;
    private VipUser vipUser;
    private int voiceTime;
    private String voiceType;
    private WishAttachment wishAttach;

    /**
     * Reads through sendUser rather than from a field of its own, so it reflects the sender
     * object's current avatar.
     */
    public String getAvatar() {
        return this.sendUser.getAvatar();
    }

    public String getBoxGiftName() {
        return this.boxGiftName;
    }

    public String getContext() {
        return this.context;
    }

    public DoodlePlayInfo getDoodleInfo() {
        return this.doodleInfo;
    }

    public String getExpressMessage() {
        return this.expressMessage;
    }

    public GiftInfo getGift() {
        return this.gift;
    }

    /**
     * Delegates to the embedded GiftInfo and throws NullPointerException when no gift has been
     * set. The separate giftName, giftUrl and goldPrice fields here are not read from the gift.
     */
    public int getGiftId() {
        return this.gift.getGiftId();
    }

    /**
     * Same field as getGift; both names return the one gift reference.
     */
    public GiftInfo getGiftInfo() {
        return this.gift;
    }

    public List<DoodleGiftNumList> getGiftList() {
        return this.giftList;
    }

    public String getGiftName() {
        return this.giftName;
    }

    public int getGiftNum() {
        return this.giftNum;
    }

    /**
     * Returns the same sendTimestamps field as getSendTimestamps.
     */
    public long getGiftSendTime() {
        return this.sendTimestamps;
    }

    public String getGiftUrl() {
        return this.giftUrl;
    }

    public int getGoldPrice() {
        return this.goldPrice;
    }

    public int getInfoType() {
        return this.infoType;
    }

    public int getIsVoiceGift() {
        return this.isVoiceGift;
    }

    public int getIsWholeMic() {
        return this.isWholeMic;
    }

    public int getMoonBoxType() {
        return this.moonBoxType;
    }

    /**
     * Returns the nick stored by setNick. getSendNick reads the sender object's nick instead, so
     * the two can differ.
     */
    public String getNick1() {
        return this.nick;
    }

    public int getNoticeType() {
        return this.noticeType;
    }

    public int getProgress() {
        return this.progress;
    }

    public String getReceiverUid() {
        return this.receiverUid;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public int getRoomType() {
        return this.roomType;
    }

    public long getRoomUid() {
        return this.roomUid;
    }

    public boolean getSendAll() {
        return this.sendAll;
    }

    public String getSendNick() {
        return this.sendUser.getNick();
    }

    public long getSendTimestamps() {
        return this.sendTimestamps;
    }

    public UserInfo getSendUser() {
        return this.sendUser;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public SurpriseBoxGift getSurpriseBox() {
        return this.surpriseBox;
    }

    /**
     * Returns an avatar only when there is exactly one target. With two targets this returns "",
     * while getTargetNick and getTargetUid still report the first target's values.
     */
    public String getTargetAvatar() {
        List<UserInfo> list = this.targetUsers;
        if (list == null || list.isEmpty() || this.targetUsers.size() > 1) {
            return "";
        }
        return this.targetUsers.get(0).getAvatar();
    }

    public String getTargetNick() {
        List<UserInfo> list = this.targetUsers;
        // Null and empty both yield ""; otherwise the first target's nick is returned, regardless
        // of how many targets there are.
        return (list == null || list.isEmpty()) ? "" : this.targetUsers.get(0).getNick();
    }

    public long getTargetUid() {
        List<UserInfo> list = this.targetUsers;
        // Returns 0 when there are no targets, the same value getUid uses for a missing sender.
        return (list == null || list.isEmpty()) ? 0L : this.targetUsers.get(0).getUid();
    }

    /**
     * Builds a new list on every call, boxing each uid in target order; for targets with uids 7
     * and 9 it returns [7, 9]. It never returns null, giving an empty list when there are no
     * targets, and a null element in targetUsers would throw NullPointerException.
     */
    public List<Long> getTargetUids() {
        List<UserInfo> list = this.targetUsers;
        ArrayList<Long> arrayList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return arrayList;
        }
        for (UserInfo userInfo : this.targetUsers) {
            arrayList.add(Long.valueOf(userInfo.getUid()));
        }
        return arrayList;
    }

    public List<UserInfo> getTargetUsers() {
        return this.targetUsers;
    }

    public String getTimeMachineAvatar() {
        return this.timeMachineAvatar;
    }

    public int getTimeMachineStatus() {
        return this.timeMachineStatus;
    }

    /**
     * Despite its name, this is the accessor for the field written by setUid.
     */
    public long getTimeTravelUid() {
        return this.uid;
    }

    public String getTypeName() {
        return this.typeName;
    }

    /**
     * The sender's uid, or 0 when sendUser is null. The uid field is not consulted.
     */
    public long getUid() {
        UserInfo userInfo = this.sendUser;
        if (userInfo == null) {
            return 0L;
        }
        return userInfo.getUid();
    }

    /**
     * Converts the sender's number to text with String.valueOf, with no null check on sendUser.
     */
    public String getUserNo() {
        return String.valueOf(this.sendUser.getErbanNo());
    }

    public VipAttachment getVipUpgradeAttach() {
        return this.vipUpgradeAttach;
    }

    public VipUser getVipUser() {
        return this.vipUser;
    }

    public int getVoiceTime() {
        return this.voiceTime;
    }

    public String getVoiceType() {
        return this.voiceType;
    }

    public WishAttachment getWishAttach() {
        return this.wishAttach;
    }

    public void setBoxGiftName(String boxGiftName) {
        this.boxGiftName = boxGiftName;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setDoodleInfo(DoodlePlayInfo doodlePlayInfo) {
        this.doodleInfo = doodlePlayInfo;
    }

    public void setExpressMessage(String expressMessage) {
        this.expressMessage = expressMessage;
    }

    public void setGift(GiftInfo giftInfo) {
        this.gift = giftInfo;
    }

    public void setGiftList(List<DoodleGiftNumList> giftList) {
        this.giftList = giftList;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public void setIsVoiceGift(int isVoiceGift) {
        this.isVoiceGift = isVoiceGift;
    }

    public void setIsWholeMic(int isWholeMic) {
        this.isWholeMic = isWholeMic;
    }

    public void setMoonBoxType(int moonBoxType) {
        this.moonBoxType = moonBoxType;
    }

    /**
     * Pairs with getNick1, not getSendNick.
     */
    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setReceiverUid(String receiverUid) {
        this.receiverUid = receiverUid;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setSendAll(boolean sendAll) {
        this.sendAll = sendAll;
    }

    public void setSendTimestamps(long sendTimestamps) {
        this.sendTimestamps = sendTimestamps;
    }

    public void setSendUser(UserInfo userInfo) {
        this.sendUser = userInfo;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSurpriseBox(SurpriseBoxGift surpriseBoxGift) {
        this.surpriseBox = surpriseBoxGift;
    }

    /**
     * Kept by reference, so later changes to the list show up in the getTarget* results.
     */
    public void setTargetUsers(List<UserInfo> targetUsers) {
        this.targetUsers = targetUsers;
    }

    public void setTimeMachineAvatar(String timeMachineAvatar) {
        this.timeMachineAvatar = timeMachineAvatar;
    }

    public void setTimeMachineStatus(int timeMachineStatus) {
        this.timeMachineStatus = timeMachineStatus;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Sets the field read by getTimeTravelUid; getUid is unaffected.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVipUpgradeAttach(VipAttachment vipAttachment) {
        this.vipUpgradeAttach = vipAttachment;
    }

    public void setVipUser(VipUser vipUser) {
        this.vipUser = vipUser;
    }

    public void setVoiceTime(int voiceTime) {
        this.voiceTime = voiceTime;
    }

    public void setVoiceType(String voiceType) {
        this.voiceType = voiceType;
    }

    public void setWishAttach(WishAttachment wishAttachment) {
        this.wishAttach = wishAttachment;
    }
}
