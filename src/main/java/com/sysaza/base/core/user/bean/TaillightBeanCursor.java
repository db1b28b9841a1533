/*
 * Writes TaillightBean objects into an ObjectBox store; both strings and the key go out in a
 * single native call.
 */
package com.sysaza.base.core.user.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "TaillightBean".
 */
public final class TaillightBeanCursor extends Cursor<TaillightBean> {
    /**
     * getId defers to TaillightBean_'s shared id getter rather than reading the field here.
     */
    private static final TaillightBean_.TaillightBeanIdGetter ID_GETTER = TaillightBean_.__ID_GETTER;

    private static final int __ID_picUrl = TaillightBean_.picUrl.id;
    private static final int __ID_taillightName = TaillightBean_.taillightName.id;

    static final class Factory implements CursorFactory<TaillightBean> {
        @Override
        public Cursor<TaillightBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TaillightBeanCursor(tx, cursor, boxStore);
        }
    }

    public TaillightBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TaillightBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TaillightBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(TaillightBean entity) {
        String picUrl = entity.getPicUrl();
        // A null string gets property id 0, so the store leaves that slot out.
        int __id1 = picUrl != null ? __ID_picUrl : 0;
        String taillightName = entity.getTaillightName();
        int __id2 = taillightName != null ? __ID_taillightName : 0;
        // Flag 3 sets both the start and the complete bits, so this one call is the whole put;
        // every slot beyond the two strings is padded with id 0.
        long __assignedId = collect313311(cursor, entity.id, 3,
                __id1, picUrl, __id2, taillightName, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = __assignedId;
        return __assignedId;
    }
}
