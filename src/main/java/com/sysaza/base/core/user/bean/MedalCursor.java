/*
 * ObjectBox cursor that writes Medal objects: put sends the picUrl value to the native store under
 * its property id and copies the id the store returns back into the entity. Instances come from
 * the nested Factory, which Medal_ registers as its cursor factory.
 */
package com.sysaza.base.core.user.bean;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class MedalCursor extends Cursor<Medal> {
    private static final Medal_.MedalIdGetter ID_GETTER = Medal_.__ID_GETTER;

    private static final int __ID_picUrl = Medal_.picUrl.id;


    static final class Factory implements CursorFactory {
        @Override
        public Cursor<Medal> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MedalCursor(tx, cursor, boxStore);
        }
    }

    @Override
    public long getId(Medal entity) {
        return ID_GETTER.getId(entity);
    }

    public MedalCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Medal_.__INSTANCE, boxStore);
    }


    @Override
    public long put(Medal entity) {
        String picUrl = entity.getPicUrl();
        // A property id of 0 marks the slot as unused, so a null picUrl is left out of the row.
        int __id1 = picUrl != null ? __ID_picUrl : 0;

        // 3 = first and complete put in a single call
        long __assignedId = collect313311(cursor, entity.id, 3,
                __id1, picUrl, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = __assignedId;


        return __assignedId;
    }


}
