/*
 * Writes AttainmentVO objects into ObjectBox. Factory builds a cursor for each transaction. put
 * passes the three int properties to a native collect call, keyed by the property ids held in
 * AttainmentVO_. It then copies the assigned id back, attaches the box store and applies each of
 * the five BadgeInfo lists.
 */
package com.sysaza.base.core.user.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for AttainmentVO.
 */
public final class AttainmentVOCursor extends Cursor<AttainmentVO> {

    static final class Factory implements CursorFactory {

        @Override
        public io.objectbox.Cursor<AttainmentVO> createCursor(io.objectbox.Transaction tx, long cursor,
                                                              io.objectbox.BoxStore boxStoreForEntities) {
            return new AttainmentVOCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * These are property ids read from AttainmentVO_ (ownNum 2, totalNum 3, badgeType 4), cached
     * once when the class initializes.
     */
    private final static int __ID_ownNum = AttainmentVO_.ownNum.id;
    private final static int __ID_totalNum = AttainmentVO_.totalNum.id;
    private final static int __ID_badgeType = AttainmentVO_.badgeType.id;
    private static final AttainmentVO_.AttainmentVOIdGetter ID_GETTER = AttainmentVO_.__ID_GETTER;

    public AttainmentVOCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, AttainmentVO_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(AttainmentVO entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(AttainmentVO entity) {
        // Sends the current id, which is 0 for a new object, and three id/value pairs; the
        // remaining pair is zeros. The call returns the id the store used.
        long __assignedId = collect004000(cursor, entity.id, 3, __ID_ownNum, entity.getOwnNum(), __ID_totalNum, entity.getTotalNum(), __ID_badgeType, entity.getBadgeType(), 0, 0);
        // Writing the id back means a later put of the same object updates its record instead of
        // inserting another one.
        entity.id = __assignedId;

        // The store is attached before the lists are applied so the entity's ToMany lists can
        // reach it.
        attachEntity(entity);

        // The relations are applied in the order general, expert, wear, special and badge, each
        // with BadgeInfo as the target entity.
        checkApplyToManyToDb(entity.getGeneralList(), BadgeInfo.class);
        checkApplyToManyToDb(entity.getExpertList(), BadgeInfo.class);
        checkApplyToManyToDb(entity.getWearList(), BadgeInfo.class);
        checkApplyToManyToDb(entity.getSpecialList(), BadgeInfo.class);
        checkApplyToManyToDb(entity.getBadgeList(), BadgeInfo.class);

        return __assignedId;
    }

    private void attachEntity(AttainmentVO entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
