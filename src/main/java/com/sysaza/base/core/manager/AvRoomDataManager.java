package com.sysaza.base.core.manager;

import android.graphics.Point;
import android.util.SparseArray;

import com.sysaza.base.core.auth.AuthCoreImplKt;
import com.sysaza.base.core.bean.IMChatRoomMember;
import com.sysaza.base.core.bean.MicAnimationInfo;
import com.sysaza.base.core.bean.RoomCharmInfo;
import com.sysaza.base.core.bean.RoomMemberComeInfo;
import com.sysaza.base.core.bean.RoomQueueInfo;
import com.sysaza.base.core.im.custom.bean.ArbitrarilyInfo;
import com.sysaza.base.core.room.bean.RoomInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The room the user is in: its info, owner and admins, the mic queue (seat position -> seat and
 * the member on it; -1 is the owner's seat), the seats' points on screen, charm values, and the
 * queued come/bosom-friend effects. release() clears it when the user leaves.
 */
public class AvRoomDataManager {

    private static final AvRoomDataManager INSTANCE = new AvRoomDataManager();

    public static AvRoomDataManager get() {
        return INSTANCE;
    }

    /** The mic view shows the owner's seat (-1) first, then seats 0, 1, ... */
    public static int getMicPositionByMicroViewPosition(int microViewPosition) {
        return microViewPosition - 1;
    }

    public static int getMicroViewPositionByMicPosition(int micPosition) {
        return micPosition + 1;
    }

    private RoomInfo roomInfo;
    private IMChatRoomMember mOwnerMember;
    public SparseArray<RoomQueueInfo> mMicQueueMemberMap = new SparseArray<>();
    public List<IMChatRoomMember> mRoomManagerList = new ArrayList<>();
    public boolean mIsNeedOpenMic;
    private final SparseArray<MicAnimationInfo> micAnimationInfos = new SparseArray<>();
    private SparseArray<Point> micPoint = new SparseArray<>();
    private final Map<String, RoomCharmInfo> micCharmInfo = new HashMap<>();
    private final LinkedList<RoomMemberComeInfo> memberComeInfos = new LinkedList<>();
    private final LinkedList<ArbitrarilyInfo> arbitrarilyInfos = new LinkedList<>();
    private boolean minimize;
    private boolean hasCharm;
    private long higHQualityUid;
    private long timestamp;
    private int publicType;
    private String cndUrl;

    private AvRoomDataManager() {
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    /** The room's owner uid as text ("0" outside a room). */
    public String getRoomUid() {
        return roomInfo == null ? "0" : String.valueOf(roomInfo.getUid());
    }

    /** True unless the user is already in the room of this owner. */
    public boolean isFirstEnterRoomOrChangeOtherRoom(long roomUid, int type) {
        return roomInfo == null || roomInfo.getUid() != roomUid;
    }

    public boolean isRoomOwner() {
        return isRoomOwner(AuthCoreImplKt.INSTANCE.getCurrentUid());
    }

    public boolean isRoomOwner(long uid) {
        return roomInfo != null && roomInfo.getUid() == uid;
    }

    public boolean isRoomOwner(String uid) {
        return roomInfo != null && String.valueOf(roomInfo.getUid()).equals(uid);
    }

    public boolean isOwner(long account) {
        return isRoomOwner(account);
    }

    public boolean isOwner(String account) {
        return isRoomOwner(account);
    }

    public boolean isRoomAdmin() {
        return isRoomAdmin(String.valueOf(AuthCoreImplKt.INSTANCE.getCurrentUid()));
    }

    public boolean isRoomAdmin(String account) {
        if (mRoomManagerList == null) {
            return false;
        }
        for (IMChatRoomMember member : mRoomManagerList) {
            if (member != null && member.getAccount().equals(account)) {
                return true;
            }
        }
        return false;
    }

    public IMChatRoomMember getmOwnerMember() {
        return mOwnerMember;
    }

    public void setmOwnerMember(IMChatRoomMember ownerMember) {
        this.mOwnerMember = ownerMember;
    }

    /** The owner as the member shown on the owner's seat while the owner is not on it. */
    public IMChatRoomMember getRoomOwnerDefaultMemberInfo() {
        IMChatRoomMember member = new IMChatRoomMember();
        if (roomInfo != null) {
            member.setAccount(roomInfo.getUid());
            member.nick = roomInfo.getNick();
            member.avatar = roomInfo.getAvatar();
            member.erbanNo = roomInfo.getErbanNo();
        }
        if (mOwnerMember != null && mOwnerMember.account == member.account) {
            member.vipUser = mOwnerMember.vipUser;
        }
        member.isDefaultInfo = true;
        return member;
    }

    public RoomQueueInfo getRoomQueueMemberInfoByMicPosition(int micPosition) {
        return mMicQueueMemberMap.get(micPosition);
    }

    public MicAnimationInfo getMicAnimationInfoByMicPosition(int micPosition) {
        return micAnimationInfos.get(micPosition);
    }

    /** The seat position of this member, or Integer.MIN_VALUE when not on a seat. */
    public int getMicPosition(long uid) {
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            IMChatRoomMember member = mMicQueueMemberMap.valueAt(i).mChatRoomMember;
            if (member != null && member.account == uid) {
                return mMicQueueMemberMap.keyAt(i);
            }
        }
        return Integer.MIN_VALUE;
    }

    public boolean isOnMic(long uid) {
        return getMicPosition(uid) != Integer.MIN_VALUE;
    }

    /** Whether the user of this device (not the room's owner) is on a seat: their voice role and music follow it. */
    public boolean isOwnerOnMic() {
        return isOnMic(AuthCoreImplKt.INSTANCE.getCurrentUid());
    }

    public RoomQueueInfo getRoomQueueMemberInfoMyself() {
        int position = getMicPosition(AuthCoreImplKt.INSTANCE.getCurrentUid());
        return position == Integer.MIN_VALUE ? null : mMicQueueMemberMap.get(position);
    }

    public SparseArray<Point> getMicPoint() {
        return micPoint;
    }

    public void setMicPoint(SparseArray<Point> micPoint) {
        this.micPoint = micPoint;
    }

    public Map<String, RoomCharmInfo> getMicCharmInfo() {
        return micCharmInfo;
    }

    public void addMemberComeInfo(RoomMemberComeInfo info) {
        memberComeInfos.add(info);
    }

    public RoomMemberComeInfo getAndRemoveFirstMemberComeInfo() {
        return memberComeInfos.poll();
    }

    public void addArbitrarilyInfo(ArbitrarilyInfo info) {
        arbitrarilyInfos.add(info);
    }

    public ArbitrarilyInfo getAndRemoveFirstArbitrarilyInfo() {
        return arbitrarilyInfos.poll();
    }

    public boolean isMinimize() {
        return minimize;
    }

    public void setMinimize(boolean minimize) {
        this.minimize = minimize;
    }

    public boolean isHasCharm() {
        return hasCharm;
    }

    public void setHasCharm(boolean hasCharm) {
        this.hasCharm = hasCharm;
    }

    public long getHigHQualityUid() {
        return higHQualityUid;
    }

    public void setHigHQualityUid(long higHQualityUid) {
        this.higHQualityUid = higHQualityUid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getPublicType() {
        return publicType;
    }

    public void setPublicType(int publicType) {
        this.publicType = publicType;
    }

    /** The CDN address the room is pushed to, when the room streams to one. */
    public String getCndUrl() {
        return cndUrl;
    }

    /** Forgets the room: called when the user leaves it or enters another. */
    public void release() {
        roomInfo = null;
        mOwnerMember = null;
        mMicQueueMemberMap.clear();
        mRoomManagerList = new ArrayList<>();
        mIsNeedOpenMic = false;
        micAnimationInfos.clear();
        micPoint = new SparseArray<>();
        micCharmInfo.clear();
        memberComeInfos.clear();
        arbitrarilyInfos.clear();
        minimize = false;
        hasCharm = false;
        higHQualityUid = 0;
        timestamp = 0;
        publicType = 0;
        cndUrl = null;
    }
}
