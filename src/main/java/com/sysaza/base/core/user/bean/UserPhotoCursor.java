/*
 * Writes UserPhoto objects into the store. put gathers the URL, item type and occupying flag into
 * one native collect call keyed by property id, then puts the id the store assigns back on the
 * entity. Factory builds one cursor per transaction and store.
 */
package com.sysaza.base.core.user.bean;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class UserPhotoCursor extends Cursor<UserPhoto> {

    /**
     * Shared id reader from UserPhoto_; getId passes through to it, so ids are read with getPid.
     */
    private static final UserPhoto_.UserPhotoIdGetter ID_GETTER = UserPhoto_.__ID_GETTER;

    /**
     * Model property ids cached from UserPhoto_, used as slot keys in put; their values are 2, 3
     * and 4.
     */
    private static final int __ID_photoUrl = UserPhoto_.photoUrl.id;
    private static final int __ID_itemType = UserPhoto_.itemType.id;
    private static final int __ID_OccupyingBoolean = UserPhoto_.OccupyingBoolean.id;

    public UserPhotoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserPhoto_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(UserPhoto entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Slots with id 0 are unused. The string slot is filled only for a URL, the boolean goes into
     * a long slot as 1 or 0, and all other slots stay empty.
     */
    @Override
    public long put(UserPhoto entity) {
        String photoUrl = entity.getPhotoUrl();
        // A null URL gets slot id 0, so no value is written for that property.
        int __id1 = photoUrl != null ? __ID_photoUrl : 0;

        // flags 3: first and complete put
        long __assignedId = collect313311(cursor, entity.getPid(), 3,
        __id1, photoUrl, 0, null, 0, null, 0, null,
        __ID_itemType, entity.getItemType(),
        __ID_OccupyingBoolean, entity.isOccupyingBoolean() ? 1L : 0L,
        0, 0L, 0, 0, 0,
        0, 0, 0, 0, 0.0f, 0, 0.0);
        // A photo put with pid 0 receives its new id here, so a later put of the same object
        // targets that row.
        entity.setPid(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory {
        @Override
        public Cursor<UserPhoto> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserPhotoCursor(tx, cursor, boxStore);
        }
    }
}
