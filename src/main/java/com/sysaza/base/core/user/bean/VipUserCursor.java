/*
 * Writes VipUser entities into ObjectBox storage through a cursor bound to one transaction. The
 * nested factory builds a cursor for each transaction, and getId reads the key through the getter
 * declared in VipUser_. put flattens the entity's fields into one native collect call keyed by
 * property ids taken from VipUser_.
 */
package com.sysaza.base.core.user.bean;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class VipUserCursor extends Cursor<VipUser> {
    private final static VipUser_.VipUserIdGetter ID_GETTER = VipUser_.__ID_GETTER;

    /**
     * Property ids are read once from VipUser_ when the class loads, so they always match the
     * descriptors declared there.
     */
    private final static int __ID_levelSeq = VipUser_.levelSeq.id;
    private final static int __ID_levelName = VipUser_.levelName.id;
    private final static int __ID_iconUrl = VipUser_.iconUrl.id;
    private final static int __ID_textColorCode = VipUser_.textColorCode.id;
    private final static int __ID_isConcealed = VipUser_.isConcealed.id;
    private final static int __ID_days = VipUser_.days.id;
    private final static int __ID_visitorNum = VipUser_.visitorNum.id;
    private final static int __ID_isCloseWelcome = VipUser_.isCloseWelcome.id;

    static final class Factory implements CursorFactory<VipUser> {
        @Override
        public Cursor<VipUser> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VipUserCursor(tx, cursor, boxStore);
        }
    }

    public VipUserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VipUser_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(VipUser entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(VipUser entity) {
        String levelName = entity.getLevelName();
        // A null string is passed with property id 0, which makes the native call skip that slot
        // instead of writing a value.
        int __id3 = levelName != null ? __ID_levelName : 0;
        String iconUrl = entity.getIconUrl();
        int __id4 = iconUrl != null ? __ID_iconUrl : 0;
        String textColorCode = entity.getTextColorCode();
        int __id5 = textColorCode != null ? __ID_textColorCode : 0;

        // The three string slots are filled and the five int properties follow; the 0, null pair
        // and the trailing zeros are unused slots. An entity.id of 0 asks the store to assign a
        // new id.
        long id = collect313311(cursor, entity.id, 3,
                __id3, levelName, __id4, iconUrl, __id5, textColorCode, 0, null,
                __ID_levelSeq, entity.getLevelSeq(), __ID_isConcealed, entity.isConcealed(), __ID_days, entity.getDays(), __ID_visitorNum, entity.getVisitorNum(), __ID_isCloseWelcome, entity.isCloseWelcome(),
                0, 0, 0, 0.0F, 0, 0.0);
        // The returned id is written back, so a later put of the same object updates it instead of
        // inserting again.
        entity.id = id;

        return id;
    }
}
