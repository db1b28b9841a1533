/*
 * Writes BadgeInfo objects into ObjectBox. Factory creates a cursor for each transaction. put
 * gathers three strings, two ints and a boolean and sends them with their property ids from
 * BadgeInfo_ in one collect call, then stores the returned id on the entity through setId.
 */
package com.sysaza.base.core.user.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for BadgeInfo.
 */
public final class BadgeInfoCursor extends Cursor<BadgeInfo> {

    static final class Factory implements CursorFactory {

        @Override
        public io.objectbox.Cursor<BadgeInfo> createCursor(io.objectbox.Transaction tx, long cursor,
                                                           io.objectbox.BoxStore boxStoreForEntities) {
            return new BadgeInfoCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * These are cached property ids: lightImgUrl 2, lightStatus 3, name 4, seqNo 5, type 6,
     * unLightImgUrl 7.
     */
    private final static int __ID_lightImgUrl = BadgeInfo_.lightImgUrl.id;
    private final static int __ID_lightStatus = BadgeInfo_.lightStatus.id;
    private final static int __ID_name = BadgeInfo_.name.id;
    private final static int __ID_seqNo = BadgeInfo_.seqNo.id;
    private final static int __ID_type = BadgeInfo_.type.id;
    private final static int __ID_unLightImgUrl = BadgeInfo_.unLightImgUrl.id;
    private static final BadgeInfo_.BadgeInfoIdGetter ID_GETTER = BadgeInfo_.__ID_GETTER;


    public BadgeInfoCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, BadgeInfo_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(BadgeInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(BadgeInfo entity) {
        // A null string is sent with property id 0 instead of its real id. For example, a null
        // name gives __id4 = 0, so the name is left out of the write.
        String lightImgUrl = entity.getLightImgUrl();
        int __id2 = lightImgUrl != null ? __ID_lightImgUrl : 0;
        String name = entity.getName();
        int __id4 = name != null ? __ID_name : 0;
        String unLightImgUrl = entity.getUnLightImgUrl();
        int __id7 = unLightImgUrl != null ? __ID_unLightImgUrl : 0;

        // The boolean is sent as 1 or 0. The unused string slot is 0 with null, and the unused
        // numeric pairs are zeros.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id2, lightImgUrl, __id4, name, __id7, unLightImgUrl, 0, null, __ID_seqNo, entity.getSeqNo(), __ID_type, entity.getType(), __ID_lightStatus, entity.isLightStatus() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // setId is needed because the id field is private. It lets a later put update this same
        // record.
        entity.setId(__assignedId);

        return __assignedId;
    }
}
