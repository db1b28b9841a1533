/*
 * Writes RoomUserinInfo objects into an ObjectBox store field by field and reads back their key.
 * Property ids come from RoomUserinInfo_, and the Factory lets RoomUserinInfo_ hand the store a
 * way to open this cursor inside a transaction. put splits the 26 non-key fields over seven native
 * calls, bracketed by a start flag and a complete flag, then writes the resulting key back into
 * the object.
 */
package com.sysaza.base.core.user.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "RoomUserinInfo".
 */
public final class RoomUserinInfoCursor extends Cursor<RoomUserinInfo> {
    /**
     * Property ids are copied once from RoomUserinInfo_ when this class loads; put passes them so
     * the store knows which column each value fills.
     */
    private static final int __ID_officeUser = RoomUserinInfo_.officeUser.id;
    private static final int __ID_roomId = RoomUserinInfo_.roomId.id;
    private static final int __ID_title = RoomUserinInfo_.title.id;
    private static final int __ID_type = RoomUserinInfo_.type.id;
    private static final int __ID_meetingName = RoomUserinInfo_.meetingName.id;
    private static final int __ID_operatorStatus = RoomUserinInfo_.operatorStatus.id;
    private static final int __ID_avatar = RoomUserinInfo_.avatar.id;
    private static final int __ID_roomDesc = RoomUserinInfo_.roomDesc.id;
    private static final int __ID_roomNotice = RoomUserinInfo_.roomNotice.id;
    private static final int __ID_backPic = RoomUserinInfo_.backPic.id;
    private static final int __ID_openTime = RoomUserinInfo_.openTime.id;
    private static final int __ID_abChannelType = RoomUserinInfo_.abChannelType.id;
    private static final int __ID_roomPwd = RoomUserinInfo_.roomPwd.id;
    private static final int __ID_roomTag = RoomUserinInfo_.roomTag.id;
    private static final int __ID_tagId = RoomUserinInfo_.tagId.id;
    private static final int __ID_tagPict = RoomUserinInfo_.tagPict.id;
    private static final int __ID_isPermitRoom = RoomUserinInfo_.isPermitRoom.id;
    private static final int __ID_isExceptionClose = RoomUserinInfo_.isExceptionClose.id;
    private static final int __ID_giftEffectSwitch = RoomUserinInfo_.giftEffectSwitch.id;
    private static final int __ID_publicChatSwitch = RoomUserinInfo_.publicChatSwitch.id;
    private static final int __ID_playInfo = RoomUserinInfo_.playInfo.id;
    private static final int __ID_backPicUrl = RoomUserinInfo_.backPicUrl.id;
    private static final int __ID_audioLevel = RoomUserinInfo_.audioLevel.id;
    private static final int __ID_giftDrawEnable = RoomUserinInfo_.giftDrawEnable.id;
    private static final int __ID_degree = RoomUserinInfo_.degree.id;
    private static final int __ID_exceptionClose = RoomUserinInfo_.exceptionClose.id;

    /**
     * Returned by RoomUserinInfo_.getCursorFactory; the store calls createCursor with the
     * transaction and native cursor handle it has opened.
     */
    static final class Factory implements CursorFactory<RoomUserinInfo> {
        @Override
        public Cursor<RoomUserinInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RoomUserinInfoCursor(tx, cursor, boxStore);
        }
    }

    public RoomUserinInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RoomUserinInfo_.__INSTANCE, boxStore);
    }

    /**
     * The key is the uid field itself, matching RoomUserinInfo_'s id getter.
     */
    @Override
    public long getId(RoomUserinInfo entity) {
        return entity.uid;
    }

    /** Strings go four a call (a null one is left out), the numbers four a call; the last call completes the put. */
    @Override
    public long put(RoomUserinInfo entity) {
        // A null string gets id 0 instead of its property id, and that 0 is what makes the collect
        // call skip the slot.
        int __id_title = entity.title != null ? __ID_title : 0;
        int __id_meetingName = entity.meetingName != null ? __ID_meetingName : 0;
        int __id_avatar = entity.avatar != null ? __ID_avatar : 0;
        int __id_roomDesc = entity.roomDesc != null ? __ID_roomDesc : 0;
        int __id_roomNotice = entity.roomNotice != null ? __ID_roomNotice : 0;
        int __id_backPic = entity.backPic != null ? __ID_backPic : 0;
        int __id_roomPwd = entity.roomPwd != null ? __ID_roomPwd : 0;
        int __id_roomTag = entity.roomTag != null ? __ID_roomTag : 0;
        int __id_tagPict = entity.tagPict != null ? __ID_tagPict : 0;
        int __id_playInfo = entity.playInfo != null ? __ID_playInfo : 0;
        int __id_backPicUrl = entity.backPicUrl != null ? __ID_backPicUrl : 0;
        // Flag 1 opens the put and carries uid as the key; the calls after it pass key 0 and flag
        // 0 and only add values to the same pending object.
        collect400000(cursor, entity.uid, 1,
                __id_title, entity.title, __id_meetingName, entity.meetingName, __id_avatar, entity.avatar, __id_roomDesc, entity.roomDesc);
        collect400000(cursor, 0, 0,
                __id_roomNotice, entity.roomNotice, __id_backPic, entity.backPic, __id_roomPwd, entity.roomPwd, __id_roomTag, entity.roomTag);
        // Eleven strings fill four, four and three slots, so the last slot is padded with id 0 and
        // null.
        collect400000(cursor, 0, 0,
                __id_tagPict, entity.tagPict, __id_playInfo, entity.playInfo, __id_backPicUrl, entity.backPicUrl, 0, null);
        // Numbers go in as longs: int fields widen, and the two booleans are written as 1 or 0.
        collect004000(cursor, 0, 0,
                __ID_officeUser, entity.officeUser, __ID_roomId, entity.roomId, __ID_type, entity.type, __ID_operatorStatus, entity.operatorStatus);
        collect004000(cursor, 0, 0,
                __ID_openTime, entity.openTime, __ID_abChannelType, entity.abChannelType, __ID_tagId, entity.tagId, __ID_isPermitRoom, entity.isPermitRoom);
        collect004000(cursor, 0, 0,
                __ID_isExceptionClose, entity.isExceptionClose ? 1 : 0, __ID_giftEffectSwitch, entity.giftEffectSwitch, __ID_publicChatSwitch, entity.publicChatSwitch, __ID_audioLevel, entity.audioLevel);
        // Flag 2 completes the object; the returned key is the uid stored, which for a uid of 0 is
        // a new id the store assigns.
        long __assignedId = collect004000(cursor, entity.uid, 2,
                __ID_giftDrawEnable, entity.giftDrawEnable, __ID_degree, entity.degree, __ID_exceptionClose, entity.exceptionClose ? 1 : 0, 0, 0);
        // Writing the key back keeps the object in step with its stored record, so a later put of
        // the same object updates it rather than inserting another.
        entity.uid = __assignedId;
        return __assignedId;
    }
}
