/*
 * ObjectBox cursor that writes a FansMedal into the store. put reads the entity's fields directly
 * and sends its four strings in a first collect call. A second call then completes the put: it
 * carries uid and uesFlag and uses roomUid as the key. The id the store returns is written back
 * into roomUid and returned, so roomUid serves as the entity's database id.
 */
package com.sysaza.base.core.user.bean;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class FansMedalCursor extends Cursor<FansMedal> {


    private final static FansMedal_.FansMedalIdGetter ID_GETTER = FansMedal_.__ID_GETTER;


    private final static int __ID_uid = FansMedal_.uid.id;
    private final static int __ID_nick = FansMedal_.nick.id;
    private final static int __ID_avatar = FansMedal_.avatar.id;
    private final static int __ID_fansNick = FansMedal_.fansNick.id;
    private final static int __ID_picUrl = FansMedal_.picUrl.id;
    private final static int __ID_uesFlag = FansMedal_.uesFlag.id;

    public FansMedalCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FansMedal_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(FansMedal entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(FansMedal entity) {
        // Each null string is passed with property id 0 so that the native side skips the slot.
        String nick = entity.nick;
        int nickId = 0;
        if (nick != null) {
            nickId = __ID_nick;
        }
        String avatar = entity.avatar;
        int avatarId = 0;
        if (avatar != null) {
            avatarId = __ID_avatar;
        }
        String fansNick = entity.fansNick;
        int fansNickId = 0;
        if (fansNick != null) {
            fansNickId = __ID_fansNick;
        }
        String picUrl = entity.picUrl;
        int picUrlId = 0;
        if (picUrl != null) {
            picUrlId = __ID_picUrl;
        }

        // Flag 1 opens the put; all four string slots are filled in this first call.
        collect400000(this.cursor, 0, 1,
                nickId, nick,
                avatarId, avatar,
                fansNickId, fansNick,
                picUrlId, picUrl
        );

        // Flag 2 completes the put with roomUid as the key; when roomUid is 0 the store assigns a
        // new id, which replaces it. uid and uesFlag travel in long slots, uesFlag as 1 or 0.
        entity.roomUid = collect004000(this.cursor, entity.roomUid, 2,
                __ID_uid, entity.uid,
                __ID_uesFlag, entity.uesFlag ? 1 : 0,
                0, 0,
                0, 0);
        return entity.roomUid;
    }

    /**
     * Lets the store create a FansMedalCursor bound to a given transaction and native cursor
     * handle.
     */
    final static class Factory implements CursorFactory<FansMedal> {

        @Override
        public Cursor<FansMedal> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FansMedalCursor(tx, cursor, boxStore);
        }
    }
}
