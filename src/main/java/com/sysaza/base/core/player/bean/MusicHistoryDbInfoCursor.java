/*
 * Writes MusicHistoryDbInfo entities into the ObjectBox store. put reads the entity's id, name and
 * type, hands them to a single native collect call, and writes the returned id back onto the
 * entity. Property ids are copied from the MusicHistoryDbInfo_ metadata when the class loads. The
 * nested Factory is how the store creates a cursor for a given transaction.
 */
package com.sysaza.base.core.player.bean;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for "MusicHistoryDbInfo".
 */
public final class MusicHistoryDbInfoCursor extends Cursor<MusicHistoryDbInfo> {
    /**
     * Shared id reader that takes the key from the entity's public id field.
     */
    private static final MusicHistoryDbInfo_.MusicHistoryDbInfoIdGetter ID_GETTER = MusicHistoryDbInfo_.__ID_GETTER;

    private final static int __ID_type = MusicHistoryDbInfo_.type.id;
    private final static int __ID_name = MusicHistoryDbInfo_.name.id;
    public MusicHistoryDbInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MusicHistoryDbInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(MusicHistoryDbInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the inserted entity.
     */
    @Override
    public long put(MusicHistoryDbInfo entity) {
        String name = entity.getName();
        // A null name is sent with property id 0, so that string slot is skipped instead of
        // storing a null.
        int __id3 = name != null ? __ID_name : 0;

        // Flag 3 combines the first and complete put flags, so this one call both opens and
        // finishes the row. An entity.id of 0 makes the store assign a new id. The unused string,
        // byte, long, int, float and double slots are all passed as id 0.
        long __assignedId = collect313311(cursor, entity.id, 3, __id3, name, 0, null, 0, null, 0, null, __ID_type, entity.getType(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Storing the assigned id on the entity means a later put of the same object updates that
        // row instead of inserting a copy.
        entity.id = __assignedId;
        return __assignedId;
    }

    /**
     * Returned by MusicHistoryDbInfo_.getCursorFactory, so the store can build a cursor without
     * knowing this class directly.
     */
    @SuppressWarnings("unchecked")
    static final class Factory implements CursorFactory<MusicHistoryDbInfo> {
        @Override
        public Cursor<MusicHistoryDbInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MusicHistoryDbInfoCursor(tx, cursor, boxStore);
        }
    }
}
