/*
 * Writes UnionLevelBrand objects into the store. put packs the entity's fields into one native
 * collect call, keyed by their property ids from UnionLevelBrand_, and then copies the id the
 * store returns back onto the entity. Instances are created through Factory, which
 * UnionLevelBrand_ hands to the store.
 */
package com.sysaza.base.core.user.bean;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for entity "UnionLevelBrand".
 */
public final class UnionLevelBrandCursor extends Cursor<UnionLevelBrand> {
    private static final UnionLevelBrand_.UnionLevelBrandIdGetter ID_GETTER = UnionLevelBrand_.__ID_GETTER;

    /**
     * These are property ids, not array positions: 3 for unionBrandUrl, 2 for unionId and 4 for
     * unionBrandTitle.
     */
    private final static int __ID_unionBrandUrl = UnionLevelBrand_.unionBrandUrl.id;
    private final static int __ID_unionId = UnionLevelBrand_.unionId.id;
    private final static int __ID_unionBrandTitle = UnionLevelBrand_.unionBrandTitle.id;

    public UnionLevelBrandCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UnionLevelBrand_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(UnionLevelBrand entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given entity in the database (using the given cursor) and assigns the returned ID to it.
     */
    @SuppressWarnings("UnusedAssignment")
    @Override
    public long put(UnionLevelBrand entity) {
        String unionBrandUrl = entity.getUnionBrandUrl();
        // A null string gets property id 0, which leaves its slot unused instead of writing a
        // value. For example, a null title turns __id2 from 4 into 0.
        int __id1 = unionBrandUrl != null ? __ID_unionBrandUrl : 0;
        String unionDesc = entity.getUnionBrandTitle();
        int __id2 = unionDesc != null ? __ID_unionBrandTitle : 0;

        // Passes entity.id as the key (0 for a new object), the two strings with their ids, and
        // unionId with id 2 in the first numeric slot. Every slot this entity does not use gets id
        // 0.
        long __assignedId0 = collect313311(cursor, entity.id, 3,
                __id1, unionBrandUrl, __id2, unionDesc, 0, null, 0, null,
                __ID_unionId, entity.unionId, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);

        // Storing the returned id on the entity means a later put of the same object updates that
        // row rather than inserting another.
        entity.id = __assignedId0;

        return entity.id;

    }

    static final class Factory implements CursorFactory {
        @Override
        public Cursor<UnionLevelBrand> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new UnionLevelBrandCursor(tx, cursorHandle, boxStore);
        }
    }

}
