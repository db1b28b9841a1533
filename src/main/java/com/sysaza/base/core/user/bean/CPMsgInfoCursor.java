/*
 * ObjectBox cursor that writes a CPMsgInfo into the store. put gathers the entity's values through
 * its getters and passes them to the native cursor in three collect calls. The first call opens
 * the put, the second adds more values, and the third completes it: it supplies the key and
 * receives the assigned id, which is written back into entity.id. Property ids come from the
 * static Property objects in CPMsgInfo_, and Factory lets the store build a cursor for a
 * transaction.
 */
package com.sysaza.base.core.user.bean;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class CPMsgInfoCursor extends Cursor<CPMsgInfo> {
    private final static CPMsgInfo_.CPMsgInfoIdGetter ID_GETTER = CPMsgInfo_.__ID_GETTER;


    /**
     * These ids are read once at class load from CPMsgInfo_, so that class's Property fields must
     * already be initialized.
     */
    private final static int __ID_cpAvatar = CPMsgInfo_.cpAvatar.id;
    private final static int __ID_cpTitlePicUrl = CPMsgInfo_.cpTitlePicUrl.id;
    private final static int __ID_cpNick = CPMsgInfo_.cpNick.id;
    private final static int __ID_avatar = CPMsgInfo_.avatar.id;
    private final static int __ID_cpId = CPMsgInfo_.cpId.id;
    private final static int __ID_cpUid = CPMsgInfo_.cpUid.id;
    private final static int __ID_days = CPMsgInfo_.days.id;
    private final static int __ID_isFormCp = CPMsgInfo_.isFormCp.id;
    private final static int __ID_isMyFormCp = CPMsgInfo_.isMyFormCp.id;
    private final static int __ID_isSign = CPMsgInfo_.isSign.id;
    private final static int __ID_nick = CPMsgInfo_.nick.id;
    private final static int __ID_uid = CPMsgInfo_.uid.id;

    public CPMsgInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CPMsgInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(CPMsgInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(CPMsgInfo entity) {
        String cpAvatar = entity.getCpAvatar();
        // A null string is passed with property id 0 instead of its real id, so the native side
        // skips that slot rather than storing the value.
        int cpAvatarId = 0;
        if (cpAvatar != null) {
            cpAvatarId = __ID_cpAvatar;
        }

        String cpTitlePicUrl = entity.getCpTitlePicUrl();
        int cpTitlePicUrlId = 0;
        if (cpTitlePicUrl != null) {
            cpTitlePicUrlId = __ID_cpTitlePicUrl;
        }

        String cpNick = entity.getCpNick();
        int cpNickId = 0;
        if (cpNick != null) {
            cpNickId = __ID_cpNick;
        }

        String avatar = entity.getAvatar();
        int avatarId = 0;
        if (avatar != null) {
            avatarId = __ID_avatar;
        }

        // Flag 1 marks the first collect of this put; this call carries the four leading strings.
        collect400000(this.cursor, 0, 1,
                cpAvatarId, cpAvatar, cpTitlePicUrlId, cpTitlePicUrl, cpNickId, cpNick, avatarId, avatar);

        String nick = entity.getNick();
        int nickId = 0;
        if (nick != null) {
            nickId = __ID_nick;
        }

        // Middle call, with flag 0. It carries nick in the first string slot and passes the other
        // string slots and the byte-array slot as id 0 with null. Then come cpId, cpUid and uid as
        // longs, days and the two booleans as ints 1 or 0, and the unused float and double slots
        // as zeros.
        collect313311(this.cursor, 0, 0,
                nickId, nick, 0, null, 0, null, 0, null,
                __ID_cpId, entity.getCpId(), __ID_cpUid, entity.getCpUid(), __ID_uid, entity.getUid(),
                __ID_days, entity.getDays(), __ID_isFormCp, entity.isFormCp() ? 1 : 0,
                __ID_isMyFormCp, entity.isMyFormCp() ? 1 : 0,
                0, 0, 0, 0);

        // Flag 2 completes the put. entity.id is the key, so an id of 0 makes the store assign a
        // new one. isSign travels in a long slot as 1 or 0.
        long assignedId = collect004000(this.cursor, entity.id, 2,
                __ID_isSign, entity.isSign() ? 1 : 0,
                0, 0, 0, 0, 0, 0);
        entity.id = assignedId;
        return assignedId;
    }

    /**
     * Lets the store create a CPMsgInfoCursor bound to a given transaction and native cursor
     * handle.
     */
    static final class Factory implements CursorFactory<CPMsgInfo> {
        @Override
        public Cursor<CPMsgInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CPMsgInfoCursor(tx, cursor, boxStore);
        }
    }
}
